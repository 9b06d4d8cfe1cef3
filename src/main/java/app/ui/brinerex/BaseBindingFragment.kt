package app.ui.brinerex

import androidx.viewbinding.ViewBinding
import app.ui.base.BaseFragment
import `in`.quaralix.prep.ui.component.brinerex.BrineRexViewModel

/**
 * Base of the spoken-English landing page: the page makes its binding in createViewBinding, binds
 * the practice set in bindData and drops its state in clearState when its view goes.
 */
abstract class BaseBindingFragment : BaseFragment<ViewBinding, BrineRexViewModel>() {
    abstract fun createViewBinding(): ViewBinding
    abstract fun bindData()
    abstract fun clearState()

    fun getViewBinding(): ViewBinding = binding

    override fun inflateBinding(): ViewBinding = createViewBinding()
    override fun initViews() = bindData()

    override fun onDestroyView() {
        clearState()
        super.onDestroyView()
    }
}
