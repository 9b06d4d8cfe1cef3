/*
 * Row holder exposing ItemCountBinding, whose container view is the RecyclerView item.
 */
package veldevel.holders

import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemCountBinding

class FirstItemViewHolder(
    val binding: ItemCountBinding,
) : RecyclerView.ViewHolder(binding.container)
