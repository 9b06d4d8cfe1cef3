package app.currentaffairs

import app.binding.CurrentAffairsCardBinding
import app.ui.base.BaseFragment
import `in`.quaralix.prep.ui.component.currentaffairs.CurrentAffairsViewModel

class CurrentAffairsFragment : BaseFragment<CurrentAffairsViewModel>() {
    /**
     * shouldLoadOnStart returns this value. It defaults to true, and callers can clear it to skip
     * that load.
     */
    var loadOnStart: Boolean = true

    override fun createViewModelFactory(): z1.a_2 {
        return CurrentAffairsCardBinding.inflate(I())
    }

    override fun getViewModelClass(): Class<out CurrentAffairsViewModel?>? {
        return CurrentAffairsViewModel::class.java
    }

    override fun shouldLoadOnStart(): Boolean {
        return loadOnStart
    }
}
