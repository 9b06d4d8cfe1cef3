/*
 * Uses a ConstraintLayoutBinding root as the item view but does not keep the binding.
 */
package app.analytics.adapter

import androidx.recyclerview.widget.RecyclerView
import app.binding.ConstraintLayoutBinding

class EmptyHolder(binding: ConstraintLayoutBinding) : RecyclerView.ViewHolder(binding.root)
