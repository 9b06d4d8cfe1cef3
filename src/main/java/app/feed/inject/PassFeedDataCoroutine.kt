/*
 * Applies a parsed feed map to the activity by first hiding the loading state. When fromCache is
 * true, it saves the map in LargeDataHandler and shows the section named by the intent's "toolbar
 * title" extra in the recycler view; otherwise it asks the view model to show error -119.
 */
package app.feed.inject

import `in`.quaralix.prep.data.dto.feed.FeedModel
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.feed.FeedDetailViewActivity
import `in`.quaralix.prep.ui.component.feed.FeedDetailViewModel
import app.binding.RecyclerToolbarBinding
import app.feed.FeedAdapter

class PassFeedDataCoroutine(private val activity: FeedDetailViewActivity, private val fromCache: Boolean, private val feedData: Map<String, List<FeedModel>>) {

    suspend fun run() {
        try {
            activity.hideLoading()
            if (fromCache) {
                //Save the parsed data to the large data handler
                LargeDataHandler.getInstance()?.saveFeedData(feedData)
                // A null LargeDataHandler instance, missing extras or a title with no entry in
                // getFeedData1 leaves the recycler view's adapter unchanged.
                val arguments = activity.intent?.extras
                val sectionTitle = arguments?.getString("toolbar title")
                if (sectionTitle != null) {
                    val sectionData = LargeDataHandler.getInstance()?.getFeedData1()?.get(sectionTitle)
                    if (sectionData != null) {
                        val adapter = FeedAdapter(
                            activity,
                            sectionData,
                            {
                                 // A tapped item is handed to openFeedItem along with the
                                 // activity.
                                 FeedDetailViewActivity.openFeedItem(activity, it)
                            }
                        )
                        activity.binding.recyclerView.adapter = adapter
                    }
                }
            } else {
                activity.viewModel.showError(-119)
            }
        } catch (e: Exception) {
            // Any failure is only printed.
            e.printStackTrace()
        }
    }
}
