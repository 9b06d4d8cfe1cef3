/*
 * Uses an EmptyViewBinding2's root as item view without keeping the binding.
 */
package app.home.holder

import androidx.recyclerview.widget.RecyclerView
import app.binding.EmptyViewBinding2

class BoundHolder(binding: EmptyViewBinding2): RecyclerView.ViewHolder (binding.root)
