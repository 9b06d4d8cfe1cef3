/*
 * Turns user drags on the SeekBar into player seeks, treating progress as a percentage of
 * totalDurationMs. When the intent extras contain file_dir, the target is split into windows of
 * windowDurationMs and sought by window index and offset. Otherwise a single absolute seek is
 * made. Touch start cancels pending hideHandler callbacks, and touch end schedules hiding again.
 */
package app.player.inject

import android.widget.SeekBar
import com.google.android.exoplayer2.IllegalSeekPositionException
import `in`.quaralix.prep.ui.component.playerview.NativeVideoPlayerActivity

class PlayerSeekListener(private val activity: NativeVideoPlayerActivity) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // Progress changes made by code rather than by the user are ignored, so playback updates
        // never cause a seek.
        if (fromUser) {
            activity.isSeeking = true
            if (activity.intent.extras!!.containsKey("file_dir")) {
                activity.updateTimeDisplays()
                var seekPosMs = (progress / 100f * activity.totalDurationMs).toLong()
                // Example: total 300000 and progress 50 give 150000; with windows of 60000 the
                // index is 2 and the offset is 150000 - 120000 = 30000.
                val windowIndex = Math.floor((seekPosMs / activity.windowDurationMs).toDouble()).toInt()
                if (windowIndex != 0) {
                    seekPosMs -= (windowIndex * activity.windowDurationMs)
                }
                try {
                    activity.player.seekTo(windowIndex, seekPosMs)
                } catch (e: IllegalSeekPositionException) {}
            } else {
                // Here the time texts show the position before the seek, not the target position.
                val currentMs = activity.player.contentPosition
                val remainingMs = activity.totalDurationMs - currentMs
                activity.updateTimeText(currentMs)
                activity.updateTimeLeftText(remainingMs)
                activity.player.seekTo((progress / 100f * activity.totalDurationMs).toLong())
            }
        }
    }
    override fun onStartTrackingTouch(seekBar: SeekBar) {
        activity.hideHandler?.removeCallbacksAndMessages(null)
        activity.isSeeking = true
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        activity.scheduleHideControls()
        activity.isSeeking = false
        if (activity.hideHandler != null) activity.scheduleHide()
    }
}
