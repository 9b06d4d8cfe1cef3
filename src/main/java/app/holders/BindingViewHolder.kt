/*
 * Wraps an ItemProgressCardBinding, using its rootView as the item view.
 */
package app.holders

import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemProgressCardBinding

class BindingViewHolder(val binding: ItemProgressCardBinding) : RecyclerView.ViewHolder(binding.rootView)
