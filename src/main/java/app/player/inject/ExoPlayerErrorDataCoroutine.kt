/*
 * Sends input to addExoPlayerErrorRequest and tracks that request in exoPlayerError. After Loading
 * is set, the inner collector is the only code here that writes the field. It replaces the value
 * with each emission, so observers see Loading first and then whatever the repository emits, in
 * order.
 */
package app.player.inject

import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.playerview.ExoPlayerErrorResponse
import `in`.quaralix.prep.ui.component.playerview.PlayerViewModel
import kotlinx.coroutines.flow.FlowCollector

class ExoPlayerErrorDataCoroutine (
    private val viewModel: PlayerViewModel,
    private val input : String) {
    /**
     * Suspends until the addExoPlayerErrorRequest flow completes. Loading is set before the
     * request starts.
     */
    suspend operator fun invoke(): Unit =
        viewModel.run {
            exoPlayerError.value = Resource.Loading()
            dataRepository.addExoPlayerErrorRequest(input).collect(this@ExoPlayerErrorDataCoroutine.ExoPlayerErrorDataCollector(this))
        }

    inner class ExoPlayerErrorDataCollector<T>(private val viewModel: PlayerViewModel) : FlowCollector<T> {
        override suspend fun emit(value: T): Unit = viewModel.run { exoPlayerError.value = value as Resource<ExoPlayerErrorResponse> }
    }

}
