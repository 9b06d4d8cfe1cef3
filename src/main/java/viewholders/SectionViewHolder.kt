package viewholders

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.quaralix.prep.R

/** A quick-action row: the section name and the line under it. */
class SectionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    @JvmField val label: TextView = view.findViewById(R.id.tv_section_name)
    @JvmField val divider: View = view.findViewById(R.id.divider)
}
