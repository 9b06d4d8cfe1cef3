/*
 * Holds a DateCellBinding and uses its container as the item view.
 */
package app.holders2

import androidx.recyclerview.widget.RecyclerView
import app.binding.DateCellBinding

class FooterViewHolder(val binding: DateCellBinding) : RecyclerView.ViewHolder(
    (binding).container
)
