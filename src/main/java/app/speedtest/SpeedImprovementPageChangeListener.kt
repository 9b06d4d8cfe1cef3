/*
 * Updates the speed-improvement test screen whenever the selected page changes. It sets the action
 * button label, the next-button visibility and the current question key on the activity, and it
 * restarts the shared TestTimer when a section boundary is crossed. Page state lives on the
 * activity and its custom pager. Question data comes from the LargeDataHandler singleton, indexed
 * by the same page position. Scroll callbacks do nothing.
 */
package app.speedtest

import android.content.Context
import android.content.SharedPreferences
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import hn.SwipeDirection
import timer.TestTimer
import timer.TimerConfig
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.testsection.speedimprovement.SpeedImprovementTestActivity
import java.io.IOException

/**
 * Listener to keep track and perform action on change of page in viewPager
 */
class SpeedImprovementPageChangeListener(private val activity: SpeedImprovementTestActivity) :
    ViewPager.OnPageChangeListener {
    override fun onPageSelected(position: Int) {
        val session_status: Boolean =
            activity.binding.viewPager.getSessionReadStatus()
        // While the pager's session read status is false, nothing is updated, including the swipe
        // restriction at the end.
        if (!session_status) {
            return
        }
        // The last viewed position only moves forward, and only after a page has been visited; for
        // example, with a last position of 3, selecting page 2 leaves it at 3.
        if (activity.pageVisited && activity.binding.viewPager.getLastViewedPosition() < position) {
            activity.binding.viewPager.setLastViewedPosition(position)
            if (activity.binding.viewPager.getLastViewedPosition() != 0) activity.binding.viewPager.actMaxItem = 0
        }
        // With 10 questions, position 9 shows Submit and every other position shows Next.
        if (position + 1 == activity.questions!!.size) {
            activity.binding.actionButton.text = "Submit"
        } else {
            activity.binding.actionButton.text = "Next"
        }
        activity.pageVisited = true
        var refresh = false
        // Next is shown only when entry 1 of the question's test info holds more than one string.
        // The unchecked cast fails if that entry is not an ArrayList.
        if ((LargeDataHandler.getLargeDataHandler()
                ?.getCurrentQuestionInfo()!!.get(position).getTestInfo().get(1) as ArrayList<String?>).size > 1
        ) {
            refresh = true
        }
        activity.setNextVisible(refresh)
        val currentqid: String =
            LargeDataHandler.getLargeDataHandler()?.getCurrentQuestionInfo()!!.get(position).getKey()

        activity.onPageKeyChanged(
            currentqid,
            LargeDataHandler.getLargeDataHandler()?.getCurrentQuestionInfo()!!.get(position).getQuestionIndex()
        )

        val sec_id: String = activity.testTag
        // totalCount marks where the next section begins. Reaching or passing it restarts the
        // timer and then moves totalCount on through countSections.
        if (position >= activity.totalCount) {
            try {
                TestTimer.getInstance().stop()
            } catch (e1: Exception) {
                e1.printStackTrace()
            }
            val pref: SharedPreferences = activity.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
            val editor: SharedPreferences.Editor = pref.edit()
            // The night-mode preference chooses black or permanent white for the timer text.
            val isDark = pref.getBoolean("nightmode", false)
            if (!isDark) {
                activity.binding.valueText.setTextColor(androidx.core.content.ContextCompat.getColor(activity.getApplicationContext(), R.color.const_black))
            } else {
                activity.binding.valueText.setTextColor(androidx.core.content.ContextCompat.getColor(activity.getApplicationContext(), R.color.white_permenant))
            }

            // A new timer is set up on valueText for the section length that speedSeconds returns,
            // then started and unpaused.
            val sessionDuration: Long = activity.speedSeconds()
            val timer: TestTimer = TestTimer.getInstance()
            val view: TextView = activity.binding.valueText
            val duration: TimerConfig = TimerConfig.Builder(sessionDuration).build()
            timer.setup(view, duration, activity)
            timer.start()
            try {
                TestTimer.getInstance().setPaused(false)
            } catch (e: IOException) {
                e.printStackTrace()
            }
            activity.totalCount = activity.countSections()
        }

        // On the lastCount page only SwipeDirection.RIGHT is allowed, and any other page allows
        // all directions.
        if (position == activity.lastCount) {
            activity.binding.viewPager.setAllowedSwipeDirection(SwipeDirection.RIGHT)
        } else {
            activity.binding.viewPager.setAllowedSwipeDirection(SwipeDirection.ALL)
        }
    }

    override fun onPageScrolled(arg0: Int, arg1: Float, arg2: Int) {}
    override fun onPageScrollStateChanged(arg0: Int) {}
}
