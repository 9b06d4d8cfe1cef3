/*
 * Jumps the test screen's question pager straight to a given position without animation, first
 * closing the drawer at gravity 5 if it is open. Any exception is silently ignored.
 */
package `in`.quaralix.prep.ui.component.testsection.test


class ChangeFilterQuestionFunction(private val receiver: Any?) : Function1<Int, Unit> {

    override fun invoke(position: Int) {
        val activity = receiver as TestModuleActivity
        try {
            if (activity.binding.drawerLayout.isDrawerOpen(5)) {
                activity.binding.drawerLayout.closeDrawer(5)
            }
            val pager = activity.binding.bannerPager
            pager.firstLayout = false
            // Clearing firstLayout before the internal call makes the pager move to the item now,
            // with no smooth scroll.
            pager.setCurrentItemInternal(position, false, false, 0)
        } catch (e: Exception) {
        }
    }
}
