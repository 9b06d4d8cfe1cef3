/*
 * RecyclerView holder keeping a RootLayoutBinding, using its content view as the item.
 */
package ui.holders

import androidx.recyclerview.widget.RecyclerView
import app.binding.RootLayoutBinding

class RatingViewHolder(val binding: RootLayoutBinding) : RecyclerView.ViewHolder(binding.content){
}
