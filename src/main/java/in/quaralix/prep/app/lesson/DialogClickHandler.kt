/*
 * Works as one dialog button listener whose behaviour is chosen by mode. Mode 0 asks the
 * NotesDownloadListActivity target for storage write permission, mode 1 dismisses the dialog and
 * then confirms through a DialogCallback, and any other value cancels an SslErrorHandler. The
 * target must be of the type that its mode expects, because each branch casts it.
 */
package `in`.quaralix.prep.app.lesson

import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Build
import android.webkit.SslErrorHandler
import app.player2.DialogCallback
import `in`.quaralix.prep.ui.component.lesson.NotesDownloadListActivity

class DialogClickHandler(
    val target: Any?,
    val mode: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // The which argument is ignored, so every button that shares this listener acts the same
        // way.
        when (mode) {
            0 -> {
                val activity = target as NotesDownloadListActivity
                // Below API 23 nothing is requested. Otherwise the result comes back to the
                // activity's permission callback under request code 1001.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (activity.checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        val permissions =
                            listOf(android.Manifest.permission.WRITE_EXTERNAL_STORAGE).toTypedArray()
                        androidx.core.app.ActivityCompat.requestPermissions(activity, permissions, 1001)
                    }
                }
            }
            1 -> {
                val callback = target as DialogCallback?
                dialog!!.dismiss()
                callback?.onConfirm()
            }
            else -> {
                val handler = target as SslErrorHandler?
                handler?.cancel()
            }
        }
    }
}
