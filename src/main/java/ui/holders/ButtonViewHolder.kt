/*
 * RecyclerView holder keeping an IconTextBinding whose root is the item view.
 */
package ui.holders

import androidx.recyclerview.widget.RecyclerView
import app.binding.IconTextBinding

class ButtonViewHolder(val binding: IconTextBinding) : RecyclerView.ViewHolder(binding.root) {


}
