package app.currentaffairs2

import androidx.recyclerview.widget.RecyclerView
import app.binding.ContainerBinding

/** One word of a word cloud (word_cloud_row): the word's text view is binding.primary. */
class WordCloudHolder(val binding: ContainerBinding) : RecyclerView.ViewHolder(binding.root)
