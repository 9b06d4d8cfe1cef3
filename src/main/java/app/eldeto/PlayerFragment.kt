package app.eldeto

import app.binding.ProgressListBinding
import app.ui.base.BaseFragment
import `in`.quaralix.prep.ui.component.aimentoring.AiMentoringViewModel

/** Base of the AI mentoring tab pages: a progress bar over a list (or a message) filled by loadTabs. */
abstract class PlayerFragment : BaseFragment<ProgressListBinding, AiMentoringViewModel>() {
    abstract fun createBinding(): ProgressListBinding
    abstract fun loadTabs()

    override fun inflateBinding() = createBinding()

    override fun initViews() = loadTabs()
}
