/*
 * Keeps a DateCellBinding, with its root as a RecyclerView item view.
 */
package app.analytics.adapter

import androidx.recyclerview.widget.RecyclerView
import app.binding.DateCellBinding

class HeadingHolder(val binding: DateCellBinding) : RecyclerView.ViewHolder(binding.root)
