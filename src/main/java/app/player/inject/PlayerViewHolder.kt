/*
 * Holds a CardItemBinding3 for a RecyclerView row whose item view is the binding's root.
 */
package app.player.inject

import androidx.recyclerview.widget.RecyclerView
import app.binding.CardItemBinding3

class PlayerViewHolder(val binding: CardItemBinding3) :

    RecyclerView.ViewHolder(binding.root)
