/*
 * Fetches a YouTube list for input and params via dataRepository and publishes its state in
 * youtubeListVideos. invoke marks Loading, then collects the flow, and the collector stores each
 * emission in arrival order, so the last value emitted is the one left.
 */
package app.player.inject

import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.playerview.youtube.YoutubeListVideoResponse
import `in`.quaralix.prep.ui.component.playerview.PlayerViewModel
import kotlinx.coroutines.flow.FlowCollector

class CallYoutubeListCoroutine (
    private val viewModel: PlayerViewModel,
    private val input : String,
    private val params: Map<String,String>
) {

    suspend operator fun invoke(): Unit =
        viewModel.run {
            youtubeListVideos.value = Resource.Loading()
            dataRepository.getYoutubeList(input,params).collect(this@CallYoutubeListCoroutine.YoutubeListCollector(this))
        }

    inner class YoutubeListCollector<T>(private val viewModel: PlayerViewModel) : FlowCollector<T> {
        override suspend fun emit(value: T): Unit = viewModel.run { youtubeListVideos.value = value as Resource<YoutubeListVideoResponse> }
    }
}
