/*
 * RecyclerView holder keeping a ProgressBinding, using its rootView as the item.
 */
package ui.holders

import androidx.recyclerview.widget.RecyclerView
import app.binding.ProgressBinding

class CardViewHolder(val binding: ProgressBinding) : RecyclerView.ViewHolder(binding.rootView)
