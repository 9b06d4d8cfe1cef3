/*
 * Shows the answer choices of one question as a RecyclerView list and colors each row by whether
 * it is the correct option, the user's wrong pick, or neither. getItemViewType picks one of four
 * row kinds from the mode flags and from userAnswer and correctAnswer, which hold 1-based option
 * numbers as strings. onCreateViewHolder maps that kind to a layout and holder, and
 * onBindViewHolder fills it. An empty options list turns the question into a single free-text row,
 * whose Go action stores the typed answer, reports it to the AnswerListener and rebinds every row.
 * setSelectedAnswer also stores an answer from outside and switches the rows to correct and wrong
 * colors.
 */
package app.adapters

import android.content.Context
import android.os.Build
import android.text.Editable
import android.text.Html
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import app.dialogs.AppConstants

import app.listeners.AnswerListener

import java.net.URLDecoder

import `in`.quaralix.prep.R

import viewholders.EditAnswerViewHolder
import viewholders.TextAnswerViewHolder

class AnswerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Becomes true once a typed answer is submitted through the keyboard's Go action, after which
     * a disabled-answer text row shows that answer with a green or red border instead of an empty
     * box.
     */
    var isEditing = false
    private var selectedIndex = -1
    private var isAnswerEnabled = true
    /**
     * While false, getItemViewType uses its first branch; the constructor clears it for multiple
     * choice, a submitted typed answer clears it, and setSelectedAnswer sets it again.
     */
    private var isInputEnabled = true
    private var answerOptions: ArrayList<ArrayList<String>>? = null
    /**
     * Column read from each option row that has more than one entry; rows with a single entry
     * always use column 0.
     */
    var answerColumn = 0
    /**
     * Compared with "position + 1" as a string, so "2" marks the second row; it may also be free
     * text or AppConstants.unattemptedStatus.
     */
    var userAnswer: String? = null
    private var correctAnswer: String? = null
    private var isMultipleChoice = false
    private var answerListener: AnswerListener? = null
    private var maxLength = 0
    /**
     * Only consulted for the text row while isAnswerEnabled is true, where it alone decides
     * whether the box can be edited.
     */
    var isInputAllowed = false
    private var context: Context? = null
    private var answerList: List<String>? = null

    constructor(answerOptions: ArrayList<ArrayList<String>>?, answerColumn: Int, userAnswer: String?, correctAnswer: String?, isAnswerEnabled: Boolean, isMultipleChoice: Boolean, maxLength: Int, answerListener: AnswerListener?, isInputAllowed: Boolean, context: Context?) : super() {
        this.answerOptions = answerOptions
        this.answerColumn = answerColumn
        this.userAnswer = userAnswer
        this.correctAnswer = correctAnswer
        this.isAnswerEnabled = isAnswerEnabled
        this.isMultipleChoice = isMultipleChoice
        if (isMultipleChoice) {
            this.isInputEnabled = false
        }
        this.answerListener = answerListener
        this.maxLength = maxLength
        this.isInputAllowed = isInputAllowed
        this.context = context
    }

    /**
     * Leaves answerOptions null and both enable flags true, so every row takes the last branch of
     * getItemViewType, and its strings are URL-decoded before HTML parsing.
     */
    constructor(answerList: List<String>?, userAnswer: String?, correctAnswer: String, context: Context?) : super() {
        this.answerList = answerList
        this.userAnswer = userAnswer
        this.correctAnswer = correctAnswer
        this.context = context
    }

    /**
     * The plain list wins over the option matrix; an empty matrix still yields one row for the
     * free-text box, and with neither set the list is empty.
     */
    override fun getItemCount(): Int {
        var count = 0
        if (answerList != null) {
            count = answerList!!.size
        } else if (answerOptions != null) {
            count = if (answerOptions!!.isEmpty()) 1 else answerOptions!!.size
        }
        return count
    }

    override fun getItemViewType(position: Int): Int {
        var viewType = 0
        // Kinds are 0 neutral, 1 correct, 2 wrong and 3 free-text box; onCreateViewHolder gives
        // any kind other than 0, 1 and 3 the wrong layout.
        if (!isInputEnabled) {
            if (isMultipleChoice) {
                viewType = if (answerOptions != null && answerOptions!!.isEmpty()) 3 else {
                    // With userAnswer "2" and correctAnswer "3", position 1 gives "2", which
                    // matches the user but not the correct answer, so kind 2; position 2 gives
                    // "3", which is not the user's pick, so kind 0.
                    if ((position + 1).toString() != userAnswer) {
                        0
                    } else if ((position + 1).toString() != correctAnswer) {
                        2
                    } else 1
                }
            } else if (position == selectedIndex || (answerOptions != null && answerOptions!!.isEmpty())) {
                if (answerOptions != null && answerOptions!!.isEmpty()) {
                    viewType = 3
                } else if ((position + 1).toString() == correctAnswer) {
                    viewType = 1
                } else {
                    viewType = 2
                }
            } else {
                viewType = 0
            }
        } else if (!isAnswerEnabled) {
            // With input on but answers hidden, only an empty matrix changes the kind; every other
            // row stays neutral 0.
            if (answerOptions != null) {
                if (answerOptions!!.isEmpty()) {
                    viewType = 3
                }
            }
        } else {
            if (answerOptions != null && answerOptions!!.isEmpty()) {
                viewType = 3
            } else if (userAnswer == AppConstants.unattemptedStatus) {
                viewType = 0
            } else {
                // With userAnswer "2" and correctAnswer "3", position 2 becomes 1 and position 1
                // becomes 2; when both are "3" only position 2 is marked.
                if ((position + 1).toString() == correctAnswer) {
                    viewType = 1
                } else {
                    if (correctAnswer != userAnswer && (position + 1).toString() == userAnswer) {
                        viewType = 2
                    } else {
                        viewType = 0
                    }
                }
            }
        }
        return viewType
    }

    override fun onBindViewHolder(mainholder: RecyclerView.ViewHolder, position: Int) {
        if (mainholder is TextAnswerViewHolder) {
            val holder = mainholder
            // This lookup sits outside the try below, so the empty-text fallback does not cover
            // it.
            holder.indexLabel.text = AppConstants.alphabetLabels[position]
            try {
                if (answerList != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // List entries are URL-encoded HTML, so they are decoded to UTF-8 text
                        // first and then rendered; a malformed escape throws and is handled by the
                        // catch.
                        holder.answerText.text = Html.fromHtml(URLDecoder.decode(answerList!![position], "UTF-8"), Html.FROM_HTML_MODE_LEGACY)
                    } else holder.answerText.text = Html.fromHtml(URLDecoder.decode(answerList!![position], "UTF-8"))
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // An index error, a null list or bad HTML lands in the catch and leaves
                        // the row blank rather than failing the bind.
                        holder.answerText.text = Html.fromHtml(answerOptions!![position][if (answerOptions!![position].size > 1) answerColumn else 0], Html.FROM_HTML_MODE_LEGACY)
                    } else {
                        holder.answerText.text = Html.fromHtml(answerOptions!![position][if (answerOptions!![position].size > 1) answerColumn else 0])
                    }
                }
            } catch (e: Exception) {
                holder.answerText.text = ""
            }

        } else if (mainholder is EditAnswerViewHolder) {
            val holder = mainholder
            // When answers are shown, isInputAllowed alone decides editability; otherwise the box
            // stays editable only until a submit sets isEditing.
            if (isAnswerEnabled) {
                if (!isInputAllowed) {
                    holder.answerEdit.isEnabled = false
                } else {
                    holder.answerEdit.isEnabled = true
                }

            } else {
                if (!isEditing) {
                    holder.answerEdit.isEnabled = true
                } else {
                    holder.answerEdit.isEnabled = false
                }
            }
            // Submits the typed answer when the keyboard's Go action is pressed
            holder.answerEdit.setOnEditorActionListener { _, id, _ ->
                if (id == EditorInfo.IME_ACTION_GO && !TextUtils.isEmpty(holder.answerEdit.text)) {
                    // Clearing isInputEnabled before notifyDataSetChanged sends the next layout
                    // through the first branch of getItemViewType, and because the matrix is empty
                    // the row stays kind 3.
                    userAnswer = holder.answerEdit.text.toString()
                    isEditing = true
                    isInputEnabled = false
                    answerListener?.onAnswerSubmitted(userAnswer!!)
                    notifyDataSetChanged()
                }
                // Returning false leaves the editor action unconsumed, so the keyboard's own
                // handling of Go still runs.
                false
            }
            holder.answerEdit.addTextChangedListener(EmptyTextWatcher())
            holder.answerEdit.setOnTouchListener { _, _ -> false }
            if (isAnswerEnabled) {
                // Border color follows exact string equality with correctAnswer, so any difference
                // in case or spacing counts as wrong and gets the red border.
                if (userAnswer == AppConstants.unattemptedStatus) {
                    // The drawable lookups require a non-null context and throw otherwise.
                    holder.answerEdit.background = ContextCompat.getDrawable(context!!, R.drawable.blueborder)
                    holder.answerEdit.setText("")
                } else {
                    holder.answerEdit.setText(userAnswer)
                    if (userAnswer == correctAnswer) {
                        holder.answerEdit.background = ContextCompat.getDrawable(context!!, R.drawable.greenborder)
                    } else {
                        holder.answerEdit.background = ContextCompat.getDrawable(context!!, R.drawable.redborder)
                    }
                }
            } else {
                if (isEditing) {
                    holder.answerEdit.setText(userAnswer)
                    if (userAnswer == correctAnswer) {
                        holder.answerEdit.background = ContextCompat.getDrawable(context!!, R.drawable.greenborder)
                    } else {
                        holder.answerEdit.background = ContextCompat.getDrawable(context!!, R.drawable.redborder)
                    }
                } else {
                    holder.answerEdit.background = ContextCompat.getDrawable(context!!, R.drawable.blueborder)
                    holder.answerEdit.setText("")
                }
            }


        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var holder: RecyclerView.ViewHolder
        val view: View
        when (viewType) {
            0 -> view = LayoutInflater.from(parent.context).inflate(R.layout.row_answer, parent, false)
            1 -> view = LayoutInflater.from(parent.context).inflate(R.layout.row_answer_correct, parent, false)
            3 -> view = LayoutInflater.from(parent.context).inflate(R.layout.rowansweredttext, parent, false)
            else -> view = LayoutInflater.from(parent.context).inflate(R.layout.row_answer_wrong, parent, false)
        }
        // Only kind 3 gets the editable holder; the three colored row layouts all share the text
        // holder that onBindViewHolder fills.
        if (viewType != 3) {
            holder = TextAnswerViewHolder(view)
        } else {
            holder = EditAnswerViewHolder(view)
        }
        return holder
    }

    /**
     * Setting both flags sends every later getItemViewType call to its last branch, so the rows
     * show the correct option and the user's wrong pick, as in the second constructor.
     */
    fun setSelectedAnswer(selectedUserAnswer: String) {
        this.userAnswer = selectedUserAnswer
        if (!isAnswerEnabled) isAnswerEnabled = true
        if (!isInputEnabled) isInputEnabled = true
        notifyDataSetChanged()
    }

    /**
     * Each callback is empty, so adding it changes nothing about the text.
     */
    private class EmptyTextWatcher : TextWatcher {

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(s: Editable) {

        }
    }

}
