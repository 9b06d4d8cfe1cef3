/*
 * Builds the shared result image's table from a list of string rows picked once at construction:
 * the share data's table if it has one, else the analysis table, else none. Position 0 is the
 * headings row and binds no values. Positions 1 to rows.size each show row position-1, and the
 * last of them uses the bold layout.
 */
package app.discuss.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.analytics.AnalysisBaseModel
import `in`.quaralix.prep.data.dto.testsummary.SummeryBaseResponse

/**
 * The result table drawn into a shared result's image: the headings row, then one row per table
 * row (seven values, the third shown after "/"), the last row bold. The share data's table comes
 * first, as on the screen.
 */
class SummaryTableAdapter(
    private val context: Context,
    private val title: String,
    analysis: AnalysisBaseModel,
    shareData: SummeryBaseResponse?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Even with no table at all, the adapter still shows the headings row.
     */
    private val rows: List<List<String>> = shareData?.tableList ?: analysis.tableList ?: emptyList()

    class RowHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * One extra item for the headings, so 3 table rows give 4 items.
     */
    override fun getItemCount(): Int = rows.size + 1

    /**
     * Position 0 is checked first, so with no rows the single item is the headings, not a bold
     * row. With 3 rows, position 3 is the bold one.
     */
    override fun getItemViewType(position: Int): Int = when (position) {
        0 -> 0
        rows.size -> 2
        else -> 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layout = when (viewType) {
            0 -> R.layout.image_item_layout
            2 -> R.layout.text_item_bold_layout
            else -> R.layout.text_item_layout
        }
        return RowHolder(LayoutInflater.from(context).inflate(layout, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (position == 0) return
        // Each row must hold at least seven values. The third goes to text7 with a "/" in front,
        // so "8" shows as "/8". The others map in order to text1 through text6.
        val row = rows[position - 1]
        val view = holder.itemView
        view.findViewById<TextView>(R.id.text1).text = "" + row[0]
        view.findViewById<TextView>(R.id.text2).text = "" + row[1]
        view.findViewById<TextView>(R.id.text7).text = "/" + row[2]
        view.findViewById<TextView>(R.id.text3).text = "" + row[3]
        view.findViewById<TextView>(R.id.text4).text = "" + row[4]
        view.findViewById<TextView>(R.id.text5).text = "" + row[5]
        view.findViewById<TextView>(R.id.text6).text = "" + row[6]
    }
}
