package player.quality

import androidx.lifecycle.Observer

/** Re-marks the speed sheet's rows when the playback rate changes. */
class PlaybackRateObserver(private val dialog: SpeedRateDialog) : Observer<String> {
    override fun onChanged(value: String) {
        dialog.adapter.notifyDataSetChanged()
    }
}
