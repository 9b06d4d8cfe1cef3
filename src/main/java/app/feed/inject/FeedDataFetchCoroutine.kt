/*
 * Sets the view model's live data to loading, then forwards each resource the repository's feed
 * request emits for this feed id.
 */
package app.feed.inject

import `in`.quaralix.prep.ui.component.feed.FeedDetailViewModel
import `in`.quaralix.prep.data.Resource

class FeedDataFetchCoroutine(private val model: FeedDetailViewModel, private val feedId: String) {

    suspend fun run() {
        model.liveData.value = Resource.Loading()

        model.repository.requestFeedData(feedId).collect {
            model.liveData.setValue(it)
        }
    }
}
