/*
 * RecyclerView holder keeping a MultiItemBinding, rooted at its rootLayout view.
 */
package ui.holders

import androidx.recyclerview.widget.RecyclerView
import app.binding.MultiItemBinding

class SourceViewHolder(val binding: MultiItemBinding) : RecyclerView.ViewHolder(binding.rootLayout) {

}
