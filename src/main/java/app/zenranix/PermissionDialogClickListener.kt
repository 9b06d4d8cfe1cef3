package app.zenranix

import android.Manifest
import android.content.DialogInterface
import androidx.core.app.ActivityCompat
import `in`.quaralix.prep.ui.component.onesignalnotififctionhandler.OneSignalNotificationHandleActivity

/**
 * Dialog button shared by several screens; mode selects the target type and the action.
 * Mode 1: the notification screen's "Continue" after notifications were refused while a rationale
 * may still be shown: asks for the permission again (request code 1001, whose result the screen's
 * onRequestPermissionsResult handles: granted downloads the pending article, refused closes it).
 */
class PermissionDialogClickListener(@JvmField val target: Any, @JvmField val mode: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (mode) {
            1 -> ActivityCompat.requestPermissions(target as OneSignalNotificationHandleActivity,
                arrayOf(Manifest.permission.POST_NOTIFICATIONS), 1001)
        }
    }
}
