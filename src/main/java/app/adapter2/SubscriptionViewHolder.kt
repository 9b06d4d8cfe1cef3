package app.adapter2

import androidx.recyclerview.widget.RecyclerView
import app.binding.RecyclerItemLiveclassRowSubscribeBinding

/** The subscription card above the live courses. */
class SubscriptionViewHolder(val binding: RecyclerItemLiveclassRowSubscribeBinding) : RecyclerView.ViewHolder(binding.root)
