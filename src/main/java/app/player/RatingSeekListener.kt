/*
 * Writes each seek bar move into the adapter's progressValues as progress plus one, and reports
 * the value and row to the adapter's callback only when the touch ends.
 */
package app.player

import android.widget.SeekBar
import app.ratings.RatingViewHolder

class RatingSeekListener(val adapter: RatingAdapter, val holder: RatingViewHolder) :
    SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        adapter.progressValues!![holder.bindingAdapterPosition] = progress+1
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {

    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        adapter.callback.onRatingChanged(seekBar.progress+1, holder.bindingAdapterPosition)

    }
}
