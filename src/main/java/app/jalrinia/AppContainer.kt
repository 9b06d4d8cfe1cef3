package app.jalrinia

import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi
import kotlinx.coroutines.flow.MutableSharedFlow
import oq.l_2

/**
 * The process-wide event holder: one shared flow that screens, services and view models post their
 * events to and collect them from (log-out, refreshes, banner info, player state ...). Every name
 * the callers use is this same flow; an event reaches the collectors active when it is posted.
 */
object AppContainer {
    @JvmStatic
    val eventFlow = EventFlow()
    val eventBus get() = eventFlow
    val events get() = eventFlow
    val mutableEvents get() = eventFlow
    val mutableEventFlow get() = eventFlow
    val eventBusFlow get() = eventFlow
    val bus get() = eventFlow
    val sessionOut get() = eventFlow
    val mockIndexFlow get() = eventFlow

    /** Answer option letters, by option index. */
    val optionLabels = arrayOf("A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L")

    @OptIn(ExperimentalForInheritanceCoroutinesApi::class)
    class EventFlow(flow: MutableSharedFlow<Any> = MutableSharedFlow(extraBufferCapacity = 64)) :
        l_2<Any>, MutableSharedFlow<Any> by flow {
        suspend fun send(event: Any) = emit(event)
    }
}
