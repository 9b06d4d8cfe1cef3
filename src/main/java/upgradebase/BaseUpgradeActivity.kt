package upgradebase

import app.ui.base.BaseActivity
import app.ui.base.BaseViewModel

/**
 * Base of TestUpgradeActivity. Nothing is injected into the activity itself; its view model comes
 * from BaseActivity's view-model factory like every other screen's.
 */
abstract class BaseUpgradeActivity<VBinding : z1.a_2, ViewModel : BaseViewModel> : BaseActivity<VBinding, ViewModel>()
