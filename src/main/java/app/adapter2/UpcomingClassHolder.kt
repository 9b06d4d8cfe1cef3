package app.adapter2

import androidx.recyclerview.widget.RecyclerView
import app.binding.CardItemBinding4

/** An upcoming class of a live-class feed. */
class UpcomingClassHolder(val binding: CardItemBinding4) : RecyclerView.ViewHolder(binding.root)
