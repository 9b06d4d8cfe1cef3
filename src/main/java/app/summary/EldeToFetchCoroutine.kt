package app.summary

import `in`.quaralix.prep.ui.component.summary.SummaryViewModel

/**
 * Calls a_2.c on aiMentoringResult, then forwards every Resource until the flow completes.
 */
suspend fun SummaryViewModel.eldeToFetchCoroutine(summaryIdParam: String) {
    androidx.viewpager2.adapter.a_2.c(null, 1, null, aiMentoringResult)
    dataRepository.getAiMentoring(summaryIdParam).collect(EldeToCollector(this))
}
