package app.zenranix

import android.content.DialogInterface
import `in`.quaralix.prep.ui.component.onesignalnotififctionhandler.OneSignalNotificationHandleActivity

/**
 * Dialog button shared by several screens; mode selects the target type and the action.
 * Mode 2: the notification screen's "Later" when notifications stay refused: the download is not
 * made, and the screen (opened for it) closes.
 */
class DialogActionClickListener(@JvmField val target: Any, @JvmField val mode: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (mode) {
            2 -> {
                dialog.dismiss()
                (target as OneSignalNotificationHandleActivity).finish()
            }
        }
    }
}
