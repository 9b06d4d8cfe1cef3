package app.currentaffairs2

import androidx.recyclerview.widget.RecyclerView
import app.binding.ListItemBinding2

/** One month cell of the word-cloud strip; the binding gives the bind code its two texts. */
class CalendarMonthHolder(val binding: ListItemBinding2) : RecyclerView.ViewHolder(binding.root)
