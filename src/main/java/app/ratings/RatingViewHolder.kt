/*
 * Finds the rating row's seek bar and type label once, when the holder is built, and keeps them in
 * mutable fields for the adapter to bind.
 */
package app.ratings

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.recyclerview.widget.RecyclerView
import `in`.quaralix.prep.R

/** ViewHolder for a rating row with a seek bar */
class RatingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * The layout must contain these ids; a null lookup fails when it is assigned to these non-null
     * fields.
     */
    var ratingSeekBar: AppCompatSeekBar
    var ratingTypeText: TextView

    init {
        ratingSeekBar = itemView.findViewById(R.id.ratingSeekBar)
        val ratingsText: TextView = itemView.findViewById(R.id.ratings_text)
        val seekImg: ImageView = itemView.findViewById(R.id.seek_img)
        ratingTypeText = itemView.findViewById(R.id.rating_type_text)
    }
}
