package actions

import android.content.Intent
import android.view.View
import `in`.quaralix.prep.ui.component.podcast.PodCastListActivity
import `in`.quaralix.prep.ui.component.podcast.service.PodCastService

/** Click dispatcher of several screens; kind picks the screen and its action. */
class ActionClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            // The podcast player's rewind button.
            11 -> with(target as PodCastListActivity) {
                startService(Intent(this, PodCastService::class.java).setAction("in.quaralix.prep.rewind"))
            }
        }
    }
}
