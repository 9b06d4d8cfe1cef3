package viewholders

import androidx.recyclerview.widget.RecyclerView
import databinding.WhyUsBinding

/**
 * Wraps the binding's root as the item view and keeps the binding public.
 */
class ItemViewHolder(val binding: WhyUsBinding) : RecyclerView.ViewHolder(binding.root)
