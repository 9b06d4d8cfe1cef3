package app.ui.brinerex

import androidx.emoji2.text.m_2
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
                owner.uiHandler.post(m_2(owner,5))
            }
        } catch (e: Exception) {
            //do nothing
        }
    }

    companion object{
        const val DEFAULT_VALUE = 0
    }
}
