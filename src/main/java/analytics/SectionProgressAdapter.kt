/*
 * Builds its row views in code rather than from a layout. Each bind clears the row and adds one
 * horizontal ProgressBar per section, in section order, tinted with the colour at the same index.
 */
package analytics

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * The progress tracker's histogram: one row per measure ([rows], e.g. "Visited", "Correct"), with
 * one bar per section in the section's colour. A bar shows the section's value at [step] of the
 * measure's series in [graphData], out of [maxValue].
 */
class SectionProgressAdapter(
    private val context: Context,
    private val sections: List<String>,
    private val rows: List<String>,
    private val graphData: Map<String, Map<String, List<Int>>>,
    private val maxValue: Int,
    private val colours: List<String>,
    var step: Int
) : RecyclerView.Adapter<SectionProgressAdapter.RowHolder>() {

    /**
     * Each row holds a measure label above a vertical stack of bars, and these views are reused
     * when the row is recycled.
     */
    class RowHolder(val row: LinearLayout) : RecyclerView.ViewHolder(row) {
        val label = TextView(row.context)
        val bars = LinearLayout(row.context).apply { orientation = LinearLayout.VERTICAL }

        init {
            row.orientation = LinearLayout.VERTICAL
            row.addView(label)
            row.addView(bars)
        }
    }

    override fun getItemCount(): Int = rows.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder =
        RowHolder(LinearLayout(context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        })

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val measure = rows[position]
        holder.label.text = measure
        // The holder may be recycled, so the old bars are removed first; otherwise the bars would
        // pile up on each bind.
        holder.bars.removeAllViews()
        for ((index, section) in sections.withIndex()) {
            val series = graphData[measure]?.get(section)
            val bar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal)
            bar.max = maxValue
            // A missing measure, section or step shows 0. For example, with step 2 and the series
            // [3, 5, 8], the bar shows 8 out of maxValue.
            bar.progress = series?.getOrNull(step) ?: 0
            // When there is no colour at this index, the bar keeps its default tint; a colour
            // string that is not valid makes Color.parseColor throw.
            colours.getOrNull(index)?.let { bar.progressTintList = ColorStateList.valueOf(Color.parseColor(it)) }
            holder.bars.addView(bar)
        }
    }
}
