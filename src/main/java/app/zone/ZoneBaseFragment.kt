package app.zone

import androidx.viewbinding.ViewBinding
import app.ui.base.BaseFragment
import `in`.quaralix.prep.ui.component.zone.ZoneViewModel

/**
 * Base of a zone tab: the fragment base's hooks under the zone's names (views, then data, then the
 * view model's results).
 */
abstract class ZoneBaseFragment : BaseFragment<ViewBinding, ZoneViewModel>() {

    /** Set by a pull to refresh; the next resume reloads the zone. */
    var refreshRequested = false

    abstract fun setupViews()
    abstract fun observeData()
    abstract fun observeViewModel()
    abstract fun isFirstLoad(): Boolean

    fun getViewModel(): ZoneViewModel = viewModel

    override fun initViews() = setupViews()
    override fun initListeners() = observeData()
    override fun initObservers() = observeViewModel()
}
