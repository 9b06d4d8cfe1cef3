/*
 * RecyclerView holder keeping a RecyclerCardBinding whose root is the item view.
 */
package ui.holders

import androidx.recyclerview.widget.RecyclerView
import app.binding.RecyclerCardBinding

class FooterViewHolder(val binding: RecyclerCardBinding): RecyclerView.ViewHolder(binding.root)
