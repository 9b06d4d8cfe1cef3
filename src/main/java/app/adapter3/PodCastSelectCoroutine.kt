/*
 * Turns a tapped podcast row into a PodcastContoller event: start reads the row's shown title,
 * strips " mins", and emits it with the row's URL (index 1) and subtitle (index 0) on the shared
 * event bus.
 */
package app.adapter3

import app.jalrinia.AppContainer
import app.holders.BindingViewHolder
import `in`.quaralix.prep.data.eventbus.PodcastContoller
import kotlinx.coroutines.CoroutineScope

class PodCastSelectCoroutine(
    private val holder: BindingViewHolder,
    private val adaptor: PodCastAdaptor,
    private val position: Int
) {
    suspend fun CoroutineScope.start() {
        var title = holder.binding.titleText.text.toString()

        title = title.replace(" mins", "", false)

        val control = PodcastContoller(
            title,
            adaptor.podCastData[position][1].toString(),
            adaptor.podCastData[position][0].toString()
        )
        AppContainer.eventBus.emit(control)
    }
}
