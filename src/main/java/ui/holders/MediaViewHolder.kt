/*
 * RecyclerView holder keeping a ChartCardBinding whose root is the item view.
 */
package ui.holders

import androidx.recyclerview.widget.RecyclerView
import app.binding.ChartCardBinding

class MediaViewHolder(val binding: ChartCardBinding) : RecyclerView.ViewHolder(binding.root) {

}
