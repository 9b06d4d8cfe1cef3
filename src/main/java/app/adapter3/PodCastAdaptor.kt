/*
 * Shows podcast episodes in a RecyclerView, one card per row of podCastData: index 0 is the
 * subtitle text, index 1 the URL and index 2 the length in seconds. Binding formats the length as
 * minutes and seconds. A row is marked as playing only when the controller is prepared, its url
 * equals the row's URL and the shared service reports playing. Holders are built by looking up
 * each child view by id, and every bound row gets a click listener for its position.
 */
package app.adapter3

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.ItemProgressCardBinding
import app.holders.BindingViewHolder
import app.player3.PodCastBinding
import `in`.quaralix.prep.R

/**
 * podCastData is read by index on every bind, so each inner list must have an entry at index 1
 * whenever the controller is prepared. A null selectionListener makes every row show as not
 * playing.
 */
class PodCastAdaptor(
    private val context: Context, var podCastData: List<List<Any?>>,
    selectedPodcast: String, var selectionListener: PodCastBinding.PodCastController?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * When true, the playing row shows its progress bar instead of re-checking the controller's
     * isPlaying(). Setting it does not redraw anything; rows only change when they are bound
     * again.
     */
    var showProgress = false
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder: BindingViewHolder = viewHolder as BindingViewHolder
        if (podCastData[position][0] != null) {
            holder.binding.subtitleText.setText(podCastData[position][0].toString())
        }
        // Rows with only two entries, or with a null length, get an empty title so a recycled
        // holder does not keep another row's time.
        if (podCastData[position].size > 2) {
            if (podCastData[position][2] != null) {
                // Length in seconds, shown as total minutes and seconds
                var mediaSec = Math.round(
                    podCastData[position][2].toString()
                        .toDouble()
                ) * 1000L / 1000L
                // Hours are folded back into minutes. For 3725 s, hours is 1, minutes is 2 + 60 =
                // 62 and seconds is 5, shown as "62:05". For 125.6, the value rounds to 126 and
                // shows as "2:06".
                val hours = (mediaSec / 3600).toInt()
                var minutes = ((mediaSec - hours * 3600) / 60).toInt()
                val seconds = (mediaSec % 60).toInt()
                if (hours > 0) minutes += hours * 60
                // Seconds below 10 get a leading zero, so 7 s reads ":07" rather than ":7".
                if (seconds < 10)
                    holder.binding.titleText.setText("$minutes:0$seconds")
                else
                    holder.binding.titleText.setText("$minutes:$seconds")

            } else {
                holder.binding.titleText.setText("")
            }
        } else {
            holder.binding.titleText.setText("")
        }

        // Three nested checks pick the icon: the controller is prepared, the row's index-1 value
        // as a string equals its url, and the service is playing. Every other branch resets to the
        // play icon, the unselected border and a hidden progress bar, which also clears state left
        // on a recycled holder.
        if (selectionListener?.isPrepared() == true) {
            if (selectionListener?.url == podCastData[position][1].toString()) {
                // isPlay is true when the service reports it is playing.
                val isPlay: Boolean = if (selectionListener != null)
                    PodCastBinding.service != null && PodCastBinding.service!!.isPlaying!!
                else
                    false
                if (isPlay) {
                    holder.binding.imageView.setImageResource(R.drawable.ic_pause_list)
                    holder.binding.innerLayout.setBackgroundResource(R.drawable.video_border_selected)
                    // While showProgress is set, the progress bar shows and the pause icon set
                    // just above stays. Otherwise the controller's own isPlaying() chooses pause
                    // or play for this row.
                    if (showProgress) {
                        holder.binding.progressBar.setVisibility(View.VISIBLE)
                    } else {
                        holder.binding.progressBar.setVisibility(View.GONE)
                        if (selectionListener?.isPlaying() == true) {
                            holder.binding.imageView.setImageResource(R.drawable.ic_pause_list)
                            holder.binding.innerLayout.setBackgroundResource(R.drawable.video_border_selected)
                        } else {
                            holder.binding.imageView.setImageResource(R.drawable.ic_play_list)
                            holder.binding.innerLayout.setBackgroundResource(R.drawable.video_border_unselected)
                        }
                    }
                } else {
                    holder.binding.progressBar.setVisibility(View.GONE)
                    holder.binding.imageView.setImageResource(R.drawable.ic_play_list)
                    holder.binding.innerLayout.setBackgroundResource(R.drawable.video_border_unselected)
                }
            } else {
                holder.binding.progressBar.setVisibility(View.GONE)
                holder.binding.imageView.setImageResource(R.drawable.ic_play_list)
                holder.binding.innerLayout.setBackgroundResource(R.drawable.video_border_unselected)
            }
        } else {
            holder.binding.progressBar.setVisibility(View.GONE)
            holder.binding.imageView.setImageResource(R.drawable.ic_play_list)
            holder.binding.innerLayout.setBackgroundResource(R.drawable.video_border_unselected)
        }
        // A new listener is made on every bind with this holder, this adapter and the bound
        // position, so it refers to the row as of its last bind.
        holder.binding.innerLayout.setOnClickListener(ItemClickListener(holder, this, position))
    }

    override fun getItemCount(): Int {
        return podCastData.size
    }

    /**
     * Looks up each required child in turn and sets missingId before every lookup, so the first
     * null lookup names its id in the thrown exception. The root is cast to CardView and passed in
     * two places of the binding.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val view: View = LayoutInflater.from(context).inflate(
            R.layout.row_podcast_view, parent, false
        )
        // Id of the first child view that could not be found
        var missingId = R.id.border_layout
        val borderLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.border_layout)
        if (borderLayout != null) {
            val cardView = view as CardView
            missingId = R.id.desc_list
            val descList = ViewBindings.findChildViewById<TextView>(view, R.id.desc_list)
            if (descList != null) {
                missingId = R.id.list
                val list = ViewBindings.findChildViewById<TextView>(view, R.id.list)
                if (list != null) {
                    missingId = R.id.list_icon
                    val listIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.list_icon)
                    if (listIcon != null) {
                        missingId = R.id.list_title
                        val listTitle = ViewBindings.findChildViewById<TextView>(view, R.id.list_title)
                        if (listTitle != null) {
                            missingId = R.id.progressBar2
                            val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progressBar2)
                            if (progressBar != null) {
                                val binding: ItemProgressCardBinding = ItemProgressCardBinding(
                                    cardView, borderLayout, cardView, descList, list, listIcon, listTitle, progressBar
                                )
                                return BindingViewHolder(binding)
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the id into its
        // package:type/name form for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
