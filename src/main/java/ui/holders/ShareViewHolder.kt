/*
 * RecyclerView holder keeping a CardItemBinding4, rooted at its rootLayout view.
 */
package ui.holders

import androidx.recyclerview.widget.RecyclerView
import app.binding.CardItemBinding4

class ShareViewHolder(val binding: CardItemBinding4) : RecyclerView.ViewHolder(binding.rootLayout){
}
