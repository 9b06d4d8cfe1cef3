/*
 * Collects the app-wide event flow, keeps only OfflineNoteTime events, and seeks the activity's
 * player to each event's position. OfflineTimeFlow wraps the source flow and passes each value
 * through OfflineTimeItemCollector, which forwards only matching items. SeekToOfflineTimeCoroutine
 * then performs the seek. run stays suspended for as long as the source flow keeps emitting.
 */
package app.player.inject

import app.jalrinia.AppContainer
import `in`.quaralix.prep.data.dto.playerview.OfflineNoteTime
import `in`.quaralix.prep.ui.component.playerview.NativeVideoPlayerActivity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OfflineTimeCoroutine(
    private val activity: NativeVideoPlayerActivity
) {
    suspend fun run() {
        val events = AppContainer.eventFlow

        val offlineTimes = OfflineTimeFlow(events)
        val seekAction = SeekToOfflineTimeCoroutine(activity)

        offlineTimes.collect { seekAction(it) }
    }

    class OfflineTimeFlow(
        private val flow: Flow<Any?>
    ) : Flow<Any?> {
        override suspend fun collect(collector: FlowCollector<Any?>) {
            flow.collect(
                OfflineTimeItemCollector(
                    collector
                )
            )
        }

        class OfflineTimeItemCollector(
            private val collector: FlowCollector<Any?>
        ) : FlowCollector<Any?> {
            override suspend fun emit(value: Any?) {
                // Values of any other type are dropped here, so inside run the later cast only
                // ever receives OfflineNoteTime.
                if (value is OfflineNoteTime) {
                    collector.emit(value)
                }
            }
        }
    }

    class SeekToOfflineTimeCoroutine(
        private val activity: NativeVideoPlayerActivity
    ) {
        suspend operator fun invoke(item: Any?) {
            // This cast throws for any other type, so it relies on the upstream filter.
            val time = item as OfflineNoteTime
            activity.player.seekTo(time.postion)
        }
    }
}
