/*
 * Lists label and value pairs from QuizMeta items, one row per item, for the quiz summary card.
 * onCreateViewHolder inflates the summary row and binds its two text views by hand, and
 * onBindViewHolder copies one item's nText and nVal into them. A null or empty list yields no
 * rows, so the !! reads in onBindViewHolder only run when metaList has items.
 */
package app.quiz.pager

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.DualTextBinding
import androidx.viewbinding.ViewBindings
import `in`.quaralix.prep.R
import `in`.quaralix.prep.obviren.data.models.QuizMeta

class QuizMetaAdapter(val context: Context,val metaList:List<QuizMeta>?)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Inflated without a parent. The root must be a RelativeLayout holding
        // tv_quiz_summary_text and tv_quiz_summary_val, or a NullPointerException names the
        // missing id.
        val androidViewViews = LayoutInflater.from(context)
                .inflate(R.layout.recycler_item_obviren_news_dynamic_summary, null, false)

        val activeTestName = ViewBindings.findChildViewById(androidViewViews, R.id.tv_quiz_summary_text) as AppCompatTextView?
        if (activeTestName != null) {
            val testName = ViewBindings.findChildViewById(androidViewViews, R.id.tv_quiz_summary_val) as AppCompatTextView?
            if (testName != null) {
                return QuizMetaHolder(
                        DualTextBinding(
                                androidViewViews as RelativeLayout,
                                activeTestName,
                                testName
                        )
                )
            } else {
                throw NullPointerException(
                        "Missing required view with ID: ".plus(
                                androidViewViews.getResources().getResourceName(
                                        R.id.tv_quiz_summary_val
                                )
                        )
                )
            }
        } else {
            throw NullPointerException(
                    "Missing required view with ID: ".plus(
                            androidViewViews.getResources().getResourceName(
                                    R.id.tv_quiz_summary_text
                            )
                    )
            )
        }

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as QuizMetaHolder).apply {
            // nText goes to the label (tv_quiz_summary_text) and nVal to the value view.
            (binding.tvBelowGraph as AppCompatTextView).text = metaList!![position].nText
            (binding.tvCount as AppCompatTextView).text = metaList!![position].nVal
        }
    }

    override fun getItemCount(): Int {
        // The contract of isNullOrEmpty lets metaList.size compile here without a null check.
        return if(!metaList.isNullOrEmpty()) metaList.size else 0
    }

    /**
     * Holds the binding so onBindViewHolder can set both texts.
     */
    class QuizMetaHolder(val binding: DualTextBinding)
        : RecyclerView.ViewHolder(binding.root)
}
