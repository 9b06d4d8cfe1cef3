/*
 * Keeps an ItemTextBinding, with its root as a RecyclerView item view.
 */
package app.analytics.adapter

import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemTextBinding

class RowHolder(val binding: ItemTextBinding) : RecyclerView.ViewHolder(binding.root)
