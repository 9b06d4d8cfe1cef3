/*
 * Keeps a CardItemBinding2, with its root as a RecyclerView item view.
 */
package app.analytics.adapter

import androidx.recyclerview.widget.RecyclerView
import app.binding.CardItemBinding2

class ListHolder(val binding: CardItemBinding2) : RecyclerView.ViewHolder(binding.root)
