package app.edge.livemock

import androidx.viewbinding.ViewBinding
import app.ui.base.BaseViewModel

/**
 * Base of the course overview tab: the app's fragment base with the binding made by
 * onCreateViewBinding, the list set up with the views and the data observed after them.
 */
abstract class BaseFragment<B : ViewBinding, VM : BaseViewModel> : app.ui.base.BaseFragment<B, VM>() {
    /** Whether the host shows its toolbar over this tab. */
    open fun showToolbar(): Boolean = true
    abstract fun onCreateViewBinding(): B
    abstract fun setupRecyclerView()
    abstract fun observeData()

    /** The tabs share the course screen's view model, so its replies and events reach the screen. */
    override val isActivityScope: Boolean
        get() = true

    override fun inflateBinding(): B = onCreateViewBinding()
    override fun initViews() = setupRecyclerView()
    override fun initObservers() = observeData()
}
