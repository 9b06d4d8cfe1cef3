/*
 * Handles forward swipes on the direction-restricted pager during a speed test. When the next
 * index would reach the start of a new section, it turns paging off and shows the speed warning
 * dialog with the current question's selection. Backward swipes do nothing.
 */
package app.speedtest

import app.dialogs.DialogManager
import `in`.quaralix.prep.ui.component.testsection.speedimprovement.SpeedImprovementTestActivity
import `in`.quaralix.prep.views.DirectionRestrictionViewpager

/**
 * Listener to perform action on swiping viewpager
 */
class SpeedImprovementSwipeListener(private val activity: SpeedImprovementTestActivity) :
    DirectionRestrictionViewpager.OnSwipeListener {
    override fun onSwipeNext() {
        val size: Int = activity.questions!!.size
        // Acts only when questions remain past totalCount, the activity allows submission and the
        // test has started. isAnswering stops the dialog from being shown twice.
        if (size != activity.totalCount && activity.canSubmitNow() && activity.testStarted) {
            if (!activity.isAnswering) {
                if (activity.binding.viewPager.getCurrentItem() == 0) activity.previousIndex =
                    0
                // adjustIndex maps the pager item before one is added; for example, a result of 4
                // with totalCount 5 opens the dialog.
                val nxt_index: Int =
                    activity.adjustIndex(activity.binding.viewPager.getCurrentItem()) + 1
                if (nxt_index == activity.totalCount) {
                    // Paging is turned off and isAnswering is set before the dialog opens, so
                    // later swipes skip this branch.
                    activity.binding.viewPager.setPagingEnabled(false)
                    activity.isAnswering = true
                    DialogManager.getInstance().showSpeedWarningDialog(
                        activity,
                        activity, false,
                        activity.questions!!.get(activity.binding.viewPager.getCurrentItem())
                            .selectionOption
                    )
                }
            }
        }
    }

    override fun onSwipePrevious() {}
}
