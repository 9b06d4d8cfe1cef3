/*
 * Moves the question pager to a chosen index and closes the right-hand drawer, or finishes the
 * activity when the shared question store holds no questions for the current test mode.
 */
package `in`.quaralix.prep.ui.component.testsection.test

import android.view.Gravity
import app.dialogs.AppConstants
import `in`.quaralix.prep.data.manipulation.LargeDataHandler

class FilterQuestionChangeHandler(private val activity: TestModuleActivity) : (Int) -> Unit {

    override fun invoke(intValue: Int) {
        if (LargeDataHandler.getInstance()!!
                .getCount(activity.intent.extras!!.getBoolean(AppConstants.isTestKey)) > 0) {
            // -1 means keep the current page, but an open drawer is still closed.
            if (intValue != -1) {

                activity.binding.bannerPager.firstLayout = false
                activity.binding.bannerPager.setCurrentItemInternal(intValue, false, false, 0)
            }
            if (activity.binding.drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                activity.binding.drawerLayout.closeDrawer(Gravity.RIGHT)
            }
        } else {
            activity.finish()
        }
    }


}
