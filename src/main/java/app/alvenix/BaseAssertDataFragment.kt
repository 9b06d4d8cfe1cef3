package app.alvenix

import app.ui.base.BaseFragment
import app.ui.base.BaseViewModel

/**
 * Base of the word-list and tips pages: the page makes its binding in createBinding, sets its
 * views in setupViews and observes in observeViewModel.
 */
abstract class BaseAssertDataFragment<VM : BaseViewModel> : BaseFragment<androidx.viewbinding.ViewBinding, VM>() {
    abstract fun createBinding(): androidx.viewbinding.ViewBinding
    abstract fun isEnabled(): Boolean
    abstract fun setupViews()
    abstract fun observeViewModel()

    override fun inflateBinding(): androidx.viewbinding.ViewBinding = createBinding()
    override fun initViews() = setupViews()
    override fun initObservers() = observeViewModel()
}

typealias BaseDetailFragment<VM> = BaseAssertDataFragment<VM>
typealias BaseListFragment<VM> = BaseAssertDataFragment<VM>
typealias BaseTabsFragment<VM> = BaseAssertDataFragment<VM>
