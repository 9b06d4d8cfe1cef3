package app.discuss2

import androidx.viewbinding.ViewBinding
import `in`.quaralix.prep.ui.component.discuss.DiscussViewModel

/**
 * Base of the forum page: the app's fragment base under the hook names the page overrides.
 * initData reads the arguments before initView builds the page from them.
 */
abstract class BaseFragment : app.ui.base.BaseFragment<ViewBinding, DiscussViewModel>() {
    abstract fun viewModelClass(): Class<DiscussViewModel>
    abstract fun initData()
    abstract fun initView()
    abstract fun setupObservers()

    override fun getViewModelClass(): Class<DiscussViewModel> = viewModelClass()

    override fun initViews() {
        initData()
        initView()
    }

    override fun initObservers() {
        setupObservers()
    }
}
