package app.edge.livemock

import androidx.viewbinding.ViewBinding
import app.ui.base.BaseFragment
import `in`.quaralix.prep.ui.component.edge.EdgeViewModel

/**
 * Base of a course's session tab: the binding comes from createViewBinding, the list is set up
 * before the arguments are read and bound.
 */
abstract class BaseLiveClassFragment : BaseFragment<ViewBinding, EdgeViewModel>() {
    /** Whether the tab shows its header row. */
    open val showHeader: Boolean
        get() = false

    abstract fun createViewBinding(): ViewBinding
    abstract fun readArgumentsAndBind()
    abstract fun setupRecyclerView()

    /** Called when a class of the list is started. */
    open fun onSessionStart() {}

    /** The tabs share the course screen's view model, so its replies and events reach the screen. */
    override val isActivityScope: Boolean
        get() = true

    override fun inflateBinding(): ViewBinding = createViewBinding()

    override fun initViews() {
        setupRecyclerView()
        readArgumentsAndBind()
    }
}
