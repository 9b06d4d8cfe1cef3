/*
 * Turns clicks from several screens into screen-specific actions. The integer tag given at
 * construction picks a branch in onClick (tags 0 to 10, with any other value taking the fallback).
 * Each branch casts the stored owner to the type it expects and then works on that owner's views,
 * view model, adapter or fields directly. Most branches only change visibility, start or finish an
 * activity, or show a dialog. The fallback reads the saved answer for the current question from
 * the LargeDataHandler singleton, then reveals that question's solution.
 */
package app.dialogs2

import actions.ActionClickListener
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatEditText
import app.binding.FormBinding
import app.binding.MainScreenBinding
import app.binding.PlayerBinding
import app.binding.SolutionQuestionBinding
import app.dialogs.AppConstants
import app.dialogs.DatePickerDialog
import app.ui.events.SecondaryClickListener
import listeners.ItemSelectListener
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.category.CategoryActivity
import `in`.quaralix.prep.ui.component.category.CategoryViewModel
import `in`.quaralix.prep.ui.component.edge.EdgeLiveAllSessionsActivity
import `in`.quaralix.prep.ui.component.flashcards.FlashCardsActivity
import `in`.quaralix.prep.ui.component.forgotpassword.ForgotPasswordActivity
import `in`.quaralix.prep.ui.component.home.HomeActivity
import `in`.quaralix.prep.ui.component.login.LoginActivity
import `in`.quaralix.prep.ui.component.playerview.elmevio.IVSViewModel
import `in`.quaralix.prep.ui.component.playerview.elmevio.ElmeVioActivity
import `in`.quaralix.prep.ui.component.podcast.PodCastListActivity
import `in`.quaralix.prep.ui.component.termsandprivacy.TermsAndPrivacyActivity
import app.livestream.DismissCallbacks
import app.livestream.LiveStreamRatingFragment
import app.solution.SolutionFragment
import app.text.StringUtils

/** Click listener shared by several screens; [tag] selects the owner type and the action to run. */
class ClickDispatcher(val owner: Any, val tag: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        // Any tag outside 0 to 10 falls through to the SolutionFragment branch, so the owner must
        // match its tag or the cast throws ClassCastException.
        when (tag) {
            0 -> {
                val host = owner as DateWheelDialog
                // The selected year is startYear plus yearOffset, the number of years the wheel
                // has moved past its first year.
                val year = host.startYear + host.yearOffset
                host.dayView.getSelectedItem()
                // In the first year the month list starts at startMonth, so the index is offset by
                // it; later years list every month from zero. The +1 turns the zero-based value
                // into 1 to 12: startMonth 3 with monthIndex 2 gives 6 at yearOffset 0, but 3 at
                // yearOffset 1.
                val month = (if (host.yearOffset == 0) host.startMonth + host.monthIndex else host.monthIndex) + 1
                // Clamps to 1..12 so that monthNames2[m - 1] stays in range. For example,
                // startMonth 10 with monthIndex 5 gives 16, which is stored as 12.
                val m = (if (month > 12) 12 else if (month < 1) 1 else month)
                val dateStr = "${host.monthNames2[m - 1]} $year"
                // The second value joins the year and the month, passed through formatTwoDigits,
                // with a hyphen.
                val formattedDate = "$year-${host.formatTwoDigits(m)}"
                // With no listener set, nothing is reported, but the dialog is still dismissed.
                host.listener?.onDateSet(dateStr, formattedDate)
                host.dismiss()
            }

            1 -> {
                val host = owner as CategoryActivity
                // While the search field is shown, a click with text in it posts error code -111
                // and an empty field does nothing. While it is hidden, the click opens the search
                // bar.
                if (host.binding.input.visibility == View.VISIBLE) {
                    if (StringUtils.hasText(host.binding.input.text.toString())) {
                        host.viewModel.postError(-111)
                    }
                } else {
                    host.toggleSearchBar(true)
                }
            }

            10 -> {
                // Proceed: the chosen exam goes to the server.
                val host = owner as CategoryActivity
                host.viewModel.chooseCategory(host.selectedCourseName)
            }

            2 -> {
                val host = owner as EdgeLiveAllSessionsActivity
                // Hides diffLay3 before the course details are reloaded from the launching intent.
                host.binding.diffLay3.visibility = View.GONE
                host.loadCourseDetailsFromIntent()
            }

            3 -> {
                val host = owner as FlashCardsActivity
                try {
                    val dates = host.availableDates
                    // A null date list shows no picker at all. An empty list opens it with no
                    // bounds. Otherwise the first and last entries become the range ends, which
                    // relies on the list being in order.
                    if (dates != null) {
                        val dialog = if (dates.isNotEmpty()) {
                            DatePickerDialog(host, dates[0], dates[dates.size - 1], false)
                        } else {
                            DatePickerDialog(host, null, null, false)
                        }
                        // The selection listener gets the same date list and the host, so picks
                        // can be read back against it.
                        dialog.listener = ItemSelectListener(dates, host)
                        dialog.setCancelable(true)
                        dialog.show()
                    }
                } catch (e: Exception) {
                    e.message
                    e.printStackTrace()
                }
            }

            4 -> {
                val host = owner as HomeActivity
                (host.binding as MainScreenBinding).slidingPanel.root.visibility = View.GONE
            }

            5 -> {
                val host = owner as LoginActivity
                host.startActivity(Intent(host, ForgotPasswordActivity::class.java))
            }

            6 -> {
                val host = owner as LiveStreamRatingFragment
                // The feedback form opens only when some checked state is false. When every state
                // is true, or the list is empty, empty feedback is submitted at once.
                if (host.checkedStates.contains(false)) {
                    // The dialog is stored on the host, and the host is also handed to the close
                    // and submit listeners below.
                    host.progressDialog4 = AlertDialog.Builder(host.requireContext(), R.style.CustomTheme).create()
                    val view = LayoutInflater.from(host.context).inflate(R.layout.player_feedback_form, null)
                    val editText = view.findViewById<AppCompatEditText>(R.id.et_issue)
                    val button = view.findViewById<Button>(R.id.btn_add)
                    button.text = "Submit"
                    editText.hint = "Please leave a detailed comment of the issue that you have faced. It is greatly appreciated. (Optional)"
                    host.progressDialog4?.setOnDismissListener(DismissCallbacks.FIRST_LISTENER)
                    view.findViewById<View>(R.id.close_feedback).setOnClickListener(SecondaryClickListener(host, 4))
                    // The submit listener receives the comment field so it can read whatever the
                    // user typed.
                    button.setOnClickListener(ActionClickListener(host, editText, 1))
                    host.progressDialog4?.setView(view)
                    host.progressDialog4?.setCanceledOnTouchOutside(true)
                    host.progressDialog4?.setCancelable(true)
                    host.progressDialog4?.show()
                } else {
                    host.submitFeedback("")
                }
            }

            7 -> {
                val host = owner as ElmeVioActivity
                host.viewModel.controlsVisible.value = false
                host.binding.actions.visibility = View.VISIBLE
            }

            8 -> {
                val host = owner as PodCastListActivity
                host.sheetBehavior.setState(3)
            }

            9 -> {
                val host = owner as TermsAndPrivacyActivity
                host.finish()
            }

            else -> {
                val host = owner as SolutionFragment
                // A missing arguments bundle makes the !! throw. A true test flag takes the
                // test-data path, and false takes the quiz-on-date path below.
                if (host.arguments?.getBoolean(AppConstants.isTestKey)!!) {
                    // The flag passed to getCount is always true here. With a count of zero, the
                    // whole click does nothing.
                    if (LargeDataHandler.largeDataHandler!!.getCount(host.arguments?.getBoolean(AppConstants.isTestKey)!!) > 0) {
                        (host.binding as SolutionQuestionBinding).solutionLayer.visibility = View.VISIBLE
                        (host.binding as SolutionQuestionBinding).viewSolutionLayer.visibility = View.GONE
                        // Questions that have answer options restore a chosen option; questions
                        // without options restore typed input instead.
                        if (host.answerOptions != null && host.answerOptions!!.isNotEmpty()) {
                            // The saved answer is the first element of the list at testInfo index
                            // 6, so it is read only when testInfo has more than six entries.
                            if (LargeDataHandler.getInstance()!!.getCurrentQuestionInfo()!![host.questionPosition]!!.testInfo.size > 6) {
                                val answer = (LargeDataHandler.getInstance()!!.getCurrentQuestionInfo()!![host.questionPosition]!!.testInfo[6] as ArrayList<Any?>)[0] as String?
                                if (answer != null) {
                                    host.optionsAdapter!!.setSelectedAnswer(answer)
                                }
                                // The answer is parsed as the option number. A non-numeric or null
                                // value throws NumberFormatException, which leaves selectedAnswer
                                // set but skips the callback.
                                try {
                                    host.selectedAnswer = (LargeDataHandler.getInstance()!!.getCurrentQuestionInfo()!![host.questionPosition]!!.testInfo[6] as ArrayList<Any?>)[0] as String?
                                    host.callback!!.onOptionSelected(
                                        LargeDataHandler.getInstance()!!.getCurrentQuestionInfo()!![host.questionPosition]!!.questionIndex,
                                        Integer.parseInt((LargeDataHandler.getInstance()!!.getCurrentQuestionInfo()!![host.questionPosition]!!.testInfo[6] as ArrayList<Any?>)[0].toString())
                                    )
                                } catch (e2: NumberFormatException) {
                                    e2.printStackTrace()
                                }
                            }
                        } else if (LargeDataHandler.getInstance()!!.getCurrentQuestionInfo()!![host.questionPosition]!!.testInfo.size > 6) {
                            try {
                                // A null or non-String stored answer throws here and is caught
                                // below.
                                host.selectedAnswer = (LargeDataHandler.getInstance()!!.getCurrentQuestionInfo()!![host.questionPosition]!!.testInfo[6] as ArrayList<Any>)[0] as String
                                val adapter = host.optionsAdapter!!
                                adapter.userAnswer = host.selectedAnswer!!
                                adapter.isInputAllowed = false
                                // The adapter shows the stored text with input locked, and
                                // notifyDataSetChanged redraws every row.
                                adapter.isEditing = true
                                adapter.notifyDataSetChanged()
                                host.callback!!.onOptionSelected(
                                    LargeDataHandler.getInstance()!!.getCurrentQuestionInfo()!![host.questionPosition]!!.questionIndex,
                                    0
                                )
                                // The question record is locked and keeps the restored answer, so
                                // later visits see it as answered.
                                LargeDataHandler.getInstance()!!.getCurrentQuestionInfo()!![host.questionPosition]!!.isEditable = false
                                LargeDataHandler.getInstance()!!.getCurrentQuestionInfo()!![host.questionPosition]!!.answer = host.selectedAnswer
                            } catch (e3: Exception) {
                                // A failure at any step skips the steps after it, so the record
                                // may keep its old editable state and answer.
                                e3.printStackTrace()
                            }
                        }
                        // The solution loads whenever the count is positive, whether or not a
                        // saved answer was found.
                        host.loadSolutionHtml(true)
                    }
                } else {
                    (host.binding as SolutionQuestionBinding).solutionLayer.visibility = View.VISIBLE
                    (host.binding as SolutionQuestionBinding).viewSolutionLayer.visibility = View.GONE
                    // Marks the question's copt value as the selected answer. The string template
                    // turns a missing value into the text "null" rather than failing.
                    host.optionsAdapter!!.setSelectedAnswer(
                        "${LargeDataHandler.getInstance()?.getQuizOnDateModel()?.qdata?.get(host.questionPosition)?.copt}"
                    )
                    host.loadSolutionHtml(true)
                    // This path reports questionPosition, not a questionIndex, and the !! throws
                    // if the quiz model or its entry for this position is missing.
                    host.callback!!.onOptionSelected(
                        host.questionPosition,
                        LargeDataHandler.getInstance()?.getQuizOnDateModel()?.qdata?.get(host.questionPosition)?.copt!!
                    )
                }
            }
        }
    }
}
