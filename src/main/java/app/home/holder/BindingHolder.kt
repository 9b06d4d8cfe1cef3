package app.home.holder

import androidx.recyclerview.widget.RecyclerView
import databinding.FeaturedListItemBinding

/**
 * The item view is the binding's containerLayout, not necessarily its root.
 */
class BindingHolder(val binding: FeaturedListItemBinding) : RecyclerView.ViewHolder(binding.containerLayout)
