package app.adapter2

import androidx.recyclerview.widget.RecyclerView
import app.binding.LiveClassTestItemBinding

/** A test of a live-class feed. */
class TestHolder(val binding: LiveClassTestItemBinding) : RecyclerView.ViewHolder(binding.root)
