/*
 * Receives elapsed seconds during a SpokenRecordFragment recording: while not paused it shows them
 * as hh:mm:ss and stores them in recordedDuration, and once they exceed maxDuration it stops
 * recording and recreates the waveform view.
 */
package app.ui.brinerex

import app.binding.SearchListBinding

/**
 * Shows the elapsed time on each tick and stops recording once the limit is passed.
 */
class TimeTickListener(val owner: SpokenRecordFragment) : Function1<Long, Unit> {
    override fun invoke(it: Long) {
        if (!owner.isPaused) {
            try {

                if (it <= owner.maxDuration) {
                    // Example: 3725 gives hh 1, mm (125 / 60) 2, ss 5, shown as 01:02:05.
                    val ss: Long = it % 60
                    val mm: Long = (it % 3600) / 60
                    val hh: Long = it / 3600
                    "%02d:%02d:%02d".format(hh, mm, ss).let {
                        owner.binding.recordLayout.timeLapseInfoText.text = it

                    }
                    owner.recordedDuration = it
                } else {
                    owner.stopRecording()
                    owner.binding.recordLayout.audioRecordView.recreate()
                }
            } catch (e: Exception) {
                //Do Nothing
            }
        }
    }
}
