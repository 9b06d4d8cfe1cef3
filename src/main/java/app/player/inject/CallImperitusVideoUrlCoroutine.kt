/*
 * Requests a video URL for input through dataRepository and mirrors the request state into
 * impartusPlayer: invoke sets Loading, then collects the repository flow, and the inner collector
 * overwrites the field with each emission in order.
 */
package app.player.inject

import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.playerview.ImpartusBasePlayerResponse
import `in`.quaralix.prep.ui.component.playerview.PlayerViewModel
import kotlinx.coroutines.flow.FlowCollector

class CallImperitusVideoUrlCoroutine(
    private val viewModel: PlayerViewModel,
    private val input : String) {
    suspend operator fun invoke(): Unit =
        viewModel.run {
            impartusPlayer.value = Resource.Loading()
            dataRepository.getImpartusVideoUrl(input).collect(this@CallImperitusVideoUrlCoroutine.ImperitusVideoUrlCollector(this))
        }

    inner class ImperitusVideoUrlCollector<T>(private val viewModel: PlayerViewModel) : FlowCollector<T> {
        /**
         * The cast checks only for Resource at runtime, because the type argument is erased.
         */
        override suspend fun emit(value: T): Unit = viewModel.run { impartusPlayer.value = value as Resource<ImpartusBasePlayerResponse> }

    }
}
