package `in`.quaralix.prep.ui.component.testsection.test

import wn.g_2

class ChangeFilterQuestionFunction(receiver: Any?) :
    g_2(
        1,
        receiver,
        TestModuleActivity::class.java,
        "changeFilterQuestion",
        "changeFilterQuestion(I)V",
        0
    ), Function1<Int, Unit> {

    /**
     * Moves the question pager to the given position. Any exception thrown on the way is caught
     * and dropped.
     */
    override fun invoke(position: Int) {
        val activity = z as TestModuleActivity
        try {
            if (activity.binding.drawerLayout.m(5)) {
                activity.binding.drawerLayout.b(5)
            }
            val pager = activity.binding.viewPager
            pager.T = false
            pager.w(position, false, false, 0)
        } catch (e: Exception) {
        }
    }
}
