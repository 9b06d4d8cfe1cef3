/*
 * Shows each question as a numbered row and passes the tapped row's adapter position to
 * onItemClick. One flag, changed through setQuestionSelected, sets the background of all rows
 * together.
 */
package adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.brinerex.record.Question

/**
 * The spoken-English questions: "Q1." and the text on each row. A tap reports the row's
 * position; once a question is selected its row is shown highlighted.
 */
class QuestionAdapter(
    private val context: Context,
    var items: List<Question>,
    private var questionSelected: Boolean,
    private val onItemClick: (Int) -> Unit
) : RecyclerView.Adapter<QuestionAdapter.ViewHolder>() {

    /**
     * The row's item view is the parent of the number view, so the background and the click
     * handler go on the layout that holds tv_question_number.
     */
    class ViewHolder(val number: TextView, val text: TextView) : RecyclerView.ViewHolder(number.parent as android.view.View)

    fun setQuestionSelected(selected: Boolean) {
        questionSelected = selected
        /**
         * Rebinds every row so that rows already on screen pick up the new background.
         */
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.recycler_item_spoken_question, parent, false)
        return ViewHolder(view.findViewById(R.id.tv_question_number), view.findViewById(R.id.tv_question_text))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Numbering starts at one: position 0 shows "Q1." and position 4 shows "Q5.".
        holder.number.text = "Q${position + 1}."
        holder.text.text = items[position].question
        holder.itemView.setBackgroundColor(if (questionSelected) Color.parseColor("#E3F2FD") else Color.TRANSPARENT)
        // The position is read at tap time rather than bind time, so it stays correct after rows
        // move.
        holder.itemView.setOnClickListener { onItemClick(holder.bindingAdapterPosition) }
    }
}
