/*
 * RecyclerView holder keeping a ChartBinding, using its rootView as the item.
 */
package ui.holders

import androidx.recyclerview.widget.RecyclerView
import app.binding.ChartBinding

class LinkViewHolder(val binding: ChartBinding) : RecyclerView.ViewHolder(binding.rootView)
