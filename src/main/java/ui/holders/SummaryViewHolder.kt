/*
 * RecyclerView holder keeping a DualTextBinding whose root is the item view.
 */
package ui.holders

import androidx.recyclerview.widget.RecyclerView
import app.binding.DualTextBinding

class SummaryViewHolder(val binding: DualTextBinding) : RecyclerView.ViewHolder(binding.root) {
}
