/*
 * Keeps an ItemAnalyticsBarBinding, with its root as a RecyclerView item view.
 */
package app.analytics.adapter

import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemAnalyticsBarBinding

class BarHolder(val binding: ItemAnalyticsBarBinding) : RecyclerView.ViewHolder(binding.root)
