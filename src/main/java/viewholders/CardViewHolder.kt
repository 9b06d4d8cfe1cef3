/*
 * Holder keeping a LiveClassBinding; its rootLayout is the item view.
 */
package viewholders

import androidx.recyclerview.widget.RecyclerView
import app.binding.LiveClassBinding

class CardViewHolder(
    val binding: LiveClassBinding
    ) : RecyclerView.ViewHolder(binding.rootLayout)
