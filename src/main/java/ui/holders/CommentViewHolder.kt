/*
 * RecyclerView holder keeping a CircularProgressBinding whose root is the item view.
 */
package ui.holders

import androidx.recyclerview.widget.RecyclerView
import app.binding.CircularProgressBinding

class CommentViewHolder(val binding: CircularProgressBinding) : RecyclerView.ViewHolder(binding.root){
}
