/*
 * Holder that exposes a DateSelectCellBinding and uses its root view as the item.
 */
package app.holders2

import androidx.recyclerview.widget.RecyclerView
import app.binding.DateSelectCellBinding

class SecondaryViewHolder(val binding: DateSelectCellBinding) : RecyclerView.ViewHolder(
    (binding).rootView
)
