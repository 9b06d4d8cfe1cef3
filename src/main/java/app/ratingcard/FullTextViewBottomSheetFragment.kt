package app.ratingcard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import app.dialogs.DialogCallback
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import `in`.quaralix.prep.R

/**
 * The rating sheet: the given rating (the user can change it) and a free-text note. Submit hands
 * both to the callback, whose owner sends them to url, and closes the sheet.
 */
class FullTextViewBottomSheetFragment(
    private val rating: String,
    private val title: String,
    val url: String,
    private val callback: () -> DialogCallback
) : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.sheet_rating_feedback, container, false)
        view.findViewById<TextView>(R.id.sheet_title_tv).text = title
        val bar = view.findViewById<RatingBar>(R.id.sheet_rating_bar)
        bar.rating = rating.toFloatOrNull() ?: 0f
        val note = view.findViewById<EditText>(R.id.sheet_feedback_et)
        view.findViewById<Button>(R.id.sheet_submit_btn).setOnClickListener {
            // Closed first: handing the result on removes the card, and this sheet with it.
            dismiss()
            callback().onResultSaved(bar.rating.toInt().toString(), note.text.toString())
        }
        return view
    }
}
