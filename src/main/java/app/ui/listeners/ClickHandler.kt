/*
 * Routes clicks from many screens through one listener. kind picks a branch that casts target to
 * the matching screen or dialog type, so a mismatched pair throws ClassCastException at click
 * time. The branches open date pickers, validate a phone number, retry loads, flip a card, submit
 * a test, open web or post screens, go back, or build a date string from a picker dialog. The
 * handler keeps no state of its own between clicks.
 */
package app.ui.listeners

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.util.Patterns
import android.view.View
import androidx.lifecycle.viewModelScope
import app.auth.AddPhoneNumberTask
import app.binding.EditTextFormBinding
import app.binding.FlipCardBinding
import app.binding.RecyclerListBinding
import app.dialogs.AppConstants
import app.dialogs.DatePickerDialog
import app.dialogs2.DateWheelDialog
import app.edge.livemock.LiveClassDetailFragment
import app.zenranix.NewsDateCallback
import app.ui.quavenor.QuaveNorMockNotesFragment
import kotlinx.coroutines.launch
import flashcards.FlashCardsCardFragment
import `in`.quaralix.prep.obviren.ui.component.articles.ArticlesActivity
import `in`.quaralix.prep.obviren.ui.component.zenranix.ZenraNixSolutionActivity
import `in`.quaralix.prep.ui.component.addphone.AddPhoneActivity
import `in`.quaralix.prep.ui.component.alvenix.AlveNixDataActivity
import `in`.quaralix.prep.ui.component.discuss.CreatePostBase
import `in`.quaralix.prep.ui.component.login.LoginViewModel
import `in`.quaralix.prep.ui.component.playerview.NativeVideoPlayerActivity
import `in`.quaralix.prep.ui.component.summary.SummaryActivity
import `in`.quaralix.prep.ui.component.testsection.test.TestModuleActivity
import `in`.quaralix.prep.ui.component.videocall.StageNativeActivity
import `in`.quaralix.prep.ui.component.videocall.StageWebInterfaceActivity

/**
 * kind values 0 to 10 each expect one fixed target type. Any other value expects a
 * DatePickerDialog.
 */
class ClickHandler(val target: Any, val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            1 -> {
                val activity = target as ZenraNixSolutionActivity
                ZenraNixSolutionActivity.DEFAULT_CODE
                // Full dates take priority: the picker spans the first to last item of dateList
                // and reports back in mode 0. Otherwise month-only unusedList entries are used
                // with mode 1. If both lists are empty, nothing opens.
                if (activity.dateList.isNotEmpty()) {
                    val startDate = activity.dateList[0]
                    val endDate = activity.dateList[activity.dateList.size - 1]
                    val picker = DateWheelDialog(activity, startDate, endDate)
                    picker.listener = NewsDateCallback(activity, 0)
                    picker.setCancelable(true)
                    picker.show()
                } else if (activity.unusedList.isNotEmpty()) {
                    // Month entries get -01 appended so the wheel receives full dates, the first
                    // days of the first and last listed months.
                    val st = activity.unusedList[0] + "-01"
                    val ed = activity.unusedList[activity.unusedList.size - 1] + "-01"
                    val picker = DateWheelDialog(activity, st, ed)
                    picker.listener = NewsDateCallback(activity, 1)
                    picker.setCancelable(true)
                    picker.show()
                }
            }
            2 -> {
                val activity = target as AddPhoneActivity
                AddPhoneActivity.DEFAULT_CODE
                val number = activity.binding.input.text.toString()
                // Only input of exactly ten characters that also matches the platform phone
                // pattern passes. Anything else shows the error label and sends nothing.
                if (number.length == 10 && Patterns.PHONE.matcher(number).matches()) {
                    activity.binding.label.visibility = View.GONE
                    val params: MutableMap<String, String> = HashMap()
                    // The number is read from the input again and sent under the key m.
                    params["m"] = activity.binding.input.text.toString()
                    val viewModel = activity.viewModel
                    // The task runs in the view model's scope, so it is cancelled when that view
                    // model is cleared.
                    viewModel.viewModelScope.launch { AddPhoneNumberTask(viewModel, params)() }
                } else {
                    activity.binding.label.visibility = View.VISIBLE
                }
            }
            3 -> {
                val activity= target as AlveNixDataActivity
                AlveNixDataActivity.DEFAULT_ID
                activity.finishOrGoHome()
            }
            4 -> {
                val fragment = target as LiveClassDetailFragment
                LiveClassDetailFragment.REQUEST_CODE_NONE
                // activeNetworkInfo is null when no network is active, and that counts as offline
                // just like a disconnected network.
                val cm = fragment.requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val ni = cm.activeNetworkInfo
                if (ni == null || !ni.isConnected) {
                    fragment.showNoInternet(false)
                } else {
                    fragment.loadCourseData()
                }
            }
            5 -> {
                val fragment = target as QuaveNorMockNotesFragment
                QuaveNorMockNotesFragment.DEFAULT_MODE
                // The loading view is shown and the footer hidden before loadData(false) starts.
                fragment.binding.loading.visibility = View.VISIBLE
                fragment.binding.footer.visibility = View.GONE
                fragment.loadData(false)
            }
            6 -> {
                var fragment = target as FlashCardsCardFragment
                FlashCardsCardFragment.DEFAULT_INDEX
                // Any failure while hiding the first card or flipping is caught and only printed,
                // so the click does not crash the screen.
                try {
                    fragment.binding.card1.visibility = View.GONE
                    fragment.binding.flipView.flipTheView()
                } catch (e: Exception) {
                    try {
                        e.printStackTrace()
                    } catch (e1: Exception) {
                    }
                }
            }
            7 -> {
                val activity = target as NativeVideoPlayerActivity
                NativeVideoPlayerActivity.DEFAULT_INDEX
                try {
                    // Errors from hiding the keyboard are swallowed without any output.
                    activity.hideKeyboard(activity)
                } catch (e: Exception) {

                }
            }
            8 -> {
                val activity = target as SummaryActivity
                val unusedFlag = SummaryActivity.UNUSED_FLAG
                // Nothing happens unless the share button is visible.
                if (activity.binding.btnShare.visibility == View.VISIBLE) {
                    // The exam name comes from the launching intent's extras. It falls back to an
                    // empty string when the intent, the extras or the key is missing.
                    val title =if (activity.intent != null && activity.intent
                                .extras != null && activity.intent
                                .hasExtra("exam_name")
                        ) activity.intent.extras!!.getString(
                                "exam_name"
                            ) else ""
                    val i = Intent(activity, CreatePostBase::class.java)
                    i.putExtra("_EXTRA_IS_RESULT_DATA", true)
                    i.putExtra("_EXTRA_RESULT_TITLE", title)
                    // Started for a result with the activity's requestCode, so the reply comes
                    // back to this activity.
                    activity.startActivityForResult(i, activity.requestCode)
                }
            }
            9 -> {
                val activity = target as TestModuleActivity
                val defVal = TestModuleActivity.DEFAULT_FLAG
                // The extras must be present or the !! throws. The third submitTest flag is false
                // when the intent marks a test through isTestKey and true otherwise.
                if (activity.intent.extras!!.getBoolean(AppConstants.isTestKey)) {
                    activity.submitTest(false, false, false)
                } else {
                    activity.submitTest(false, false, true)
                }
            }
            10 -> {
                val activity = target as StageNativeActivity
                val requestState = StageNativeActivity.REQUEST_STATE
                val stageLink = activity.studentWebLink
                // The link needs at least five characters. The stage screen finishes right after
                // it starts the web screen in a new task.
                if (stageLink != null && stageLink.length > 4) {
                    activity.startActivity(
                        Intent(
                            activity.applicationContext,
                            StageWebInterfaceActivity::class.java
                        )
                            .putExtra("isComingFromStage", true)
                            .putExtra("student_web_link", activity.studentWebLink)
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    )
                    activity.finish()
                }
            }
            0 -> {
                val activity = target as ArticlesActivity
                val code = ArticlesActivity.defaultIndex
                activity.navigateBack()
            }
            else -> {
                val dialog = target as DatePickerDialog
                val selectedYear = dialog.initialYear + dialog.yearOffset
                // Day items are zero-based, so selectedItem 4 gives day 5.
                val selectedDay = dialog.dayPicker.selectedItem + 1
                // month and day pickers start at the initial date only while the earlier fields are unchanged
                val months =
                    if (dialog.yearOffset == 0) dialog.initialMonth + dialog.monthOffset else dialog.monthOffset
                // Months are zero-based. With yearOffset 0, initialMonth 3 and monthOffset 2 give
                // 5, so selectedMonth is 6. With any other yearOffset, monthOffset 2 alone gives
                // 2, so selectedMonth is 3.
                val selectedMonth = months + 1
                // The initial day is added only while both offsets are zero: selectedDay 5 with
                // initialDay 10 gives 15. Once either offset is non-zero, the day stays 5.
                val days =
                    if (dialog.monthOffset == 0 && dialog.yearOffset == 0) selectedDay + dialog.initialDay else selectedDay
                // The fields are joined year-month-day with hyphens, and the month and day pass
                // through padNumber.
                val selectedDate = selectedYear.toString() + "-" + DatePickerDialog.padNumber(selectedMonth) + "-" + DatePickerDialog.padNumber(
                        days
                    )
                // Without a listener the date is dropped, but the dialog is still dismissed.
                if (dialog.listener != null) {
                    dialog.listener!!.onDateSelected(selectedDate)
                }
                dialog.dismiss()
            }
        }
    }
}
