/*
 * RecyclerView holder keeping an ItemCountBinding, using its container as the item.
 */
package ui.holders

import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemCountBinding

class CategoryViewHolder(val binding: ItemCountBinding) : RecyclerView.ViewHolder(binding.container){
}
