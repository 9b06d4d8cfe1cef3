/*
 * Shows a list of videos in which each entry is a list of strings, reading only its first two
 * items. onCreateViewHolder inflates the row and looks up seven child views by id, returning a
 * PlayerViewHolder when all of them are present and throwing otherwise. onBindViewHolder picks one
 * of two text layouts depending on whether the entry's second string is empty, and gives the row
 * at selectedIndex the selected border. selectedIndex is read only at bind time, so a change to it
 * shows only on rows that are bound again.
 */
package app.player

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.binding.CardItemBinding3
import app.player.inject.PlayerViewHolder
import androidx.viewbinding.ViewBindings
import `in`.quaralix.prep.R

/**
 * Every inner list needs at least two items, since binding reads index 0 and index 1.
 */
class VideoListAdapter(var videoList:List<List<String>>, var selectedIndex:Int):RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        return videoList.size
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflated with no parent, so layout parameters on the layout's root element are not
        // applied.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.video_list, null, false)
        // Id of the first child view that could not be found
        var missingId = R.id.border_layout
        val borderLayout = ViewBindings.findChildViewById(view, R.id.border_layout) as LinearLayout?
        if (borderLayout != null) {
            missingId = R.id.card_view
            val cardView = ViewBindings.findChildViewById(view, R.id.card_view) as CardView?
            if (cardView != null) {
                missingId = R.id.desc_list
                val descList = ViewBindings.findChildViewById(view, R.id.desc_list) as TextView?
                if (descList != null) {
                    missingId = R.id.list
                    val list = ViewBindings.findChildViewById(view, R.id.list) as TextView?
                    if (list != null) {
                        missingId = R.id.list_icon
                        val listIcon = ViewBindings.findChildViewById(view, R.id.list_icon) as ImageView?
                        if (listIcon != null) {
                            missingId = R.id.list_sub_title
                            val listSubTitle = ViewBindings.findChildViewById(view, R.id.list_sub_title) as TextView?
                            if (listSubTitle != null) {
                                missingId = R.id.list_title
                                val listTitle = ViewBindings.findChildViewById(view, R.id.list_title) as TextView?
                                if (listTitle != null) {
                                    // All seven views were found; the root is cast to
                                    // RelativeLayout for the binding.
                                    return PlayerViewHolder(
                                        CardItemBinding3(
                                            view as RelativeLayout, borderLayout, cardView, descList, list,
                                            listIcon, listSubTitle, listTitle
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup fails; the message carries the resource name of the id still in
        // missingId.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        // onCreateViewHolder here only returns PlayerViewHolder, so this check holds for every row
        // it creates.
        if(holder is PlayerViewHolder){
            // A non-empty second string shows it in firstText with the first string in thirdText,
            // so ["Intro", "Chapter 1"] shows "Chapter 1" and "Intro"; an empty one shows only
            // secondText with "Intro".
            if(videoList[i][1].length>0){
                holder.binding.firstText.visibility = View.VISIBLE
                holder.binding.secondText.visibility = View.GONE
                holder.binding.thirdText.visibility = View.VISIBLE
                holder.binding.firstText.text = videoList[i][1]
                holder.binding.thirdText.text = videoList[i][0]
            }else{
                holder.binding.secondText.visibility = View.VISIBLE
                holder.binding.firstText.visibility = View.GONE
                holder.binding.thirdText.visibility = View.GONE
                holder.binding.secondText.text = videoList[i][0]
            }
            // Both branches set a background so a recycled row does not keep the highlight from
            // its previous position.
            if(selectedIndex == i){
                holder.binding.container.setBackgroundResource(R.drawable.video_border_selected)
            }else{
                holder.binding.container.setBackgroundResource(R.drawable.video_border_unselected)
            }

        }

    }
}
