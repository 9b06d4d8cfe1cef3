/*
 * Keeps a ListStateBinding and uses its root as the item view.
 */
package app.home.holder

import androidx.recyclerview.widget.RecyclerView
import app.binding.ListStateBinding

class ListHolder(val binding: ListStateBinding): RecyclerView.ViewHolder(binding.root)
