/*
 * Holder keeping a ButtonPairBinding; its rootLayout is the item view.
 */
package viewholders

import androidx.recyclerview.widget.RecyclerView
import app.binding.ButtonPairBinding

class ContentViewHolder(
    val binding: ButtonPairBinding
) : RecyclerView.ViewHolder(binding.rootLayout)
