/*
 * Connects a SeekBar to an ElmeVioActivity. Every progress change notifies the activity, and user
 * drags also seek the player. Touch start and release call scheduleControlsHide with false and
 * true.
 */
package elmevio.events

import android.widget.SeekBar
import util.TimeFormatter
import `in`.quaralix.prep.ui.component.playerview.elmevio.ElmeVioActivity

class SeekBarListener(
    private val activity: ElmeVioActivity
) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        activity.onSeekProgressChanged()
        if (fromUser) {
            val viewModel = activity.viewModel
            // progress goes to seekTo unchanged, so the bar's range must use the player's position
            // units. With no player nothing seeks, and the position text becomes null.
            val targetPositionMs = progress.toLong()
            viewModel.player?.seekTo(targetPositionMs)
            viewModel.positionText.setValue(viewModel.player?.let { TimeFormatter.formatTime(it.position) })
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        activity.scheduleControlsHide(false)
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        activity.scheduleControlsHide(true)
    }
}
