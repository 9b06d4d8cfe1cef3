/*
 * RecyclerView holder keeping an ArticleItemBinding whose root is the item view.
 */
package ui.holders

import androidx.recyclerview.widget.RecyclerView
import binding.ArticleItemBinding

class ArticleViewHolder(val binding: ArticleItemBinding) : RecyclerView.ViewHolder(binding.root) {

}
