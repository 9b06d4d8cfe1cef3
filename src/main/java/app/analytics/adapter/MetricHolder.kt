/*
 * Keeps a MockTestCardBinding, with its root as a RecyclerView item view.
 */
package app.analytics.adapter

import androidx.recyclerview.widget.RecyclerView
import app.binding.MockTestCardBinding

class MetricHolder(val binding: MockTestCardBinding) : RecyclerView.ViewHolder(binding.root)
