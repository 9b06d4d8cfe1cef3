/*
 * RecyclerView holder keeping a TotalTimeHistogramBinding whose root is the item view.
 */
package ui.holders

import androidx.recyclerview.widget.RecyclerView
import app.binding.TotalTimeHistogramBinding

class HeaderViewHolder(val binding: TotalTimeHistogramBinding): RecyclerView.ViewHolder(binding.root)
