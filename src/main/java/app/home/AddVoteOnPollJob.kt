/*
 * Sets the poll-vote state to loading, then collects the repository's vote flow into
 * discussStringArray through the collector.
 */
package app.home

import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.ui.component.home.HomeViewModel

suspend fun HomeViewModel.addVoteOnPoll(pollid: String, choiceSelectionMap: Map<String, String>, choice: Int) {
    // Loading is set before the request, so observers see it first.
    discussStringArray.value = Resource.Loading()

    val result = dataRepository.discussaddVoteOnPoll(pollid, choiceSelectionMap, choice)
    result.collect(AddVoteOnPollCollector(this))
}
