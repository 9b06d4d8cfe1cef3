/*
 * Posts a doubt with params to a URL that LargeDataHandler derives from context, and tracks the
 * request in postDoubt. invoke sets Loading, resolves the URL, then collects
 * dataRepository.postDoubt, and the collector writes every emission into postDoubt.
 */
package app.player.inject

import android.content.Context
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.edge.PostDoubtResponse
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.playerview.PlayerViewModel
import kotlinx.coroutines.flow.FlowCollector

class PostDoubtCoroutine (
    private val viewModel: PlayerViewModel,
    private val context: Context,
    private val params: Map<String,String>) {

    suspend operator fun invoke(): Unit =
        viewModel.run {
            postDoubt.value = Resource.Loading()
            // The safe call gives null both when getInstance returns null and when getEdgeDoubtUrl
            // does.
            val url = LargeDataHandler.getInstance()?.getEdgeDoubtUrl(context)
            // The !! throws NullPointerException on a null url, after Loading has been set and
            // before any request is made.
            dataRepository.postDoubt(url!!,params).
                collect(this@PostDoubtCoroutine.PostDoubtCollector(this))
        }

    inner class PostDoubtCollector<T>(private val viewModel: PlayerViewModel) : FlowCollector<T> {
        override suspend fun emit(value: T): Unit = viewModel.run { postDoubt.value = value as Resource<PostDoubtResponse> }
    }
}
