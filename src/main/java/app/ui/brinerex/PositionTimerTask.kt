package app.ui.brinerex

import java.util.TimerTask

/**
 * Periodically records the current position while not paused.
 */
class PositionTimerTask(val owner: SpokenRecordFragment): TimerTask() {
    /**
     * This runs on the Timer's thread, so UI work is posted to uiHandler.
     */
    override fun run() {
        try {
            if (!owner.isPaused) {
                // Nothing is added when pendingIndices is null.
                owner.pendingIndices?.add(owner.recordState)
                // The waveform takes the latest level on the main thread.
                owner.uiHandler.post { owner.binding.recordLayout.audioRecordView.update(owner.recordState) }
            }
        } catch (e: Exception) {
            //do nothing
        }
    }

    companion object{
        const val DEFAULT_VALUE = 0
    }
}
