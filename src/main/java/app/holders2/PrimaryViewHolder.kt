/*
 * Holder that exposes a DummyItemBinding and uses its root view as the item.
 */
package app.holders2

import androidx.recyclerview.widget.RecyclerView
import app.binding.DummyItemBinding

class PrimaryViewHolder(
    val binding: DummyItemBinding,
) : RecyclerView.ViewHolder(binding.rootView)
