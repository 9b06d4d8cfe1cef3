/*
 * Shows one labelled seek bar per rating row; progressValues stores each rating one higher than
 * the seek bar progress, so a stored 5 shows as progress 4. Each bind attaches a
 * RatingSeekListener, which writes moves back into progressValues and reports finished changes
 * through callback.
 */
package app.player

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.player2.RatingChangeListener
import app.ratings.RatingViewHolder
import `in`.quaralix.prep.R
import java.util.ArrayList

class RatingAdapter(
    context: Context?,
    var labels: ArrayList<String>?,
    var progressValues: ArrayList<Int>?,
    var callback: RatingChangeListener
) :
    RecyclerView.Adapter<RatingViewHolder>() {

    override fun onBindViewHolder(viewHolder: RatingViewHolder, position: Int) {
        // labels and progressValues are read at the same position, so they must line up entry for
        // entry.
        val progressValue = progressValues?.get(viewHolder.bindingAdapterPosition)!!-1;

        viewHolder.ratingTypeText.text = labels?.get(viewHolder.bindingAdapterPosition)

        viewHolder.ratingSeekBar.progress = progressValue
        viewHolder.ratingSeekBar.setOnSeekBarChangeListener(
            RatingSeekListener(
                this,
                viewHolder
            )
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RatingViewHolder {
        val view: View =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.row_video_stream_rating, parent, false)
        return RatingViewHolder(view)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
    }

    override fun getItemCount(): Int {
        // The row count comes from labels alone, so progressValues needs at least as many entries.
        return if (!labels.isNullOrEmpty()) labels!!.size else 0
    }
}
