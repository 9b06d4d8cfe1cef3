/*
 * Connects a CurrentAffairsCardBinding and a CurrentAffairsViewModel to BaseFragment by supplying
 * the binding inflater and the view-model class. It also exposes a mutable start-up flag that
 * shouldLoadOnStart reads.
 */
package app.currentaffairs

import app.binding.CurrentAffairsCardBinding
import app.ui.base.BaseFragment
import `in`.quaralix.prep.ui.component.currentaffairs.CurrentAffairsViewModel

class CurrentAffairsFragment : BaseFragment<CurrentAffairsCardBinding, CurrentAffairsViewModel>() {
    /**
     * Defaults to true and can be changed by callers; shouldLoadOnStart just returns its current
     * value.
     */
    var loadOnStart: Boolean = true

    override fun inflateBinding(): CurrentAffairsCardBinding {
        return CurrentAffairsCardBinding.inflate(layoutInflater)
    }

    override fun getViewModelClass(): Class<CurrentAffairsViewModel> {
        return CurrentAffairsViewModel::class.java
    }

    fun shouldLoadOnStart(): Boolean {
        return loadOnStart
    }
}
