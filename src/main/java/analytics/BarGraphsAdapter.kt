/*
 * Binds one card per BarGraphs entry. It rounds the graph's max_xval up to a whole number and then
 * up to a multiple of five (at least five), and labels the x-axis ticks with five equal steps. It
 * also styles the axis titles for day or night mode and hands the bar map to a nested
 * BarGraphRowsAdapter. The rounded maximum is passed on as the maxValue that every progress bar
 * scales to, so bar lengths match the printed scale. A failure in the first block is caught and
 * leaves the maximum at 0. A failure in the second block hides the axis and the bar list.
 */
package analytics

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.TotalTimeHistogramBinding
import ui.holders.HeaderViewHolder
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.analytics.BarGraphs

class BarGraphsAdapter(
    private val context: Context,
    private val graphs: List<BarGraphs>?
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
         return graphs?.size ?: 0

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as HeaderViewHolder
        // Starts at 0, so missing graph data or a failing conversion ends up with a scale maximum
        // of 5.
        var maxX = 0
        try {
            val graphData = graphs?.get(position)?.graphData
            if (graphData != null) {
                val maxX1 = graphData.max_xval
                // Any non-zero fraction rounds the maximum up to the next whole number
                maxX = if (maxX1.toString().contains('.')) {
                    // Example: 12.3 gives fraction digits "3", so the result is 13, while 12.0
                    // gives "0" and stays 12.
                    val afterPoint = maxX1.toString().substring(maxX1.toString().indexOf('.') + 1)
                    if (afterPoint.toInt() > 0)
                        maxX1.toInt() + 1
                    else
                        maxX1.toInt()
                } else {
                    maxX1.toInt()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            // The else branch is reached only when the rounded maximum is negative.
            if (maxX > -1) {
                viewHolder.binding.viewXaxis.visibility = View.VISIBLE
                viewHolder.binding.llTotalTimeLayout.visibility = View.VISIBLE
                viewHolder.binding.rvHistogramBarList.visibility = View.VISIBLE
                val scaleListValues: List<Int>
                // Worked cases: 0 to 4 become 5, and 20 is already a multiple of five and stays.
                // For 13, 5 - 3 = 2 is added to reach 15, whose scale is 3, 6, 9, 12, 15.
                if (maxX < 5 && maxX >= 0) {
                    maxX = 5
                    scaleListValues = buildScaleValues(maxX)
                } else if (maxX % 5 == 0) {
                    scaleListValues = buildScaleValues(maxX)
                } else {
                    maxX += 5 - maxX % 5
                    scaleListValues = buildScaleValues(maxX)
                }
                if (scaleListValues.isNotEmpty()) {
                    // Only a list of exactly five values is written to the five tick labels
                    // tvPoint2 to tvPoint6.
                    if (scaleListValues.size == 5) {
                        viewHolder.binding.tvPoint2.text = scaleListValues[0].toString()
                        viewHolder.binding.tvPoint3.text = scaleListValues[1].toString()
                        viewHolder.binding.tvPoint4.text = scaleListValues[2].toString()
                        viewHolder.binding.tvPoint5.text = scaleListValues[3].toString()
                        viewHolder.binding.tvPoint6.text = scaleListValues[4].toString()
                    }
                }
            } else {
                viewHolder.binding.viewXaxis.visibility = View.GONE
                viewHolder.binding.llTotalTimeLayout.visibility = View.GONE
            }
            val xLabel = graphs?.get(position)?.graphData?.xlabel
            val yLabel = graphs?.get(position)?.graphData?.ylabel
            if (xLabel != null && yLabel != null) {
                val prefs = context.getSharedPreferences(
                    "LoginPref",
                    Context.MODE_PRIVATE
                )
                val editor: SharedPreferences.Editor = prefs.edit()
                // Axis titles are drawn bold in black, or in white when the "nightmode" flag in
                // the "LoginPref" preferences is set.
                val isNightMode = prefs.getBoolean("nightmode", false)
                var color = "#000000"
                if (isNightMode) {
                    color = "#FFFFFF"
                }
                // From API 24 (N) the flags overload of Html.fromHtml is used, while older
                // versions have only the single-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    viewHolder.binding.tvXaxisLabel.text =
                        Html.fromHtml(
                            "<b>" + "<font color=\"" + color + "\">" + xLabel + "</font>" + "</b>",
                            Html.FROM_HTML_MODE_LEGACY
                        )

                    viewHolder.binding.tvYaxisLabel.text =
                        Html.fromHtml(
                            "<b>" + "<font color=\"" + color + "\">" + yLabel + "</font>" + "</b>",
                            Html.FROM_HTML_MODE_LEGACY
                        )
                } else {
                    viewHolder.binding.tvXaxisLabel.text =
                        Html.fromHtml("<b>" + "<font color=\"" + color + "\">" + xLabel + "</font>" + "</b>")

                    viewHolder.binding.tvYaxisLabel.text =
                        Html.fromHtml("<b>" + "<font color=\"" + color + "\">" + yLabel + "</font>" + "</b>")
                }
            }
            viewHolder.binding.rvHistogramBarList.layoutManager = LinearLayoutManager(
                context,LinearLayoutManager.VERTICAL,
                false
            )

            graphs?.get(position)?.let { graph ->
                graph.graphType?.let { graphType ->
                    if (graphType.equals("2 bar", ignoreCase = false)) {
                        viewHolder.binding.btnPlayTrackerInitial.visibility = View.VISIBLE
                        graph.graphData?.userTotalTime?.let {
                            viewHolder.binding.tvTotalTimeYouValue.text =
                                it
                        }

                        graph.graphData?.topperTotalTime?.let {
                            viewHolder.binding.tvTotalTimeTopperValue.text =
                                it
                        }
                    } else {
                        viewHolder.binding.btnPlayTrackerInitial.visibility = View.GONE
                    }
                    // Rows come from the map's keys in iteration order. Passing -1, -1 starts the
                    // nested adapter with no row selected and no bar highlighted. A null map
                    // leaves the list without a new adapter.
                    val barGraphValues: Map<String, Any>? = graph.graphData?.barGraphVals

                    if (barGraphValues != null) {
                        viewHolder.binding.rvHistogramBarList.adapter =
                            BarGraphRowsAdapter(
                                context, barGraphValues.keys.toList(), barGraphValues, graphType, maxX, -1, -1
                            )
                    }
                }
            }

        } catch (e: Exception) {
            // Any failure in the label, scale or adapter setup hides the axis, the total-time
            // layout and the bar list for this card.
            e.printStackTrace()
            viewHolder.binding.viewXaxis.visibility = View.GONE
            viewHolder.binding.llTotalTimeLayout.visibility = View.GONE
            viewHolder.binding.rvHistogramBarList.visibility = View.GONE

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            TotalTimeHistogramBinding.bind(
                LayoutInflater.from(context)
                    .inflate(R.layout.recycler_item_bar_graphs, null, false)
            )
        return HeaderViewHolder(binding)
    }

    /**
     * Returns the tick values step, 2·step, 3·step, 4·step and 5·step, where step = maxX / 5 by
     * integer division. onBindViewHolder calls this only with multiples of five, so the last value
     * equals maxX. For an input of 7 the result would be 1 to 5.
     */
    fun buildScaleValues(maxX: Int): List<Int> {
        val scaleList: MutableList<Int> = ArrayList()
        try {
            val step = maxX / 5
            var scale0 = step
            scaleList.add(scale0)
            scale0 += step
            scaleList.add(scale0)
            scale0 += step
            scaleList.add(scale0)
            scale0 += step
            scaleList.add(scale0)
            scale0 += step
            scaleList.add(scale0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return scaleList
    }
}
