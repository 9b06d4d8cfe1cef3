package app.ratings

import androidx.recyclerview.widget.RecyclerView
import app.binding.CardActionBinding

/**
 * ViewHolder representing individual itemView in adaptor
 */
class ItemBindingViewHolder(val binding: CardActionBinding) :
    RecyclerView.ViewHolder(binding.rootLayout)
