/*
 * Holder keeping a WhyUsParentBinding, with its root as the item view.
 */
package viewholders

import androidx.recyclerview.widget.RecyclerView
import app.binding.WhyUsParentBinding

class ItemViewHolder(val binding: WhyUsParentBinding) : RecyclerView.ViewHolder(binding.root)
