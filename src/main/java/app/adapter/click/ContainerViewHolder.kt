/*
 * Wraps an EmptyViewBinding's root view as a RecyclerView holder.
 */
package app.adapter.click

import androidx.recyclerview.widget.RecyclerView
import app.binding.EmptyViewBinding

class ContainerViewHolder(binding: EmptyViewBinding) : RecyclerView.ViewHolder(binding.root)
