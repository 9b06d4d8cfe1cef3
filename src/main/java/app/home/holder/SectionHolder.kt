package app.home.holder

import androidx.recyclerview.widget.RecyclerView
import app.binding.YoutubeStripBinding

/** Holder of a home "ytstrip" row. */
class SectionHolder(val binding: YoutubeStripBinding): RecyclerView.ViewHolder(binding.root)
