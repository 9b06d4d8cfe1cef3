/*
 * On each Timer tick, posts a DelayedScrollTask built with the activity and 1 to uiHandler, so it
 * runs on the handler's thread instead of the timer thread.
 */
package app.player.inject

import app.clicks2.DelayedScrollTask
import `in`.quaralix.prep.ui.component.playerview.NativeVideoPlayerActivity
import java.util.TimerTask

class ProgressTimerTask(private val activity: NativeVideoPlayerActivity) : TimerTask() {
    override fun run() {
        try {
            activity.uiHandler.post(DelayedScrollTask(activity, 1))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
