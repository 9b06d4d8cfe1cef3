/*
 * Dispatches a dialog button click by kind to one of three actions on target, which is cast to the
 * type that kind expects. Kind 0 invokes target as a no-argument function, and kind 1 asks a
 * LessonWebViewActivity for storage write permission. Any other kind dismisses the dialog and asks
 * a SliderActivity for phone state permission. The which argument is never read, so every button
 * of the dialog behaves the same.
 */
package app.listeners2

import androidx.core.app.ActivityCompat
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Build
import `in`.quaralix.prep.ui.component.lesson.LessonWebViewActivity
import `in`.quaralix.prep.ui.component.slider.SliderActivity

class DialogClickListener(@JvmField val target: Any, @JvmField val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            // A target that does not match the cast for its kind throws ClassCastException.
            0 -> {
                (target as Function0<*>).invoke()
            }
            1 -> {
                with(target as LessonWebViewActivity) {
                    // Runtime permissions exist only from API 23, and the request is skipped when
                    // write access is already granted; results come back with request code 1001.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        val permissions = listOf(android.Manifest.permission.WRITE_EXTERNAL_STORAGE).toTypedArray()
                        ActivityCompat.requestPermissions(this, permissions, 1001)
                    }
                }
            }
            else -> {
                (target as SliderActivity).run {
                    dialog.dismiss()
                    ActivityCompat.requestPermissions(this, arrayOf(android.Manifest.permission.READ_PHONE_STATE), requestCodeMultiple)
                }
            }
        }
    }
}
