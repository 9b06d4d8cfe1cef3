/*
 * Opens the system share chooser for an InvokeShare payload, sending its subjectText and shareText
 * as a plain-text ACTION_SEND intent under a fixed chooser title. A payload of another type makes
 * the cast throw.
 */
package `in`.quaralix.prep.ui.component.home

import android.content.Intent
import `in`.quaralix.prep.data.eventbus.InvokeShare

suspend fun HomeActivity.startShare(payload: Any?) {
    val invokeShare = payload as InvokeShare
    val sharingIntent = Intent()
    sharingIntent.action = Intent.ACTION_SEND
    sharingIntent.putExtra(
        Intent.EXTRA_SUBJECT,
        invokeShare.subjectText
    )
    sharingIntent.putExtra(
        Intent.EXTRA_TEXT,
        invokeShare.shareText
    )
    sharingIntent.type = "text/plain"
    startActivity(
        Intent.createChooser(
            sharingIntent,
            "Quizhaven"
        )
    )
}
