package app.adapter2

import androidx.recyclerview.widget.RecyclerView
import app.binding.ToggleLayoutBinding

/** A live-class feed row shown as a toggle row. */
class RelativeItemHolder(val binding: ToggleLayoutBinding) : RecyclerView.ViewHolder(binding.root)
