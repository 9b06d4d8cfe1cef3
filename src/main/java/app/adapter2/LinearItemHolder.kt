package app.adapter2

import androidx.recyclerview.widget.RecyclerView
import app.binding.CardBinding2

/** One faculty card of the top-faculties list. */
class LinearItemHolder(val binding: CardBinding2) : RecyclerView.ViewHolder(binding.root)
