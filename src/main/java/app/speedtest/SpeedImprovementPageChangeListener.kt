package app.speedtest

import android.content.Context
import android.content.SharedPreferences
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import app.binding.SettingsBinding
import swipe.PlayerFragment
import timer.CountdownTimer
import timer.TimerDuration
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.testsection.speedimprovement.SpeedImprovementTestActivity
import java.io.IOException

/**
 * Listener to keep track and perform action on change of page in viewPager
 */
class SpeedImprovementPageChangeListener(private val activity: SpeedImprovementTestActivity) :
    ViewPager.OnPageChangeListener {
    /**
     * Nothing below runs until the pager's session read status is true.
     */
    override fun c(position: Int) {
        val session_status: Boolean =
            SpeedImprovementTestActivity.bindingOf(activity).viewPager.getSessionReadStatus()
        if (!session_status) {
            return
        }
        // Only forward moves past the last viewed position update it. actMaxItem is then cleared
        // unless that position is still 0.
        if (activity.pageVisited && (activity.requireBinding() as SettingsBinding).viewPager.getLastViewedPosition() < position) {
            activity.updateViewedPosition(position, false)
            if (SpeedImprovementTestActivity.bindingOf(activity).viewPager.getLastViewedPosition() != 0) SpeedImprovementTestActivity.bindingOf(
                activity
            ).viewPager.actMaxItem = 0
        }
        // The final page reads Submit and every other page reads Next. For example, with 20
        // questions position 19 shows Submit.
        if (position + 1 == activity.testList!!.size) {
            SpeedImprovementTestActivity.bindingOf(activity).actionButton.text = "Submit"
        } else {
            SpeedImprovementTestActivity.bindingOf(activity).actionButton.text = "Next"
        }
        activity.pageVisited = true
        var refresh = false
        // More than one entry in element 1 of the test info turns multi-select on. Zero or one
        // entry turns it off.
        if ((LargeDataHandler.getLargeDataHandler()
                ?.getCurrentQuestionInfo()!!.get(position).getTestInfo().get(1) as ArrayList<String?>).size > 1
        ) {
            refresh = true
        }
        activity.setMultiSelect(refresh)
        val currentqid: String =
            LargeDataHandler.getLargeDataHandler()?.getCurrentQuestionInfo()!!.get(position).getKey()

        activity.onQuestionChanged(
            currentqid,
            LargeDataHandler.getLargeDataHandler()?.getCurrentQuestionInfo()!!.get(position).getQuestionIndex()
        )

        val sec_id: String = activity.sectionId
        // Reaching or passing sessionEndIndex starts the next session. The timer restarts with the
        // session duration and sessionEndIndex moves to the next boundary, so this runs once per
        // session.
        if (position >= activity.sessionEndIndex) {
            try {
                // A failed cancel is only logged, so the new timer still starts.
                CountdownTimer.getInstance().cancel()
            } catch (e1: Exception) {
                e1.printStackTrace()
            }
            val pref: SharedPreferences = activity.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
            val editor: SharedPreferences.Editor = pref.edit()
            // The timer text colour follows the saved nightmode flag. When the flag is absent it
            // is treated as false.
            val isDark = pref.getBoolean("nightmode", false)
            if (!isDark) {
                (activity.requireBinding() as SettingsBinding).valueText.setTextColor(c0.a_2.b(activity.getApplicationContext(), R.color.const_black))
            } else {
                (activity.requireBinding() as SettingsBinding).valueText.setTextColor(c0.a_2.b(activity.getApplicationContext(), R.color.white_permenant))
            }

            val sessionDuration: Long = activity.getSessionDuration()
            val timer: CountdownTimer = CountdownTimer.getInstance()
            val view: TextView = (activity.requireBinding() as SettingsBinding).valueText
            val duration: TimerDuration = TimerDuration.Builder(sessionDuration).build()
            timer.textView = view
            timer.duration = duration
            timer.callback = activity
            timer.tickInterval = 10000L
            timer.start()
            try {
                CountdownTimer.getInstance().setPaused(false)
            } catch (e: IOException) {
                e.printStackTrace()
            }
            activity.sessionEndIndex = activity.getNextSessionEnd()
        }

        // At swipeLockPosition swipes are limited to RIGHT. Every other page allows ALL
        // directions.
        if (position == activity.swipeLockPosition) {
            (activity.requireBinding() as SettingsBinding).viewPager.setAllowedSwipeDirection(PlayerFragment.RIGHT)
        } else {
            (activity.requireBinding() as SettingsBinding).viewPager.setAllowedSwipeDirection(PlayerFragment.ALL)
        }
    }

    override fun onPageScrolled(arg0: Int, arg1: Float, arg2: Int) {}
    override fun b(arg0: Int) {}
}
