package ui.articles

import android.view.View
import app.dialogs2.DateWheelDialog
import `in`.quaralix.prep.ui.component.login.LoginActivity

/**
 * Toolbar close/back listener shared by several screens; kind selects the target type.
 */
class CloseClickListener(@JvmField val target: Any, @JvmField val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            1 -> (target as DateWheelDialog).dismiss()
            5 -> (target as LoginActivity).onBackPressed()
        }
    }
}
