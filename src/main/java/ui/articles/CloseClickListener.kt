package ui.articles

import android.view.View
import `in`.quaralix.prep.ui.component.login.LoginActivity

/**
 * Toolbar close/back listener shared by several screens; kind selects the target type.
 */
class CloseClickListener(@JvmField val target: Any, @JvmField val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            5 -> (target as LoginActivity).onBackPressed()
        }
    }
}
