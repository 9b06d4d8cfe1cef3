package app.mitaza

import androidx.viewbinding.ViewBinding
import app.ui.base.BaseViewModel

/** Base of the quiz pages; shouldUseActivityViewModel shares the host activity's view model. */
abstract class BaseFragment<B : ViewBinding, VM : BaseViewModel> : app.ui.base.BaseFragment<B, VM>() {
    open fun shouldUseActivityViewModel(): Boolean = false

    override val isActivityScope: Boolean
        get() = shouldUseActivityViewModel()
}
