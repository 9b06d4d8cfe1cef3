package ui

import androidx.recyclerview.widget.RecyclerView
import app.binding.NewsStatusBinding

/** The forum list's profile row (the leaderboard card at the top of My Posts). */
class DiscussViewHolder(@JvmField val binding: NewsStatusBinding) : RecyclerView.ViewHolder(binding.rootView)
