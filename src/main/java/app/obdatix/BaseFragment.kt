package app.obdatix

import androidx.viewbinding.ViewBinding
import app.ui.base.BaseViewModel

/**
 * Base of the live-class tab: the app's fragment base with its hooks under these names (listeners,
 * then the view model's observers, then the data load).
 */
abstract class BaseFragment<B : ViewBinding, VM : BaseViewModel> : app.ui.base.BaseFragment<B, VM>() {
    abstract fun viewModelClass(): Class<VM>
    abstract fun setupListeners()
    abstract fun observeViewModel()
    abstract fun observeData()

    override fun getViewModelClass(): Class<VM> = viewModelClass()
    override fun initViews() = setupListeners()
    override fun initListeners() = observeViewModel()
    override fun initObservers() = observeData()
}
