/*
 * RecyclerView holder keeping a TextRootBinding, using its content view as the item.
 */
package ui.holders

import androidx.recyclerview.widget.RecyclerView
import app.binding.TextRootBinding

class PollViewHolder(val binding: TextRootBinding) : RecyclerView.ViewHolder(binding.content) {


}
