/*
 * Renders the answer options of one reviewed question as a RecyclerView list, marking the correct
 * option and the option the user got wrong. Options come either from a list of per-option variant
 * lists plus an index that picks the variant, or from a flat list of URL-encoded strings. The
 * constructor used decides which source applies, and getItemCount and onBindViewHolder branch on
 * whether singleAnswers is set. getItemViewType compares the 1-based option number with userAnswer
 * and correctAnswer, onCreateViewHolder picks a layout for each type, and onBindViewHolder fills
 * in the option label and the HTML answer text.
 */
package app.quiz.pager

import android.content.Context
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.BarItemBinding
import app.binding.CardHeaderBinding
import app.binding.TextRootBinding
import app.jalrinia.AppContainer
import androidx.viewbinding.ViewBindings
import `in`.quaralix.prep.R
import java.net.URLDecoder

class AnswerReviewAdapter
    : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    lateinit var context: Context

    // Each row holds the variants of one option, and answerIndex chooses among them. The flat-list
    // constructor leaves this unset, so it may only be read while singleAnswers is null, or the
    // lateinit access throws.
    lateinit var answerDataList: List<List<String>>
    var answerIndex = 0
    // Option numbers are compared as 1-based decimal strings, such as "2" for the second row;
    // userAnswer may instead hold "unattempted".
    var userAnswer = ""
    var correctAnswer = ""
    // Non-null only through the second constructor, and then it takes priority over answerDataList
    // in every method.
    var singleAnswers:List<String>? = null

    constructor(
            context: Context,
            answerDataList: List<List<String>>,
            answerIndex: Int,
            userAnswer: String,
            correctAnswer: String

    )  {
        this.context = context
        this.answerDataList = answerDataList
        this.answerIndex = answerIndex
        this.userAnswer = userAnswer
        this.correctAnswer = correctAnswer

    }

    constructor(
        context: Context,
        singleAnswers: List<String>,
        userAnswer: String,
        correctAnswer: String

    ) {
        this.context = context
        this.singleAnswers = singleAnswers
        this.userAnswer = userAnswer
        this.correctAnswer = correctAnswer

    }

    // Counts the flat list when it is set; otherwise it reads answerDataList, which the first
    // constructor must have set.
    override fun getItemCount(): Int {
        if(singleAnswers!=null){
            return singleAnswers?.size!!
        }
        return answerDataList.size
    }

    // 1 marks the correct option, 2 the option the user picked wrongly
    override fun getItemViewType(position: Int): Int {

        // Worked case: correctAnswer "3" and userAnswer "2" give type 1 at position 2, type 2 at
        // position 1 and 0 elsewhere. When both are "2", position 1 passes the first test and
        // becomes type 1, so a right pick is drawn as correct. With "unattempted", the first test
        // never passes and no option number equals that text, so every row is type 0.
        if (!userAnswer.equals("unattempted") &&
                correctAnswer.equals((position + 1).toString())
        ) {
            return 1
        } else if (!correctAnswer.equals(userAnswer)
            && userAnswer.equals((position + 1).toString())
        ) {
            return 2
        }

        return 0
    }

    override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
    ): RecyclerView.ViewHolder {
        // Each branch inflates its own layout without a parent and builds the binding by hand. A
        // layout missing one of the looked-up ids raises a NullPointerException naming that id, so
        // layout edits must keep every id used in the branch.
        if (viewType == 1) {
            val androidViewViews = LayoutInflater.from(context)
                    .inflate(R.layout.recycler_item_obviren_answer_correct, null, false)

            val activeTestName = ViewBindings.findChildViewById(androidViewViews, R.id.rl_data_container) as RelativeLayout?
            if (activeTestName != null) {
                val testName = ViewBindings.findChildViewById(androidViewViews, R.id.tv_answer) as AppCompatTextView?
                if (testName != null) {
                    val iconTextView = ViewBindings.findChildViewById(androidViewViews, R.id.tv_option) as AppCompatTextView?
                    if (iconTextView != null) {

                        // The binding receives the root, rl_data_container, tv_answer and
                        // tv_option in that order; the root must be a RelativeLayout or the cast
                        // throws.
                        return CorrectAnswerHolder(BarItemBinding(androidViewViews as RelativeLayout, activeTestName, testName, iconTextView))
                    } else {
                        throw NullPointerException("Missing required view with ID: ".plus(androidViewViews.getResources().getResourceName(R.id.tv_option)))
                    }
                } else {
                    throw NullPointerException("Missing required view with ID: ".plus(androidViewViews.getResources().getResourceName(R.id.tv_answer)))
                }
            } else {
                throw NullPointerException("Missing required view with ID: ".plus(androidViewViews.getResources().getResourceName(R.id.rl_data_container)))
            }
        } else if (viewType == 2) {
            val androidViewViews = LayoutInflater.from(context)
                    .inflate(R.layout.recycler_item_obviren_answer_wrong, null, false)

            val activeTestName = ViewBindings.findChildViewById(androidViewViews, R.id.tv_answer) as AppCompatTextView?
            if (activeTestName != null) {
                val testName = ViewBindings.findChildViewById(androidViewViews, R.id.tv_option) as AppCompatTextView?
                if (testName != null) {
                    return WrongAnswerHolder(
                            CardHeaderBinding(
                                    androidViewViews as RelativeLayout, activeTestName, testName, 1
                            )
                    )
                } else {
                    throw NullPointerException(
                            "Missing required view with ID: ".plus(
                                    androidViewViews.getResources().getResourceName(
                                            R.id.tv_option
                                    )
                            )
                    )
                }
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
            // Type 0, and any other value, share the plain option layout.
            val androidViewViews = LayoutInflater.from(context)
                    .inflate(R.layout.recycler_item_obviren_answer, null, false)

             val activeTestName = ViewBindings.findChildViewById(androidViewViews, R.id.tv_answer) as AppCompatTextView?
             if (activeTestName != null) {
                 val testName = ViewBindings.findChildViewById(androidViewViews, R.id.tv_option) as AppCompatTextView?
                 if (testName != null) {
                     return AnswerHolder(
                             TextRootBinding(
                                     androidViewViews as RelativeLayout, activeTestName, testName, 1
                             )
                     )
                 } else {
                     throw NullPointerException(
                             "Missing required view with ID: ".plus(
                                     androidViewViews.getResources().getResourceName(
                                             R.id.tv_option
                                     )
                             )
                     )
                 }
             } else {
                 throw NullPointerException(
                         "Missing required view with ID: ".plus(
                                 androidViewViews.getResources().getResourceName(
                                         R.id.tv_answer
                                 )
                         )
                 )
             }
        }
    }

    override fun onBindViewHolder(
            holder: RecyclerView.ViewHolder,
            position: Int
    ) {
        // Every holder type gets the same steps. First the option label is taken from
        // AppContainer.optionLabels by position. Then the answer text is parsed as HTML, with the
        // two-argument fromHtml on API 24 and later and the single-argument overload below that.
        if (holder is AnswerHolder) {
            try {

                (holder.binding.second as AppCompatTextView).text = AppContainer.optionLabels[position]
                // Flat-list text is URL-decoded as UTF-8 before HTML parsing; list-mode text
                // further down is parsed as it stands.
                if(singleAnswers!=null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        (holder.binding.first as AppCompatTextView).text = Html.fromHtml(URLDecoder.decode(singleAnswers!![
                            position],"UTF-8"), 0)
                    } else {
                        (holder.binding.first as AppCompatTextView).text = Html.fromHtml(URLDecoder.decode(singleAnswers!![
                            position],"UTF-8"))
                    }
                }

                // A row with more than one entry uses answerIndex, and a single-entry row always
                // uses entry 0. With answerIndex 1, ["A","B"] shows "B" and ["A"] shows "A".
                if (singleAnswers==null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        (holder.binding.first as AppCompatTextView).text = Html.fromHtml(if (answerDataList[position].size > 1)
                            answerDataList[position][answerIndex] else answerDataList[position][0] ,0)
                    } else {
                        (holder.binding.first as AppCompatTextView).text = Html.fromHtml(if (answerDataList[position].size > 1)
                            answerDataList[position][answerIndex] else answerDataList[position][0])
                    }
                }
            } catch (e: java.lang.Exception) {
                // Any failure here is only printed, and the row keeps the text it had before.
                // Examples are optionLabels or a row list being shorter than needed, or malformed
                // URL encoding.
                e.printStackTrace()
            }
        }
        else if (holder is CorrectAnswerHolder) {
            // Same steps as for AnswerHolder, writing the label into rvMoreIndicators and the
            // answer into createdContact.
            try {
                (holder.binding.rvMoreIndicators as AppCompatTextView).text = AppContainer.optionLabels[position]

                if(singleAnswers!=null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        holder.binding.createdContact.text = Html.fromHtml(URLDecoder.decode(singleAnswers!![
                            position],"UTF-8"), 0)
                    } else {
                        holder.binding.createdContact.text = Html.fromHtml(URLDecoder.decode(singleAnswers!![
                            position],"UTF-8"))
                    }
                }
                if (singleAnswers==null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        holder.binding.createdContact.text = Html.fromHtml(if (answerDataList[position].size > 1)
                            answerDataList[position][answerIndex] else answerDataList[position][0] , 0)
                    } else {
                        holder.binding.createdContact.text = Html.fromHtml(
                            if (answerDataList[position].size > 1)
                            answerDataList[position][answerIndex] else answerDataList[position][0]
                        )
                    }
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
        else if (holder is WrongAnswerHolder) {
            // Same steps again, with startButton taking the label and labelText the answer.
            try {

                (holder.binding.startButton as AppCompatTextView).text = AppContainer.optionLabels[position]
                if(singleAnswers!=null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        holder.binding.labelText.text = Html.fromHtml(URLDecoder.decode(singleAnswers!![
                            position],"UTF-8"), 0)
                    } else {
                        holder.binding.labelText.text = Html.fromHtml(URLDecoder.decode(singleAnswers!![
                            position],"UTF-8"))
                    }
                }
                if (singleAnswers==null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        holder.binding.labelText.text = Html.fromHtml(
                            if (answerDataList[position].size > 1)
                            answerDataList[position][answerIndex] else answerDataList[position][0] , 0)
                    } else {
                        holder.binding.labelText.text = Html.fromHtml(
                            if (answerDataList[position].size > 1)
                            answerDataList[position][answerIndex] else answerDataList[position][0])
                    }
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }

    // Each holder keeps its binding so onBindViewHolder can reach the views. The holder class
    // created in onCreateViewHolder is what onBindViewHolder branches on.
    class CorrectAnswerHolder(val binding: BarItemBinding)
        : RecyclerView.ViewHolder(binding.rootLayout)

    class WrongAnswerHolder(val binding: CardHeaderBinding)
        : RecyclerView.ViewHolder(binding.container)

    class AnswerHolder(val binding: TextRootBinding)
        : RecyclerView.ViewHolder(binding.content)
}
