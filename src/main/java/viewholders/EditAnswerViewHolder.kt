package viewholders

import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import `in`.quaralix.prep.R

/** The typed answer of a fill-in question and its submit button. */
class EditAnswerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    @JvmField val answerEdit: EditText = view.findViewById(R.id.answer_edit)
    @JvmField val submitButton: Button = view.findViewById(R.id.answer_submit)
}
