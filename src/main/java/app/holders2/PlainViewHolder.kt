/*
 * Holder for a CalendarInvisibleCellBinding row, which does not keep the binding.
 */
package app.holders2

import androidx.recyclerview.widget.RecyclerView
import app.binding.CalendarInvisibleCellBinding

class PlainViewHolder(binding: CalendarInvisibleCellBinding) : RecyclerView.ViewHolder(binding.rootView)
