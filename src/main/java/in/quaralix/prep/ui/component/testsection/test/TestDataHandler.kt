/*
 * Applies a freshly loaded test to the test screen. It stores the questions in the shared
 * LargeDataHandler, copies ids and URLs from the response onto the activity, and sets button
 * visibility. It then fills the question map and list, attaches a new pager adapter, starts the
 * countdown timer and may jump to a question. An empty question list finishes the activity
 * instead. Most of the setup sits in one try block, so a failure partway skips the later steps,
 * but the header is still shown and the analytics event is still logged.
 */
package `in`.quaralix.prep.ui.component.testsection.test

import app.quiz.ui.QuestionPagerAdapter
import app.analytics3.AnalyticsTracker
import android.view.View
import app.dialogs.AppConstants
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.data.manipulation.TestManipulatedModel
import timer.TestTimer
import timer.TimerConfig

class TestDataHandler(private val activity: TestModuleActivity) : (TestManipulatedModel) -> Unit {

    override fun invoke(model: TestManipulatedModel) {
        if (model.restructuredModelList.size > 0) {
            LargeDataHandler.getInstance()!!.currentQuestionInfo = model.restructuredModelList

            try {


                //Updating attempt Info
                activity.updateAttemptInfo(model)
                activity.binding.footerText.setText(model.response.questionId)
                activity.questionQpi = model.response.questionQpi
                activity.partId = model.response.partId
                activity.solutionUrl = model.response.solutionUrl
                activity.submitUrl = model.response.submitUrl
                activity.pauseUrl = model.response.pauseUrl

                //Solution url "0" switches which buttons are shown
                if (activity.solutionUrl != null && activity.solutionUrl == "0") {
                    activity.binding.bannerButton.setVisibility(View.VISIBLE)
                    activity.binding.buttonFive.setVisibility(View.GONE)
                    activity.binding.buttonFour.setVisibility(View.VISIBLE)
                    activity.binding.submitButton.setVisibility(View.GONE)
                } else {
                    activity.binding.submitButton.setVisibility(View.VISIBLE)
                    activity.binding.bannerButton.setVisibility(View.GONE)
                    activity.binding.buttonFive.setVisibility(View.VISIBLE)
                    activity.binding.buttonFour.setVisibility(View.GONE)
                }

                //No pause url means the pause option is hidden
                if (activity.pauseUrl == null) {
                    // The button is only ever hidden here, never made visible, so when a pause URL
                    // exists it keeps the visibility the layout gives it.
                    activity.binding.pauseButton.visibility = View.GONE
                }

                //Question Map
                if (LargeDataHandler.getInstance()!!.testManipulation?.questionSet != null) {
                    activity.questionMap.putAll(
                            LargeDataHandler.getInstance()!!.testManipulation?.questionSet!!
                    )
                }

                //Checking for multiple parts
                val isMultiParts = (LargeDataHandler.getInstance()
                        ?.currentQuestionInfo?.get(0)?.testInfo?.get(1) as ArrayList<String?>).size > 1
                // The test counts as multi-part when the second testInfo element of the first
                // question is a list with more than one entry; for example, two part names give
                // true. If that element is missing, the cast throws and control jumps to the outer
                // catch.
                activity.updateMultiParts(isMultiParts)

                activity.questionList.addAll(model.restructuredModelList)

                try {
                    // The old adapter, if there is one, is notified before being replaced below.
                    // Errors here and in the replacement are swallowed, so the timer still starts.
                    if (activity.binding.bannerPager.adapter != null) {
                        activity.binding.bannerPager.adapter?.notifyDataSetChanged()
                    }
                } catch (e: Exception) {
                }

                try {
                    activity.binding.bannerPager.setAdapter(
                            QuestionPagerAdapter(
                                    activity.supportFragmentManager,
                                    activity.applicationContext,
                                    activity.intent.extras!!.getBoolean(AppConstants.isTestKey),
                                    false
                            )
                    )
                } catch (ignored: IllegalStateException) {
                } catch (ignored: Exception) {
                }

                //Remaining time is given as hh:mm:ss
                if (activity.remainingTime.length > 0) {
                    // For example, 01:05:30 gives 1*3600 + 5*60 + 30 = 3930 seconds, which is
                    // passed to TimerConfig.Builder. Fewer than three fields, or a field that is
                    // not a number, throws and skips the rest of the setup.
                    val time = activity.remainingTime.trim()
                    val array = time.split(":").toTypedArray()
                    val hr = Integer.valueOf(array[0])
                    val min = Integer.valueOf(array[1])
                    val sec = Integer.valueOf(array[2])
                    var standardTime: Long = hr * 60 * 60 + min * 60 + sec.toLong()

                    val timeAnimator = TestTimer.getInstance()

                    timeAnimator.setup(activity.binding.counterText,
                            TimerConfig.Builder(standardTime).build(), activity)
                    timeAnimator.start()

                    TestTimer.getInstance().setPaused(false)

                } else {
                    // Without a saved remaining time, the full totalTime from the response
                    // settings is used; null settings throws into the outer catch.
                    val timeAnimator = TestTimer.getInstance()

                    timeAnimator.setup(activity.binding.counterText,
                            TimerConfig.Builder(model.response.settings!!.totalTime).build(), activity)
                    timeAnimator.start()

                    TestTimer.getInstance().setPaused(false)
                }

                // Only the first timer text is recorded, read after the timer has been set up and
                // started.
                if (activity.timerTexts.size == 0) {
                    activity.timerTexts.add(activity.binding.counterText.text.toString())
                }
                // switchToQuestion is reset to 0 after the jump, so a later delivery of the same
                // model does not jump again; page history is cleared before the move.
                if (model.response.switchToQuestion > 0) {
                    activity.pageHistory.clear()
                    activity.binding.bannerPager.setCurrentItem(model.response.switchToQuestion)
                    model.response.switchToQuestion = 0
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            activity.binding.headerLayout.visibility = View.VISIBLE
            // This runs even if the setup above failed. The event is labelled with the footer
            // text, which holds the questionId only if setup got that far.
            AnalyticsTracker.getInstance2()?.logItemEvent(
                    activity.applicationContext,
                    "" + activity.binding.footerText.text,
                    "test_taken",
                    "user_tests_events")
        } else {
            activity.finish()
        }
    }


}
