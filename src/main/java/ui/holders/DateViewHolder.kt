/*
 * RecyclerView holder exposing a ListItemBinding2 as itemBinding, rooted at its container.
 */
package ui.holders

import androidx.recyclerview.widget.RecyclerView
import app.binding.ListItemBinding2

class DateViewHolder(val itemBinding: ListItemBinding2) : RecyclerView.ViewHolder(itemBinding.container) {

}
