package actions

import android.content.Intent
import android.view.View
import android.widget.EditText
import app.livestream.LiveStreamRatingFragment
import `in`.quaralix.prep.ui.component.podcast.PodCastListActivity
import `in`.quaralix.prep.ui.component.podcast.service.PodCastService

/** Click dispatcher of several screens; kind picks the screen and its action. */
class ActionClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    /** The text box a kind reads: the comment of the stream feedback form. */
    var field: EditText? = null

    constructor(target: Any, field: EditText, kind: Int) : this(target, kind) {
        this.field = field
    }

    override fun onClick(v: View) {
        when (kind) {
            // The feedback form's Submit: the comment goes with the ratings and the form closes.
            1 -> with(target as LiveStreamRatingFragment) {
                submitFeedback(field!!.text.toString())
                progressDialog4?.dismiss()
            }
            // The podcast player's rewind button.
            11 -> with(target as PodCastListActivity) {
                startService(Intent(this, PodCastService::class.java).setAction("in.quaralix.prep.rewind"))
            }
        }
    }
}
