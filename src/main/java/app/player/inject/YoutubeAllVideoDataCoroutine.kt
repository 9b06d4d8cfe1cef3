/*
 * Loads all video data for input through getYoutubeAllVideoData and keeps the request state in
 * youtubeAllVideos: Loading first, then each emission in order.
 */
package app.player.inject

import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.playerview.youtube.YoutubeAllVideoResponse
import `in`.quaralix.prep.ui.component.playerview.PlayerViewModel
import kotlinx.coroutines.flow.FlowCollector

class YoutubeAllVideoDataCoroutine (
    private val viewModel: PlayerViewModel,
    private val input : String
    ) {

    suspend operator fun invoke(): Unit =
        viewModel.run {
            youtubeAllVideos.value = Resource.Loading()
            // Here this is the view model from run, and the enclosing coroutine is the implicit
            // outer instance of the inner collector.
            dataRepository.getYoutubeAllVideoData(input).collect(YoutubeAllVideoDataCollector(this))
        }

    inner class YoutubeAllVideoDataCollector<T>(private val viewModel: PlayerViewModel) : FlowCollector<T> {
        override suspend fun emit(value: T): Unit = viewModel.run { youtubeAllVideos.value = value as Resource<YoutubeAllVideoResponse> }
    }

}
