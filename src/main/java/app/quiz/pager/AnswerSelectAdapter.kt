/*
 * Shows the answer options of a question as a selectable list with one row marked as chosen. Like
 * the review list, it takes either per-option variant lists with an index or a flat list of
 * strings, and whichever is set drives the count and the text. Every row uses one layout.
 * getItemViewType only separates the row at selectedIndex, and onBindViewHolder sets the checked
 * or unchecked icon from the same comparison. All answer text passes through decodeAnswer and then
 * Html.fromHtml.
 */
package app.quiz.pager

import android.content.Context
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.NewsDatesBinding
import androidx.viewbinding.ViewBindings
import `in`.quaralix.prep.R
import java.net.URLDecoder

class AnswerSelectAdapter
     : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    lateinit var context: Context

    // Set only by the first constructor; when it is null, the rows come from singleAnswers.
    var answerDataList:List<List<String>>? = null
    // Zero-based row that gets the checked icon; a value that matches no position, such as -1,
    // leaves every row unchecked.
    var selectedIndex:Int = 0
    var answerIndex = 0
    var singleAnswers:List<String>? = null

    constructor(
        context: Context,
        answerDataList: List<List<String>>,
        selectedIndex: Int,
        answerIndex: Int
    )  {
        this.context = context
        this.answerDataList = answerDataList
        this.selectedIndex = selectedIndex
        this.answerIndex = answerIndex
    }

    constructor(
        context: Context,
        singleAnswers: List<String>,
        selectedIndex: Int
    ) {
        this.context = context
        this.selectedIndex = selectedIndex
        this.singleAnswers = singleAnswers
    }

    // The flat list wins when present; otherwise answerDataList must be set, since the !! throws
    // on null.
    override fun getItemCount(): Int {
        if (singleAnswers!=null) {
            return singleAnswers!!.size
        }
        return answerDataList!!.size
    }

    override fun getItemViewType(position: Int): Int {
        // Both view types inflate the same layout in onCreateViewHolder; the type only keeps the
        // selected row apart in RecyclerView's per-type recycling.
        if (position == selectedIndex) {
           return 1
        }

        return 0
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val androidViewViews = LayoutInflater.from(context)
            .inflate(R.layout.recycler_item_obviren_answer_selected, null, false)

            val activeTestName = ViewBindings.findChildViewById(androidViewViews, R.id.iv_option) as AppCompatImageView?
            if (activeTestName != null) {
                val testName = ViewBindings.findChildViewById(androidViewViews, R.id.tv_answer) as AppCompatTextView?
                if (testName != null) {
                    // The binding takes the RelativeLayout root, the iv_option image and the
                    // tv_answer text. A missing id throws a NullPointerException naming it.
                    return AnswerSelectHolder(
                            NewsDatesBinding(
                                androidViewViews as RelativeLayout,
                                activeTestName,
                                testName,
                                2
                            )
                    )
                } else {
                    throw NullPointerException(
                            "Missing required view with ID: ".plus(
                                androidViewViews.getResources().getResourceName(
                                    R.id.tv_answer
                                )
                            )
                    )
                }
            } else {
                throw NullPointerException(
                        "Missing required view with ID: ".plus(
                            androidViewViews.getResources().getResourceName(
                                    R.id.iv_option
                            )
                        )
                )
            }
    }

    override fun onBindViewHolder(
    holder: RecyclerView.ViewHolder,
    position: Int
    ) {
        (holder as AnswerSelectHolder).apply {
            // An exception from indexing or parsing is only logged. It also skips the
            // icon update below, so the row keeps what it showed before it was recycled.
            try {
                if (answerDataList!=null) {
                    // Rows with several entries use answerIndex, and single-entry rows use entry
                    // 0, as in the review list.
                    val currentAnswer = if (answerDataList!![position].size > 1)
                        answerDataList!![position][answerIndex] else answerDataList!![position][0]
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        (holder.binding.patchView as TextView).text =
                            Html.fromHtml(
                                decodeAnswer(currentAnswer), 0
                            )
                    } else {
                        (holder.binding.patchView as TextView).text =
                            Html.fromHtml(
                                decodeAnswer(currentAnswer)
                            )
                    }
                }

                if (answerDataList==null) {
                    // The null check leaves the text untouched when singleAnswers is absent.
                    val currentAnswer = singleAnswers?.get(position)
                    if (currentAnswer != null) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            (holder.binding.patchView as TextView).text =
                                Html.fromHtml(
                                    decodeAnswer(currentAnswer), 0
                                )
                        } else {
                            (holder.binding.patchView as TextView).text =
                                Html.fromHtml(
                                    decodeAnswer(currentAnswer)
                                )
                        }
                    }
                }

                // Uses the same test as getItemViewType, so the icon follows selectedIndex as it
                // was when the row was bound.
                if (position == selectedIndex) {
                    (holder.binding.datesList as ImageView).setImageResource(R.drawable.answer_checked)
                } else {
                    (holder.binding.datesList as ImageView).setImageResource(R.drawable.answer_unchecked)
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }

    // Text that is not valid URL encoding is used as it is.
    private fun decodeAnswer(text: String): String =
        try {
            // URLDecoder turns "+" into a space and "%25" into "%", so "50%25" becomes "50%". A
            // lone "50%" is malformed and makes decode throw IllegalArgumentException, which the
            // catch handles.
            URLDecoder.decode(text, "UTF-8")
        } catch (e: IllegalArgumentException) {
            text
        }

    class AnswerSelectHolder(val binding: NewsDatesBinding)
        : RecyclerView.ViewHolder(binding.relativeRoot)
}
