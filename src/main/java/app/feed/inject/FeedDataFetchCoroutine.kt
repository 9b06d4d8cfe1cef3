package app.feed.inject

import `in`.quaralix.prep.ui.component.feed.FeedDetailViewModel

class FeedDataFetchCoroutine(private val model: FeedDetailViewModel, private val feedId: String) {

    suspend fun run() {
        androidx.viewpager2.adapter.a_2.c(null, 1, null, model.liveData)

        // collect suspends until the flow ends; setValue requires the main thread.
        model.repository.requestFeedData(feedId).collect {
            model.liveData.setValue(it)
        }
    }
}
