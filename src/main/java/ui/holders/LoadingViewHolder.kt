/*
 * RecyclerView holder keeping a TextImageItemBinding whose root is the item view.
 */
package ui.holders

import androidx.recyclerview.widget.RecyclerView
import app.binding.TextImageItemBinding

class LoadingViewHolder(val binding: TextImageItemBinding) : RecyclerView.ViewHolder(binding.root) {

}
