package app.adapter2

import androidx.recyclerview.widget.RecyclerView
import app.binding.LiveClassBinding

/** A titled strip of a live-class list (cell types 0 to 2). */
class LiveCellViewHolder(val binding: LiveClassBinding) : RecyclerView.ViewHolder(binding.root)
