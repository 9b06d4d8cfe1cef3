package app.bottombar.holders

import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemInfoBinding

/** One bottom-bar cell; BottomBarAdapter binds its icon, label and indicator. */
class BottomBarViewHolder(val binding: ItemInfoBinding) : RecyclerView.ViewHolder(binding.rootView)
