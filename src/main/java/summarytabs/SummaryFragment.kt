/*
 * Builds the tab in code: a vertical column inside a ScrollView holds a title from the "pageInfo"
 * argument. When LargeDataHandler has a summary model, the inflated topview_analysis card goes
 * under the title. Each score list is read as value, out-of and a third entry; a list that is null
 * or shorter than three leaves its views as inflated.
 */
package summarytabs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.manipulation.LargeDataHandler

/**
 * The "Summary" tab: the exam's name over the score card of the attempt on screen (right, wrong,
 * score, time, percentile and accuracy, each as value / out of and its third entry).
 */
class SummaryFragment : Fragment() {

    companion object {
        @JvmStatic
        fun newInstance(pageInfo: String?) = SummaryFragment().apply {
            arguments = Bundle().apply { putString("pageInfo", pageInfo) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val column = LinearLayout(requireContext())
        column.orientation = LinearLayout.VERTICAL
        column.addView(TextView(requireContext()).apply {
            id = R.id.tv_title
            text = arguments?.getString("pageInfo") ?: ""
        })
        LargeDataHandler.getInstance()?.summaryData?.summeryModel?.let { model ->
            val card = inflater.inflate(R.layout.topview_analysis, column, false)
            // Fills one row: the pair view gets "list[0] / list[1]" and the third view gets
            // list[2], and a pair id of 0 skips the first view. For example, ["42", "100", "12%"]
            // shows "42 / 100" and "12%".
            fun show(pair: Int, third: Int, list: List<String>?) {
                if (list == null || list.size < 3) return
                if (pair != 0) card.findViewById<TextView>(pair).text = list[0] + " / " + list[1]
                card.findViewById<TextView>(third).text = list[2]
            }
            show(R.id.right2, R.id.right3, model.rightList)
            show(R.id.wrong2, R.id.wrong3, model.wrongList)
            show(R.id.score2, R.id.score3, model.scoreList)
            show(R.id.perc2, R.id.perc3, model.percentileList)
            // The time and accuracy rows show the first entry on its own, with no out-of part, and
            // skip the second entry.
            model.timeList?.takeIf { it.size >= 3 }?.let {
                card.findViewById<TextView>(R.id.time1).text = it[0]
                card.findViewById<TextView>(R.id.time3).text = it[2]
            }
            model.accuracyList?.takeIf { it.size >= 3 }?.let {
                card.findViewById<TextView>(R.id.acc1).text = it[0]
                card.findViewById<TextView>(R.id.acc3).text = it[2]
            }
            column.addView(card)
        }
        return ScrollView(requireContext()).apply { addView(column) }
    }
}
