/*
 * Keeps a WebScrollBinding and uses its scrollRoot, not root, as the item view.
 */
package app.analytics.adapter

import androidx.recyclerview.widget.RecyclerView
import app.binding.WebScrollBinding

class GridHolder(val binding: WebScrollBinding) :
    RecyclerView.ViewHolder(binding.scrollRoot)
