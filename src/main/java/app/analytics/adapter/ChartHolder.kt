/*
 * Keeps an ItemHeaderBinding, with its root as a RecyclerView item view.
 */
package app.analytics.adapter

import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemHeaderBinding

class ChartHolder(val binding: ItemHeaderBinding) : RecyclerView.ViewHolder(binding.root)
