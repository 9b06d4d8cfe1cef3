package app.ui.brinerex

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/**
 * The positive button of SpokenRecordFragment's alerts. requestCode 1 (microphone permission):
 * asks for the permission, or opens the app's settings once it was denied. requestCode 2 (too
 * short a recording): records again, as the delete button does. requestCode 5 (permission
 * refused for good): opens the app's settings.
 */
class AlertRetryListener(private val requestCode: Int, private val fragment: SpokenRecordFragment) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
        if (requestCode == fragment.permissionRequestCode) {
            val denied = fragment.requireActivity().getSharedPreferences("audiopref_ob", Context.MODE_PRIVATE)
                .getBoolean("PERMISSION_AUDIO_DENIED", false)
            if (denied) openSettings() else {
                fragment.requestPermissions(arrayOf(Manifest.permission.RECORD_AUDIO), fragment.permissionRequestCode)
            }
        } else if (requestCode == 2) {
            fragment.binding.recordLayout.deleteAudioButton.performClick()
        } else {
            openSettings()
        }
    }

    private fun openSettings() {
        fragment.startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                .setData(Uri.fromParts("package", fragment.requireContext().packageName, null))
        )
    }
}
