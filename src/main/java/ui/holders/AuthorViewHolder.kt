/*
 * RecyclerView holder keeping an ItemCompactBinding, rooted at its rootLayout view.
 */
package ui.holders

import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemCompactBinding

class AuthorViewHolder(val binding: ItemCompactBinding) : RecyclerView.ViewHolder(binding.rootLayout){
}
