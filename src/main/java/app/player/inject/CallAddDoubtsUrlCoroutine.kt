package app.player.inject

import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.playerview.NativeSuccessModelResponse
import `in`.quaralix.prep.ui.component.playerview.PlayerViewModel
import kotlinx.coroutines.flow.FlowCollector

class CallAddDoubtsUrlCoroutine (
    private val viewModel: PlayerViewModel,
    private val input : String,
    private val params: Map<String,String>
) {
    /**
     * Sets Loading first, then suspends until the repository flow completes, forwarding
     * every emission in order.
     */
    suspend operator fun invoke(): Unit =
        viewModel.run {
            nativeSuccess.value = Resource.Loading()
            dataRepository.addNativePlayerDoubt(input,params).collect(this@CallAddDoubtsUrlCoroutine.AddDoubtsUrlCollector(this))
        }

    inner class AddDoubtsUrlCollector<T>(private val viewModel: PlayerViewModel) : FlowCollector<T> {
        /**
         * Unchecked cast: generics are erased, so a type mismatch is not caught here.
         */
        override suspend fun emit(value: T): Unit = viewModel.run {
            // A success carries the posted text back as its instance, which NativeDoubtsFragment appends.
            val answer = value as Resource<NativeSuccessModelResponse>
            nativeSuccess.value = if (answer is Resource.Success) Resource.SuccessInstance(answer.data, params["content"]) else answer
        }
    }

}
