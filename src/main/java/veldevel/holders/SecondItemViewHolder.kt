/*
 * Row holder exposing CardSummaryBinding, with rootCard as the RecyclerView item view.
 */
package veldevel.holders

import androidx.recyclerview.widget.RecyclerView
import app.binding.CardSummaryBinding

class SecondItemViewHolder(
    val binding: CardSummaryBinding,
) : RecyclerView.ViewHolder(binding.rootCard)
