/*
 * Shows an EldeToModel as a RecyclerView list: an optional expert-feedback row first, then one
 * section row per key of getTabdata(). Each section row shows its own nested vertical list through
 * SummaryAdapter. getItemViewType, getItemCount and onBindViewHolder share one layout rule: when
 * expertFeedback is non-null, position 0 is the feedback row and each section index is position
 * minus one. View type 0 inflates the feedback layout, 1 inflates the section layout, and any
 * other type gets a LayoutHolder row. Exceptions during type lookup and binding are caught and
 * printed, not thrown.
 */
package analysis

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.eldeto.ui.SummaryAdapter
import app.binding.DynamicRootBinding
import app.binding.EdgeMockListBinding
import app.binding.RadioRowBinding
import app.ui.holders.LayoutHolder
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.aimentoring.EldeToModel
import androidx.viewbinding.ViewBindings

/**
 * context is used for inflation and nested adapters; a null eldeToModel gives an empty list.
 */
class EldeToAdapter(
    private val context: Context,
    private val eldeToModel: EldeToModel?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Returns 0 for the feedback row, 1 for a section row, and -1 when there is neither feedback
     * nor tab data or when an exception is thrown; with feedback and 3 tabs, position 0 gives 0
     * and positions 1 to 3 give 1.
     */
    override fun getItemViewType(position: Int): Int {
        return try {
            val model = eldeToModel
            if (model?.expertFeedback != null) {
                // With feedback but no tab data every position maps to 0, and getItemCount then
                // reports 1, so only position 0 is asked for.
                if (position == 0) 0 else (if (model.getTabdata() != null && model.getTabdata()!!.size > 0) 1 else 0)
            } else {
                // -1 routes to the else branch of onCreateViewHolder.
                if (model?.getTabdata() != null && model.getTabdata()!!.size > 0) 1 else -1
            }
        } catch (e: Exception) {
            e.printStackTrace()
            -1
        }
    }

    /**
     * Count is the feedback row (0 or 1) plus the number of tab entries: feedback with 4 tabs
     * gives 5, 4 tabs alone give 4, feedback alone gives 1, and a null model gives 0.
     */
    override fun getItemCount(): Int {
        var size = 0
        if (eldeToModel != null) {
            if (eldeToModel.expertFeedback != null) {
                size = if (eldeToModel.getTabdata() != null && eldeToModel.getTabdata()!!.size > 0) {
                    1 + eldeToModel.getTabdata()!!.size
                } else {
                    1
                }
            } else if (eldeToModel.getTabdata() != null && eldeToModel.getTabdata()!!.size > 0) {
                size = eldeToModel.getTabdata()!!.size
            }
        }
        return size
    }

    /**
     * Layouts are inflated with a null parent, so the root LayoutParams declared in XML are not
     * applied.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val view: View = LayoutInflater.from(context)
                    .inflate(R.layout.summary_ai_expert_feedback, null, false)
                // A missing required child throws NullPointerException naming the resource, so a
                // layout mismatch fails at creation rather than at bind.
                val heading = ViewBindings.findChildViewById(view, R.id.expert_feedback_txt) as TextView?
                if (heading == null) {
                    val missingId = view.resources.getResourceName(R.id.expert_feedback_txt)
                    throw NullPointerException("Missing required view with ID: $missingId")
                }
                // The cast requires the feedback layout's root to be a LinearLayout, otherwise a
                // ClassCastException is thrown.
                ExpertFeedbackViewHolder(DynamicRootBinding(view as LinearLayout, heading, 1))
            }

            1 -> {
                val view: View = LayoutInflater.from(context)
                    .inflate(R.layout.summary_ai_row, null, false)
                // The section row needs both the heading and the nested list; either one missing
                // throws with its resource name.
                val heading = ViewBindings.findChildViewById(view, R.id.heading) as TextView?
                if (heading != null) {
                    val recyclerViewEldeTo =
                        ViewBindings.findChildViewById(view, R.id.recycler_view_eldeto) as RecyclerView?
                    if (recyclerViewEldeTo != null) {
                        SectionViewHolder(
                            RadioRowBinding(
                                view as LinearLayout,
                                heading,
                                recyclerViewEldeTo
                            )
                        )
                    } else {
                        val missingId = view.resources.getResourceName(R.id.recycler_view_eldeto)
                        throw NullPointerException("Missing required view with ID: $missingId")
                    }
                } else {
                    val missingId = view.resources.getResourceName(R.id.heading)
                    throw NullPointerException("Missing required view with ID: $missingId")
                }
            }

            else -> {
                // Catches every other type, including the -1 from getItemViewType.
                LayoutHolder(EdgeMockListBinding.inflateRow(LayoutInflater.from(context)))
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        try {
            if (holder is ExpertFeedbackViewHolder) {
                // The feedback string is parsed as HTML; without feedback the text is cleared so a
                // recycled holder shows nothing stale.
                if (eldeToModel != null && eldeToModel.expertFeedback != null) {
                    (holder.binding.underlineView as TextView).text = Html.fromHtml(eldeToModel.expertFeedback)
                } else {
                    (holder.binding.underlineView as TextView).text = ""
                }
            } else if (holder is SectionViewHolder) {
                try {
                    // with expert feedback shown, the first row is taken by it
                    val i = if (eldeToModel!!.expertFeedback != null) position - 1 else position
                    // Keys are taken in the map's iteration order; with feedback present, position
                    // 2 gives i = 1, the second key, and an out-of-range index is swallowed by the
                    // inner catch.
                    val sectionKey = eldeToModel.getTabdata()?.keys?.elementAt(i) as String
                    holder.binding.label.text = sectionKey
                    (holder.binding.option as RecyclerView).layoutManager = LinearLayoutManager(context, 1, false)
                    // When getSingleTabdata returns null the adapter is set to null, clearing any
                    // adapter left on a recycled holder.
                    holder.binding.option.adapter =
                        eldeToModel.getSingleTabdata(sectionKey)?.let {
                            SummaryAdapter(
                                context,
                                it,
                                true
                            )
                        }
                } catch (_: Exception) {
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    class ExpertFeedbackViewHolder(val binding: DynamicRootBinding) :
        RecyclerView.ViewHolder(binding.root as LinearLayout)

    class SectionViewHolder(val binding: RadioRowBinding) :
        RecyclerView.ViewHolder(binding.container)


}
