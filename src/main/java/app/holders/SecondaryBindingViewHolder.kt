/*
 * Wraps a LabelledTextBinding, using its rootLayout as the item view.
 */
package app.holders

import androidx.recyclerview.widget.RecyclerView
import app.binding.LabelledTextBinding

class SecondaryBindingViewHolder(val binding: LabelledTextBinding) : RecyclerView.ViewHolder(binding.rootLayout)
