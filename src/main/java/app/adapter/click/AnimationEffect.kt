package app.adapter.click

import androidx.recyclerview.widget.RecyclerView
import app.binding.EmptyViewBinding

/** The empty row a course's content tab shows for a block type it does not know. */
class AnimationEffect(val binding: EmptyViewBinding) : RecyclerView.ViewHolder(binding.root)
