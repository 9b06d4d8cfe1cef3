package app.adapter2

import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemScoreRowBinding

/** A class of the search results in a live-class feed. */
class SearchClassHolder(val binding: ItemScoreRowBinding) : RecyclerView.ViewHolder(binding.root)
