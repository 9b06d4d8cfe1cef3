/*
 * Shows a RecyclerView list of collapsible FAQ entries, where each item is a list holding subtitle
 * HTML at index 0 and expandable title HTML at index 1. Expansion state lives in expandedPositions
 * as stringified positions. onBindViewHolder reads it to set visibility, and
 * ExpandToggleClickListener changes it on header taps, so the state survives view recycling. Links
 * inside the expandable text go through LinkClickHandler, which uses this adapter's context to
 * start activities.
 */
package app.adapter

import android.content.Context
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import app.analytics.adapter.TopicHolder
import app.binding.ScrollFormBinding
import androidx.viewbinding.ViewBindings
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.eventbus.ScrollParentView

class FaqAdapter(
    val context: Context,
    val itemsList: List<Any>,
    val onScrollParentView: (ScrollParentView) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Tracks the expanded item positions (as strings)
    var expandedPositions: MutableList<String> = ArrayList()

    override fun getItemCount(): Int = itemsList.takeIf { it.isNotEmpty() }?.size ?: 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as TopicHolder
        // Each item must be a List with at least two elements; any other type or a shorter list
        // throws here or at the index reads below.
        val item = itemsList[position] as List<*>

        // Bind the subtitle (HTML) from item[0]
        val subtitle = item[0] as String?
        if (subtitle != null) {
            // Only reached for non-null text, so a null entry keeps whatever a recycled view
            // showed before. From API 24 the flagged overload applies legacy block spacing, and
            // trim drops the trailing newlines that fromHtml adds.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                viewHolder.binding.subtitleText.text =
                    Html.fromHtml(subtitle, Html.FROM_HTML_MODE_LEGACY).trim()
            } else {
                viewHolder.binding.subtitleText.text =
                    Html.fromHtml(subtitle).trim()
            }
        }

        // Bind the title (HTML) from item[1]
        val title = item[1] as String?
        if (title != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                viewHolder.binding.titleText.text =
                    Html.fromHtml(title, Html.FROM_HTML_MODE_LEGACY).trim()
            } else {
                viewHolder.binding.titleText.text =
                    Html.fromHtml(title).trim()
            }
        }

        // Set the movement method to handle link clicks
        viewHolder.binding.titleText.movementMethod = LinkClickHandler(this)

        // Show or hide the expanded section based on tracked state.
        if (expandedPositions.contains(position.toString())) {
            viewHolder.binding.titleText.visibility = View.VISIBLE
        } else {
            viewHolder.binding.titleText.visibility = View.GONE
        }

        // Set the click listener to toggle expand/collapse
        viewHolder.binding.header.setOnClickListener(
            ExpandToggleClickListener(this, position, viewHolder)
        )
    }

    /**
     * Inflated against the parent without attaching it, so RecyclerView's layout params apply to
     * the row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.recycler_item_live_row_faq_list, parent, false)
        var missingId = R.id.ll_base
        // Required children are looked up in turn, and missingId is updated before each lookup so
        // the exception names the first view the layout lacks. The root must itself be a
        // NestedScrollView, and it is passed twice to the binding.
        val baseLayout = ViewBindings.findChildViewById(view, R.id.ll_base) as LinearLayout?
        if (baseLayout != null) {
            missingId = R.id.ll_faq_question_layout
            val questionLayout = ViewBindings.findChildViewById(view, R.id.ll_faq_question_layout) as LinearLayout?
            if (questionLayout != null) {
                missingId = R.id.rl_readmore_less_layout
                val readMoreLayout = ViewBindings.findChildViewById(view, R.id.rl_readmore_less_layout) as RelativeLayout?
                if (readMoreLayout != null) {
                    val scrollView = view as NestedScrollView
                    missingId = R.id.tv_answer
                    val answerText = ViewBindings.findChildViewById(view, R.id.tv_answer) as AppCompatTextView?
                    if (answerText != null) {
                        missingId = R.id.tv_question
                        val questionText = ViewBindings.findChildViewById(view, R.id.tv_question) as AppCompatTextView?
                        if (questionText != null) {
                            val binding = ScrollFormBinding(
                                scrollView, baseLayout, questionLayout, readMoreLayout, scrollView,
                                answerText, questionText
                            )
                            return TopicHolder(binding)
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the id into a readable
        // name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
