package app.adapter2

import androidx.recyclerview.widget.RecyclerView
import app.binding.IconTextBinding2

/** One icon-and-text line of the subscription card. */
class IconTextItemHolder(val binding: IconTextBinding2) : RecyclerView.ViewHolder(binding.root)
