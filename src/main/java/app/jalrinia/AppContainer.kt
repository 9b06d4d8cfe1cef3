package app.jalrinia

import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import events.AuthLogOutEvent
import `in`.quaralix.prep.data.eventbus.SessionOut
import java.util.concurrent.ConcurrentSkipListSet
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi
import kotlinx.coroutines.yield
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow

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
    class EventFlow(private val flow: MutableSharedFlow<Any> = MutableSharedFlow(extraBufferCapacity = 64)) :
        MutableSharedFlow<Any> by flow {
        suspend fun send(event: Any) = emit(event)

        // The saved log-in and the token of the session the server ended; it is ending while that token is still saved.
        @Volatile private var ended: Pair<SharedPreferences, String>? = null
        private fun ending() = ended?.let { (login, token) -> login.getString("token", null) == token } == true

        /**
         * The server ended the saved session: the log-out and session-out events are posted on the main thread after
         * what runs there now (so a screen being created has subscribed), unless a screen has cleared the saved log-in.
         */
        fun endSession(login: SharedPreferences) {
            ended = login to (login.getString("token", null) ?: return)
            Handler(Looper.getMainLooper()).post { if (ending()) { tryEmit(AuthLogOutEvent(true)); tryEmit(SessionOut()) } }
        }

        // The active collectors in the order they subscribed.
        private val subscribed = AtomicLong()
        private val active = ConcurrentSkipListSet<Long>()

        // A log-out reaches the newest collectors first (the top screen's) and goes on only while the session is
        // ending: the first screen that takes it clears the saved log-in, closes the screens below it and starts
        // log-in, so no other open screen starts it again.
        override suspend fun collect(collector: FlowCollector<Any>): Nothing {
            val order = subscribed.incrementAndGet().also(active::add)
            try {
                flow.collect {
                    if (it is AuthLogOutEvent) repeat(active.tailSet(order, false).size) { yield() }
                    if (it !is AuthLogOutEvent || ending()) collector.emit(it)
                }
            } finally {
                active.remove(order)
            }
        }
    }
}
