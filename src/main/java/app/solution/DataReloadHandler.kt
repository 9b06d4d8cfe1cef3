/*
 * Handles a ReloadOldInstance for a SolutionFragment. It first re-registers the fragment's
 * observers. If the reload position matches the current question's index and the count is
 * positive, it reports that question's section key and index to the callback. It then turns
 * observing off in LargeDataHandler.
 */
package app.solution

import app.dialogs.AppConstants
import `in`.quaralix.prep.data.dto.test.ReloadOldInstance
import `in`.quaralix.prep.data.manipulation.LargeDataHandler

class DataReloadHandler(
    private val fragment: SolutionFragment
) : (ReloadOldInstance) -> Unit {
    override fun invoke(reloadInstance: ReloadOldInstance) {
        fragment.initObservers()
        // Any exception here, including a null reached by one of the !! operators, finishes the
        // host activity instead of propagating.
        try {
            if (reloadInstance.getPosition() == LargeDataHandler.getInstance()
                    ?.currentQuestionInfo?.get(fragment.questionPosition)?.questionIndex!!
            ) {
                val count = LargeDataHandler.getInstance()!!.getCount(
                    fragment.getArguments()!!
                        .getBoolean(AppConstants.isTestKey)
                )
                if (count > 0) {
                    if (fragment.callback != null) {
                        fragment.callback!!.onSectionTitleChanged(
                            LargeDataHandler.getInstance()
                                ?.currentQuestionInfo?.get(fragment.questionPosition)?.key ?: "",
                            LargeDataHandler.getInstance()
                                ?.currentQuestionInfo?.get(fragment.questionPosition)?.questionIndex!!
                        )
                    }
                }
            }
            LargeDataHandler.getInstance()?.setObserve(false)
        } catch (_: Exception) {
            fragment.requireActivity().finish()
        }
    }
}
