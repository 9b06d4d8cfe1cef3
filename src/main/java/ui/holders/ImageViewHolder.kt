/*
 * RecyclerView holder keeping a BarGraphYAxisBinding, rooted at its rootLayout view.
 */
package ui.holders

import androidx.recyclerview.widget.RecyclerView
import app.binding.BarGraphYAxisBinding

class ImageViewHolder(val binding: BarGraphYAxisBinding) : RecyclerView.ViewHolder(binding.rootLayout)
