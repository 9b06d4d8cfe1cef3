package slider

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import `in`.quaralix.prep.ui.component.slider.SliderActivity

/**
 * Positive button of the permission dialog: opens this app's system settings page; coming back
 * (requestCodeSettings) re-checks location. With finish set, the dialog is closed first.
 */
class CancelCallback(private val finish: Boolean, private val activity: SliderActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        if (finish) dialog.dismiss()
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
        activity.startActivityForResult(intent, activity.requestCodeSettings)
    }
}
