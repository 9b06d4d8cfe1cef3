package listeners

import android.content.Intent
import android.view.View
import `in`.quaralix.prep.ui.component.podcast.PodCastListActivity
import `in`.quaralix.prep.ui.component.podcast.service.PodCastService

/** Click dispatcher of several screens; kind picks the screen and its action. */
class IndexedClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            // The podcast player's forward button.
            9 -> with(target as PodCastListActivity) {
                startService(Intent(this, PodCastService::class.java).setAction("in.quaralix.prep.skip"))
            }
        }
    }
}
