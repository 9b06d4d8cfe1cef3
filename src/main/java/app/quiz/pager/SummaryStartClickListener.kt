package app.quiz.pager

import android.view.View
import app.state.ShowFlag
import `in`.quaralix.prep.obviren.data.models.QuizSummary

/** The summary card's button: the host opens the quiz of the page's date. */
class SummaryStartClickListener(
    val summary: QuizSummary,
    val fragment: QuizSummaryFragment,
    val flag: ShowFlag
) : View.OnClickListener {
    override fun onClick(v: View) {
        QuizSummaryFragment.listener?.sendMessage(fragment.getDate())
    }
}
