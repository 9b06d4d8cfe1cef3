package app.summary

import `in`.quaralix.prep.ui.component.summary.SummaryViewModel
import `in`.quaralix.prep.data.Resource

/**
 * Sets aiMentoringResult to Loading, then forwards every Resource until the flow completes.
 */
suspend fun SummaryViewModel.eldeToFetchCoroutine(summaryIdParam: String) {
    aiMentoringResult.value = Resource.Loading()
    dataRepository.getAiMentoring(summaryIdParam).collect(EldeToCollector(this))
}
