package app.edge.livemock

import androidx.viewbinding.ViewBinding
import app.ui.base.BaseFragment
import app.ui.base.BaseViewModel

/**
 * Base of the course's mock and lesson tabs: the app's fragment base with its hooks under these
 * names (views, then the list, then the view model's data).
 */
abstract class BaseVmFragment<VM : BaseViewModel, B : ViewBinding> : BaseFragment<B, VM>() {
    abstract fun setupViews()
    abstract fun setupRecyclerView()
    abstract fun observeData()

    /** The tabs share the course screen's view model, so its replies and events reach the screen. */
    override val isActivityScope: Boolean
        get() = true

    override fun initViews() {
        setupViews()
        setupRecyclerView()
    }

    override fun initObservers() = observeData()
}
