/*
 * Keeps a ScrollFormBinding and uses its scroll view as the item view.
 */
package app.analytics.adapter

import androidx.recyclerview.widget.RecyclerView
import app.binding.ScrollFormBinding

class TopicHolder(val binding: ScrollFormBinding) : RecyclerView.ViewHolder(binding.scroll)
