package app.adapter2

import androidx.recyclerview.widget.RecyclerView
import app.binding.LiveClassTestItemBinding

/** A test of a live-class feed that was taken. */
class AttemptedTestHolder(val binding: LiveClassTestItemBinding) : RecyclerView.ViewHolder(binding.root)
