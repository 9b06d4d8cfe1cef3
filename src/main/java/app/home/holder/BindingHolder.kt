/*
 * Holds an ItemMultiStateBinding, using its containerLayout as the RecyclerView item view.
 */
package app.home.holder

import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemMultiStateBinding

class BindingHolder(val binding: ItemMultiStateBinding) : RecyclerView.ViewHolder(binding.containerLayout)
