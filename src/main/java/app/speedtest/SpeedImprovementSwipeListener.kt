package app.speedtest

import app.binding.SettingsBinding
import app.dialogs.DialogManager
import `in`.quaralix.prep.ui.component.testsection.speedimprovement.SpeedImprovementTestActivity
import `in`.quaralix.prep.views.DirectionRestrictionViewpager

/**
 * Listener to perform action on swiping viewpager
 */
class SpeedImprovementSwipeListener(private val activity: SpeedImprovementTestActivity) :
    DirectionRestrictionViewpager.OnSwipeListener {
    override fun onSwipeNext() {
        val size: Int = activity.testList!!.size
        // No warning is shown when the session ends at the end of testList or when session checks
        // are off.
        if (size != activity.sessionEndIndex && activity.shouldCheckSession() && activity.sessionCheckEnabled) {
            if (!activity.sessionWarningShown) {
                // Swiping from the first page resets pageCounter.
                if ((activity.requireBinding() as SettingsBinding).viewPager.getCurrentItem() == 0) activity.pageCounter =
                    0
                val nxt_index: Int =
                    activity.getQuestionNumber(SpeedImprovementTestActivity.bindingOf(activity).viewPager.getCurrentItem()) + 1
                // Only the swipe that would reach sessionEndIndex triggers this.
                // sessionWarningShown is set before the dialog so it is never shown twice.
                if (nxt_index == activity.sessionEndIndex) {
                    (activity.requireBinding() as SettingsBinding).viewPager.A(false)
                    activity.sessionWarningShown = true
                    DialogManager.getInstance().showSpeedWarningDialog(
                        activity,
                        activity, false,
                        activity.testList!!.get(SpeedImprovementTestActivity.bindingOf(activity).viewPager.getCurrentItem())
                            .selectionOption
                    )
                }
            }
        }
    }

    override fun onSwipePrevious() {}
}
