/*
 * RecyclerView holder keeping a ProgressStateBinding whose root is the item view.
 */
package ui.holders

import androidx.recyclerview.widget.RecyclerView
import app.binding.ProgressStateBinding

class ProgressViewHolder(val binding: ProgressStateBinding) : RecyclerView.ViewHolder(binding.root)
