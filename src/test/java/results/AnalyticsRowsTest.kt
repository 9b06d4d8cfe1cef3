/*
 * Binds an analytics adapter's rows for two hand-built blocks and checks the charts they draw,
 * then binds one row of an analysis table adapter. The first test reads each row's view type,
 * creates a holder of that type on a bare RecyclerView and binds it. Creation and binding
 * therefore run without any layout pass. A second adapter, over a block whose x values are all
 * negative, checks where the line chart's x axis begins. The second test checks that a table row's
 * cells land in its text views.
 */
package results
import analysis.AnalysisAdapter
import analytics.AnalyticsAdapter
import android.widget.TextView
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.analytics.AnalysisBaseModel
import `in`.quaralix.prep.data.dto.testsummary.SummeryModel
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import `in`.quaralix.prep.data.dto.analytics.Blocks
import `in`.quaralix.prep.data.dto.analytics.BlocksData
import `in`.quaralix.prep.data.dto.analytics.Legends
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import ui.holders.LinkViewHolder
import ui.holders.MediaViewHolder

/** The analytics rows: the percentile curve and the sectional bar group of a result analysis tab. */
@RunWith(RobolectricTestRunner::class)
class AnalyticsRowsTest {

    @Test
    fun thePercentileCurveHighlightsTheUsersScoreAndTheBarsAreGroupedBySection() {
        // The set-up FragmentActivity serves as both the first and the third constructor argument
        // of AnalyticsAdapter.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val curve = Blocks().apply {
            blocktype = "wfallchart"
            title = "Percentile vs score"
            data = BlocksData().apply {
                // The values are given unsorted. Sorted separately, x becomes 10, 20, 30 and y
                // becomes 40, 70, 90. The user's x of 20 therefore lands on the point with y 70,
                // not on its unsorted partner 40.
                xvals = mutableListOf(30.0, 10.0, 20.0)
                yvals = mutableListOf(90.0, 40.0, 70.0)
                user = 20.0
            }
        }
        val bars = Blocks().apply {
            blocktype = "verticalbargroup"
            title = "Sectional marks"
            labels = listOf("Maths", "English")
            verticalbarlegend = listOf(Legends().apply { name = "You"; color = "#2196F3" })
            dataset = listOf(listOf(12.0, 8.0))
            // The bar data set is supplied ready-made alongside the raw dataset. Its entries at x
            // 0 and 1 match the two labels.
            barDataSets = mutableListOf<IBarDataSet>(BarDataSet(listOf(BarEntry(0f, 12f), BarEntry(1f, 8f)), "You"))
        }
        val swipes = mutableListOf<String>()
        // The swipe listener records each side it is told of. Binding is expected to report none,
        // as checked after the bar row.
        val adapter = AnalyticsAdapter(activity, listOf(curve, bars), activity, 1,
            object : AnalyticsAdapter.SwipeListener {
                override fun onSwipe(side: String, swipeDiff: Float) {
                    swipes += side
                }
            })
        val parent = RecyclerView(activity)

        // View type 6 is the wfallchart row and 8 the vertical bar group. The holders are cast to
        // the classes those types create.
        assertEquals(6, adapter.getItemViewType(0))
        val line = adapter.createViewHolder(parent, 6) as LinkViewHolder
        adapter.bindViewHolder(line, 0)
        assertEquals("Percentile vs score", line.binding.valueView.text.toString())
        assertEquals(View.VISIBLE, line.binding.chartContainer.visibility)
        // x and y are sorted apart and paired by rank.
        val set = line.binding.chart.data.getDataSetByIndex(0) as LineDataSet
        assertEquals(listOf(10f to 40f, 20f to 70f, 30f to 90f), set.values.map { it.x to it.y })
        // Exactly one highlight is expected, at the user's point.
        val own = line.binding.chart.highlighted!!.single()
        assertEquals(20f, own.x, 0f)
        assertEquals(70f, own.y, 0f)

        assertEquals(8, adapter.getItemViewType(1))
        val group = adapter.createViewHolder(parent, 8) as MediaViewHolder
        adapter.bindViewHolder(group, 1)
        assertEquals("Sectional marks", group.binding.captionText.text.toString())
        assertEquals(View.VISIBLE, group.binding.contentContainer.visibility)
        val chart = group.binding.barChart
        // The bar width is 0.8. An x axis maximum of 2 leaves room for bars at 0 and 1, and the
        // formatter maps index 1 to the second label.
        assertEquals(0.8f, chart.data.barWidth, 0.0001f)
        assertEquals(2f, chart.xAxis.axisMaximum, 0f)
        assertEquals("English", chart.xAxis.valueFormatter.getFormattedValue(1f))
        assertEquals(emptyList<String>(), swipes)

        // Scores below zero: the axis starts at the lowest one.
        val below = Blocks().apply {
            blocktype = "wfallchart"
            data = BlocksData().apply { xvals = mutableListOf(-3.0, -9.0, -6.0); yvals = mutableListOf(20.0, 50.0, 80.0) }
        }
        // The new adapter reuses the first adapter's listener, read back through its swipeListener
        // property.
        val low = AnalyticsAdapter(activity, listOf(below), activity, 1, adapter.swipeListener)
        val lowLine = low.createViewHolder(parent, 6) as LinkViewHolder
        low.bindViewHolder(lowLine, 0)
        // Of the x values -3, -9 and -6, the lowest is -9, so the axis starts there rather than at
        // zero.
        assertEquals(-9f, lowLine.binding.chart.xAxis.axisMinimum, 0f)
    }

    @Test
    fun everyRowOfTheAnalysisTableShowsItsValues() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Each table row is a name followed by six figures.
        val analysis = AnalysisBaseModel().apply {
            summeryModel = SummeryModel()
            tableList = listOf(listOf("Quant", "8", "10", "2", "6.5", "80", "12"), listOf("English", "5", "10", "3", "4", "62", "9"),
                listOf("Total", "13", "20", "5", "10.5", "72", "21"))
        }
        val adapter = AnalysisAdapter(activity, analysis)
        val parent = RecyclerView(activity)

        // Position 3 binds the English row, the second of the three lists, with view type 0.
        assertEquals(0, adapter.getItemViewType(3))
        val row = adapter.createViewHolder(parent, 0)
        adapter.bindViewHolder(row, 3)
        assertEquals("English", row.itemView.findViewById<TextView>(R.id.text1).text.toString())
        assertEquals("5", row.itemView.findViewById<TextView>(R.id.text2).text.toString())
    }
}
