/*
 * Runnable that restores the snapping list in the activity's bottom sheet to a position stored in
 * private preferences. It must run only after the activity's binding has been inflated.
 */
package app.player3

import android.content.Context
import `in`.quaralix.prep.ui.component.podcast.PodCastListActivity

class WheelScrollTask(val activity: PodCastListActivity) : Runnable {
    // Moves the wheel to the saved position, or to 5 when none is stored
    override fun run() {
        var prefs = activity.applicationContext.getSharedPreferences("olive_podcast", Context.MODE_PRIVATE)
        var ed = prefs.edit()
        // -1 is the default returned for a missing key, so it means no position has been saved.
        if (prefs.getInt("com.podcast.wheel.pos", -1) == -1) {
            activity.binding.bottomsheet.snappingList.scrollToPosition(5)
        }else{
            prefs = activity.applicationContext.getSharedPreferences("olive_podcast", Context.MODE_PRIVATE)
            ed = prefs.edit()
            val pos = prefs.getInt("com.podcast.wheel.pos", -1)
            activity.binding.bottomsheet.snappingList.scrollToPosition(pos)
        }

    }
}
