package upgradebase

import app.ui.base.BaseActivity
import app.ui.base.BaseViewModel
import androidx.viewbinding.ViewBinding

/**
 * Base of TestUpgradeActivity. Nothing is injected into the activity itself; its view model comes
 * from BaseActivity's view-model factory like every other screen's.
 */
abstract class BaseUpgradeActivity<VBinding : ViewBinding, ViewModel : BaseViewModel> : BaseActivity<VBinding, ViewModel>()
