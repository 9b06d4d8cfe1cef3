package app.ui.brinerex

import android.content.DialogInterface

/** The negative button of SpokenRecordFragment's alerts: closes the alert, whatever its requestCode. */
class AlertCancelListener(private val requestCode: Int, private val fragment: SpokenRecordFragment) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}
