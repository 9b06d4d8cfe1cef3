package foundation

import app.jalrinia.AppContainer
import events.AuthLogOutEvent
import events.CommonRefreshEvent
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class AppContainerTest {
    @Test
    fun eventPostedUnderOneNameReachesCollectorOfAnother() = runBlocking {
        val got = async(start = CoroutineStart.UNDISPATCHED) {
            AppContainer.eventFlow.filterIsInstance<AuthLogOutEvent>().first()
        }
        AppContainer.eventBus.emit(CommonRefreshEvent(100))
        events.EventBus.events.emit(AuthLogOutEvent(true))
        assertEquals(AuthLogOutEvent(true), got.await())
    }
}
