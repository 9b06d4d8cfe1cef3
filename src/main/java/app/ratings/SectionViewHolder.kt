package app.ratings

import androidx.recyclerview.widget.RecyclerView
import app.binding.PlaylistRowBinding

/** [RecyclerView.ViewHolder] holding a [PlaylistRowBinding] row */
class SectionViewHolder(val binding: PlaylistRowBinding) :
    RecyclerView.ViewHolder(binding.rootView)
