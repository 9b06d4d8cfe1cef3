package app.home

import `in`.quaralix.prep.ui.component.home.HomeViewModel

suspend fun HomeViewModel.addVoteOnPoll(pollid: String, choiceSelectionMap: Map<String, String>, choice: Int) {
    androidx.viewpager2.adapter.a_2.c(null, 1, null, discussStringArray)

    val result = dataRepository.discussaddVoteOnPoll(pollid, choiceSelectionMap, choice)
    // Suspends until the repository flow completes; every emission lands in discussStringArray.
    result.collect(AddVoteOnPollCollector(this))
}
