package instructions

import androidx.recyclerview.widget.RecyclerView
import app.binding.TitleItemBinding

/** A numbered instruction row: the number and the text of one item. */
class SpokenInstructionViewHolder(val binding: TitleItemBinding) : RecyclerView.ViewHolder(binding.rootView)
