package viewholders

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.quaralix.prep.R

/** One answer option of a question: its letter and its text. */
class SelectedAnswerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    @JvmField val indexLabel: TextView = view.findViewById(R.id.answer_index)
    @JvmField val answerText: TextView = view.findViewById(R.id.answer_text)
}
