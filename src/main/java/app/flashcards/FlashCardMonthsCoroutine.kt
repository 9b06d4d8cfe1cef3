/*
 * Sets listState to loading. It then writes each Resource from the repository's month flow for
 * appType into listState until the flow completes.
 */
package app.flashcards

import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.ui.component.flashcards.FlashCardsViewModel

suspend fun flashCardMonthsCoroutine(viewModel: FlashCardsViewModel, appType: String) {
    viewModel.listState.value = Resource.Loading()
    viewModel.dataRepository.getFlashCardMonths(appType).collect {
        viewModel.listState.value = it
    }
}
