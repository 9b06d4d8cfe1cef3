/*
 * Closes the player activity's task when a ClosePIP event arrives on the app event bus while the
 * activity is in picture-in-picture mode. run collects AppContainer.eventBusFlow through
 * FilteredEventFlow. In FilteredEventFlow, PipEventFilter forwards only ClosePIP values and drops
 * every other event. Because collection suspends for as long as the bus flow runs, run does not
 * return while events can still arrive.
 */
package app.player.inject

import android.os.Build
import app.jalrinia.AppContainer
import `in`.quaralix.prep.data.eventbus.ClosePIP
import `in`.quaralix.prep.ui.component.playerview.NativeVideoPlayerActivity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PlayerInitCoroutine(private val activity: NativeVideoPlayerActivity) {
    // Passes on only the ClosePIP events of the source flow.
    class FilteredEventFlow(private val source: Flow<Any>) : Flow<Any> {
        class PipEventFilter(private val downstream: FlowCollector<Any>) : FlowCollector<Any> {
            override suspend fun emit(value: Any) {
                if (value is ClosePIP) {
                    downstream.emit(value)
                }
            }
        }

        override suspend fun collect(collector: FlowCollector<Any>) {
            source.collect(PipEventFilter(collector))
        }
    }

    suspend fun run() {
        FilteredEventFlow(AppContainer.eventBusFlow).collect {
            // On API levels below 26, or outside picture-in-picture, ClosePIP events are received
            // but do nothing.
            if (Build.VERSION.SDK_INT >= 26 && activity.isInPictureInPictureMode) {
                val context = activity.applicationContext
                if (activity.canEnterPictureInPicture(context)) {
                    try {
                        // finishAndRemoveTask finishes the activity and also removes its task from
                        // the recent tasks list.
                        activity.finishAndRemoveTask()
                    } catch (e: Exception) {
                        // Handle exception silently
                    }
                }
            }
        }
    }
}
