/*
 * RecyclerView holder keeping a RecyclerPanelBinding whose root is the item view.
 */
package ui.holders

import androidx.recyclerview.widget.RecyclerView
import app.binding.RecyclerPanelBinding

class VideoViewHolder(val binding: RecyclerPanelBinding) : RecyclerView.ViewHolder(binding.root)
