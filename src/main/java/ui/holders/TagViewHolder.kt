/*
 * RecyclerView holder keeping a MultiViewBinding, using its layout view as the item.
 */
package ui.holders

import androidx.recyclerview.widget.RecyclerView
import app.binding.MultiViewBinding

class TagViewHolder(val binding: MultiViewBinding) : RecyclerView.ViewHolder(binding.layout) {
}
