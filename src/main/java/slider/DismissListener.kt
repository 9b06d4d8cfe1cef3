/*
 * A tap stores the flag in the app's private LoginPref preferences, then closes the dialog.
 */
package slider

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AppCompatActivity
import `in`.quaralix.prep.ui.component.slider.SliderActivity

/**
 * "Don't show again": PhoneDeniedPermission -1 keeps the settings dialog from showing again.
 */
class DismissListener(private val activity: AppCompatActivity, private val slider: SliderActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // commit blocks until the value is written, so the flag is saved before dismiss runs, and
        // any earlier PhoneDeniedPermission value is overwritten.
        activity.getSharedPreferences("LoginPref", Context.MODE_PRIVATE).edit().putInt("PhoneDeniedPermission", -1).commit()
        dialog.dismiss()
    }
}
