package app.currentaffairs2

import androidx.recyclerview.widget.RecyclerView
import app.binding.TwoTextBinding3

/** One word row of a word list: the word and its meaning. */
class WordRowViewHolder(val binding: TwoTextBinding3) : RecyclerView.ViewHolder(binding.root)
