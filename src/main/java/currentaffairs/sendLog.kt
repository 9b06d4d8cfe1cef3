package currentaffairs

import `in`.quaralix.prep.ui.component.currentaffairs.CurrentAffairsViewModel

/** Sends a rating note to the log address; the reply goes to the view model's stringData. */
suspend fun sendLog(viewModel: CurrentAffairsViewModel, url: String, info: String) {
    viewModel.repository.requestPlaystoreRatingImprove(url, info).collect { viewModel.stringData.value = it }
}
