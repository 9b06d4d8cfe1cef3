/*
 * Row holder that keeps its DualLinearBinding and uses the binding's root as the holder's
 * itemView, so adapters can fill the row.
 */
package app.listitems

import androidx.recyclerview.widget.RecyclerView
import app.binding.DualLinearBinding

/**
 * [RecyclerView.ViewHolder] holding a [DualLinearBinding] list item
 */
class ListItemViewHolder(binding: DualLinearBinding) : RecyclerView.ViewHolder(binding.root) {
    val binding: DualLinearBinding
    init {
        this.binding = binding
    }
}
