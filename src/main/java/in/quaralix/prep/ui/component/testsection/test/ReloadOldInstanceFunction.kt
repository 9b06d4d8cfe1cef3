/*
 * Restores a cached test attempt into TestModuleActivity. It copies the saved questions, ids, urls
 * and visited-question map into the activity and chooses which action buttons show. It then
 * restarts the shared countdown from the saved remaining time and replaces the question pager's
 * adapter. Last, it posts a ReloadOldInstance event carrying the pager's current item to the view
 * model and turns observing off on LargeDataHandler.
 */
package `in`.quaralix.prep.ui.component.testsection.test

import android.view.View
import `in`.quaralix.prep.data.dto.database.CacheTestInfo
import `in`.quaralix.prep.data.dto.test.ReloadOldInstance
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import app.quiz.ui.QuestionPagerAdapter
import timer.TestTimer
import timer.TimerConfig
import app.dialogs.AppConstants

class ReloadOldInstanceFunction(private val receiver: Any?) : Function1<CacheTestInfo?, Unit> {

    override fun invoke(resp: CacheTestInfo?) {
        val activity = receiver as TestModuleActivity
        // The shared manipulated model is applied, with the test's name in the header, only when
        // LargeDataHandler holds one; otherwise the activity keeps its current model.
        if (LargeDataHandler.getInstance() != null && LargeDataHandler.getInstance()?.testManipulation != null) {
            activity.applyTestManipulatedModel(LargeDataHandler.getInstance()?.testManipulation)
            activity.updateAttemptInfo(LargeDataHandler.getInstance()!!.testManipulation!!)
        }
        // resp and its timeleft are force-unwrapped, so a null cache entry or a missing time
        // throws here. Saved questions are merged into the existing map and list rather than
        // replacing them.
        activity.questionMap.putAll(resp!!.questionSet)
        val remainingTime: Long = resp.timeleft?.toLong()!!
        resp.questionInfo?.let { activity.questionList.addAll(it) }
        activity.questionQpi = resp.qpi
        activity.partId = resp.ppi
        activity.solutionUrl = resp.solutionUrl
        activity.submitUrl = resp.submitUrl
        activity.pauseUrl = resp.pauseUrl
        // Only a languageType of 1 changes the toggle, switching it on; any other value leaves the
        // toggle as it was.
        if (LargeDataHandler.getInstance()?.languageType == 1) {
            activity.binding.toggleSwitch.isChecked = true
        }
        try {
            // The old visited map is cleared before refilling. Each saved value is cast to
            // ArrayList<String>, and a failed cast ends the copy quietly, keeping only the entries
            // copied before it.
            activity.visitedQuestions.clear()
            if (resp.visitedQuestions != null) {
                for ((key, value) in resp.visitedQuestions) {
                    activity.visitedQuestions[key] = value as ArrayList<String>
                }
            }
        } catch (e: Exception) {
        }

        // A solution url of "0" means no solution is available for this test
        val solutionUrl = activity.solutionUrl
        if (solutionUrl != null && solutionUrl == "0") {
            activity.binding.bannerButton.visibility = View.VISIBLE
            activity.binding.buttonFive.visibility = View.GONE
            activity.binding.buttonFour.visibility = View.VISIBLE
            activity.binding.submitButton.visibility = View.GONE
        } else {
            activity.binding.submitButton.visibility = View.VISIBLE
            activity.binding.bannerButton.visibility = View.GONE
            activity.binding.buttonFive.visibility = View.VISIBLE
            activity.binding.buttonFour.visibility = View.GONE
        }

        val timer = TestTimer.getInstance()
        // The shared TestTimer counts down the saved remaining time into counterText, with the
        // activity as its third argument, and is then started and marked unpaused.
        timer.setup(activity.binding.counterText, TimerConfig.Builder(remainingTime).build(), activity)
        timer.start()
        TestTimer.getInstance().setPaused(false)
        // A non-empty lastTimerText is recorded; otherwise the counter's current text is recorded.
        if (activity.lastTimerText.length > 0) {
            activity.timerTexts.add(activity.lastTimerText)
        } else {
            activity.timerTexts.add(activity.binding.counterText.text.toString())
        }

        val pager = activity.binding.bannerPager
        try {
            // The old adapter is told its data changed before a new QuestionPagerAdapter replaces
            // it. If the intent has no extras, the !! throws inside the try and the old adapter
            // stays.
            if (pager.adapter != null) {
                pager.adapter?.notifyDataSetChanged()
            }
        } catch (e: Exception) {
        }
        try {
            val fragmentManager = activity.supportFragmentManager
            val context = activity.applicationContext
            val flag = activity.intent.extras!!.getBoolean(AppConstants.isTestKey)
            pager.adapter = QuestionPagerAdapter(fragmentManager, context, flag, false)
        } catch (e: Exception) {
        }

        val model = activity.viewModel
        // currentItem is read after the adapter swap, so the event carries the pager's position at
        // that moment.
        val currentItem = activity.binding.bannerPager.currentItem
        model.reloadInstance.value = ReloadOldInstance(true, currentItem)
        LargeDataHandler.getInstance()?.setObserve(false)
        activity.binding.headerLayout.visibility = View.VISIBLE
    }
}
