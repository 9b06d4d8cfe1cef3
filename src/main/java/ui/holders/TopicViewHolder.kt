/*
 * RecyclerView holder keeping a SlidePanelBinding, using its container as the item.
 */
package ui.holders

import androidx.recyclerview.widget.RecyclerView
import app.binding.SlidePanelBinding

class TopicViewHolder(val binding: SlidePanelBinding) : RecyclerView.ViewHolder(binding.container){
}
