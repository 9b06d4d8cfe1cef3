package app.adapter2

import androidx.recyclerview.widget.RecyclerView
import app.binding.CardItemBinding

/** A class of today in a live-class feed. */
class TodayClassHolder(val binding: CardItemBinding) : RecyclerView.ViewHolder(binding.root)
