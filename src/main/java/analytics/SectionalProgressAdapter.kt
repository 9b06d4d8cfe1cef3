/*
 * Shows one progress row per entry in blocksData.sectionrows. Each row's bar is filled from
 * percval, its title is the entry's name, and its subtitle is value joined to desc with " - ". The
 * bar's color comes from the legend whose name equals desc. onCreateViewHolder saves the
 * indicator's original colors as a view tag, and each bind restores them before matching legends,
 * so a recycled row never keeps the color it had for another entry. Errors while binding are
 * printed and the row is left as far as it got.
 */
package analytics

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.ProgressStateBinding
import com.google.android.material.progressindicator.LinearProgressIndicator
import ui.holders.ProgressViewHolder
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.analytics.BlocksData
import `in`.quaralix.prep.data.dto.analytics.Legends
import androidx.viewbinding.ViewBindings

class SectionalProgressAdapter(
    var context: Context,
    var blocksData: BlocksData,
    var legends: List<Legends>
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return blocksData.sectionrows.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is ProgressViewHolder){
            try {
                // The corner radius is set again on every bind, not once at creation.
                holder.binding.progress.setTrackCornerRadius(10)
                // The two-argument setProgress, which animates the change, exists only from API 24
                // (N), and older devices set the value directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    holder.binding.progress.setProgress(blocksData!!.sectionrows[position].percval.toInt(), true)
                } else {
                    holder.binding.progress.progress = blocksData!!.sectionrows[position].percval.toInt()
                }

                holder.binding.title.text = blocksData!!.sectionrows[position].name.toString()
                // For example, a value of 12 and a desc of "Correct" give the subtitle "12 -
                // Correct".
                holder.binding.subtitle.text = blocksData!!.sectionrows[position].value.toString() + " - " + blocksData!!.sectionrows[position].desc

                // Every legend is checked and there is no break, so if names repeat, the last
                // match sets the color. If nothing matches, the color from creation is restored.
                val defaultColors = holder.binding.progress.getTag(R.id.progressbar_section) as? IntArray
                if (defaultColors != null) {
                    holder.binding.progress.setIndicatorColor(*defaultColors)
                }
                for (i in legends.indices) {
                    // The match is an exact, case-sensitive comparison of the legend name with
                    // desc.
                    if (legends[i].name.equals(blocksData!!.sectionrows[position].desc)) {
                        // A malformed color string throws here and the catch ends the bind, so the
                        // default color restored above stays.
                        holder.binding.progress.setIndicatorColor(Color.parseColor(legends[i].color))
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var view = LayoutInflater.from(context).inflate(R.layout.recycler_analytics_sectional_progress_item, null, false)
        var missingId = R.id.progressbar_section
        val indicator = ViewBindings.findChildViewById(view, R.id.progressbar_section) as LinearProgressIndicator?
        if (indicator != null) {
            // The tag is keyed by the indicator's ID, and onBindViewHolder reads the IntArray back
            // with the same key.
            indicator.setTag(R.id.progressbar_section, indicator.indicatorColor)
            missingId = R.id.tv_progress_value
            val valueText = ViewBindings.findChildViewById(view, R.id.tv_progress_value) as AppCompatTextView?
            if (valueText != null) {
                missingId = R.id.tv_section_name
                val nameText = ViewBindings.findChildViewById(view, R.id.tv_section_name) as AppCompatTextView?
                if (nameText != null) {
                    missingId = R.id.view_circle
                    val circleView = ViewBindings.findChildViewById<View>(view, R.id.view_circle)
                    if (circleView != null) {
                        return ProgressViewHolder(ProgressStateBinding(view as RelativeLayout, indicator, valueText, nameText, circleView))
                    }
                }
            }
        }
        // This is reached only when a lookup returned null, and missingId then holds the ID of
        // that lookup.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
