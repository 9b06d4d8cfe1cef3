/*
 * Binds one row per key of a bar graph: a label plus a nested list of IndicatorBarAdapter bars
 * built from that key's entry in the values map. For "1 bar" the entry is a single Double, and for
 * "2 bar" it is a map whose values become the bars. This adapter is also the
 * BarGraphSelectionListener handed to every nested adapter. A bar click calls onSelectionChanged,
 * which stores the clicked row and bar index and rebinds the old and new rows. Rebinding builds a
 * fresh nested adapter, and only the selected row highlights that bar and carries a heading and
 * indicators.
 */
package analytics

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.BarGraphYAxisBinding
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.analytics.IndicatorData
import app.BarGraphSelectionListener
import ui.holders.ImageViewHolder

class BarGraphRowsAdapter(
    private val context: Context,
    private val items: List<String>?,
    private val values: Map<String, Any>,
    private val graphType: String,
    private val maxValue: Int,
    private var selectedPosition: Int,
    private var topperPosition: Int
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), BarGraphSelectionListener {

    /**
     * A null or empty key list yields no rows.
     */
    override fun getItemCount(): Int = if(items != null && items.isNotEmpty()) items.size else 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ImageViewHolder
        // Any failing cast or lookup below is caught and printed, so the row keeps whatever had
        // been bound before the failure.
        try {
            (viewHolder.binding.viewTopDivider as View).visibility = View.GONE

            viewHolder.binding.tvYaxisValName.text = items?.get(position)
            (viewHolder.binding.rvProgressBars as RecyclerView).layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            // Any other graph type sets only the label and the layout manager, and no new adapter
            // is set for the nested list.
            when (graphType) {
                "1 bar" -> {
                    val value = values[items?.get(position)] as Double
                    if (position == selectedPosition) {
                        // For key "Maths" with value 42.0 the heading is "Maths % users", then a
                        // line break, then "scored 42.0".
                        val indicatorHeading =
                            items?.get(position) + " % users \nscored " + value
                        viewHolder.binding.rvProgressBars.adapter = IndicatorBarAdapter(
                            context,
                            listOf(
                                values[items?.get(position)] as Double
                            ), maxValue, position, topperPosition,
                            this, indicatorHeading, emptyList(), graphType
                        )
                    } else {
                        // Unselected rows pass -1 as the highlight index, so no bar is highlighted
                        // and no heading or indicators are supplied.
                        viewHolder.binding.rvProgressBars.adapter = IndicatorBarAdapter(
                            context,
                            listOf(
                                values[items?.get(position)] as Double
                            ), maxValue, position, -1,
                            this, "", emptyList(), graphType
                        )
                    }
                }
                "2 bar" -> {
                    @Suppress("UNCHECKED_CAST")
                    val barGraphValues: List<Double> = (values[items?.get(position)] as Map<String, Double>).values.toList()
                    val indicators: List<IndicatorData>
                    if (position == selectedPosition) {

                        indicators =
                            listOf(
                                IndicatorData(
                                    "You", R.color.progress_light_blue_gradient_start,(barGraphValues[0] as Number).toDouble()
                                ),
                                IndicatorData(
                                    "Topper", R.color.progress_orange_gradient_start,(barGraphValues[1] as Number).toDouble()
                                )
                            )

                        viewHolder.binding.rvProgressBars.adapter = IndicatorBarAdapter(
                            context,
                            barGraphValues,
                            maxValue,
                            position,
                            topperPosition,
                            this,
                            items!![position],
                            indicators,
                            graphType
                        )

                    } else {

                        viewHolder.binding.rvProgressBars.adapter = IndicatorBarAdapter(
                            context,
                            barGraphValues,
                            maxValue,
                            position,
                            -1,
                            this,
                            "",
                            emptyList(),
                            graphType
                        )

                    }
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = BarGraphYAxisBinding.inflate(LayoutInflater.from(context))
        return ImageViewHolder(binding)
    }

    override fun onSelectionChanged(position: Int, topperPosition: Int) {
        // The old row is captured before it is overwritten so that both the previously and newly
        // selected rows get rebound. The value -1 (NO_POSITION), passed when nothing is selected
        // yet, has no row to refresh.
        val previousSelection = selectedPosition
        this.topperPosition = topperPosition
        selectedPosition = position
        if (previousSelection != RecyclerView.NO_POSITION) {
            notifyItemChanged(previousSelection)
        }
        notifyItemChanged(selectedPosition)
    }
}
