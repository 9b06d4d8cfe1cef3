/*
 * Requests a token for input via getIVSToken and exposes the request state in ivsModel. The field
 * is set to Loading first and then overwritten by each emission the inner collector receives.
 */
package app.player.inject

import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.videocall.IVSModelResponse
import `in`.quaralix.prep.ui.component.playerview.PlayerViewModel
import kotlinx.coroutines.flow.FlowCollector

class IvsTokenCoroutine (
    private val viewModel: PlayerViewModel,
    private val input : String? ) {

    suspend operator fun invoke(): Unit =
        viewModel.run {
            ivsModel.value = Resource.Loading()
            dataRepository.getIVSToken(input).collect(this@IvsTokenCoroutine.IvsTokenCollector(this))
        }

    inner class IvsTokenCollector<T>(private val viewModel: PlayerViewModel) : FlowCollector<T> {
        override suspend fun emit(value: T): Unit = viewModel.run { ivsModel.value = value as Resource<IVSModelResponse> }
    }

}
