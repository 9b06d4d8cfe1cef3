package app.ui.quavenor

import androidx.viewbinding.ViewBinding
import app.ui.base.BaseFragment
import app.ui.base.BaseViewModel

/**
 * Base of the IGL course page's mock and lesson tabs: the page makes its binding in
 * createViewBinding, sets up its list in setupRecyclerView, observes in observeData and reads its
 * arguments (then loads) in readArguments. A pull to refresh runs showRefreshing; a confirmed
 * running-test alert (onDismiss2) runs onDataLoaded2.
 */
abstract class DialogResultCallback<VM : BaseViewModel, VB : ViewBinding> : BaseFragment<VB, VM>() {

    /** Set when this page opens a test, so the refresh after the test refetches the list. */
    var isTestStart = false

    abstract fun createViewBinding(): ViewBinding
    abstract fun readArguments()
    abstract fun observeData()
    abstract fun setupRecyclerView()
    abstract fun showRefreshing()
    abstract fun onDataLoaded2()
    open fun onDismissed() {}

    @Suppress("UNCHECKED_CAST")
    override fun inflateBinding(): VB = createViewBinding() as VB

    override fun initViews() = setupRecyclerView()
    override fun initListeners() = observeData()
    override fun initObservers() = readArguments()

    open fun onRefresh() = showRefreshing()

    open fun onDismiss2() = onDataLoaded2()
}
