/*
 * Sets detailsState to a loading Resource tagged with the month. It then copies every Resource
 * from the repository's details flow into detailsState until that flow ends.
 */
package app.flashcards

import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.ui.component.flashcards.FlashCardsViewModel

suspend fun flashCardDetailsCoroutine(viewModel: FlashCardsViewModel, month: String, days: String) {
    viewModel.detailsState.value = Resource.LoadingInstance(month)
    // The repository takes days first and month second.
    viewModel.dataRepository.getFlashCardDetails(days, month).collect {
        viewModel.detailsState.value = it
    }
}
