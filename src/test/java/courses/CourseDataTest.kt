/*
 * Builds a DataRepository by hand over RemoteData and ServiceGenerator and reads a course's IGL
 * model and its subject tabs from StubServer. The availability check answers online every time.
 * Each request is blocked on for its first emission, and the assertions check where the response
 * lands in the model: pricing, tabs, clickable rows, FAQ pairs and lock flags.
 */
package courses
import android.app.Application
import android.content.Context
import app.dialogs.AvailabilityCheck
import `in`.quaralix.prep.data.ContextModule
import `in`.quaralix.prep.data.DataRepository
import `in`.quaralix.prep.data.remote.RemoteData
import `in`.quaralix.prep.data.remote.ServiceGenerator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import server.StubServer
import support.JobSession

/** The course pages' data path through the repository against the server stand-in: an IGL course and its subject tabs. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CourseDataTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private lateinit var repository: DataRepository

    /**
     * This runs before each test, so StubServer.start and signIn run once per test.
     */
    @Before
    fun setUp() {
        StubServer.start()
        // Availability is fixed to true on every call, so the requests never depend on the
        // device's network state.
        val online = object : AvailabilityCheck { override fun isAvailable() = true }
        repository = DataRepository(RemoteData(ServiceGenerator(), online, ContextModule(context)), Dispatchers.IO)
        JobSession.signIn(context)
    }

    @Test
    fun anIglCourseReadsIntoItsTabsBlocksAndSubjects() = runBlocking {
        val course = repository.requestIglModelData("https://www.prepapp.example/android/igl.cgi?id=banking").first().data!!.iglResponse
        assertEquals(1, course.igl)
        assertEquals("999", course.overview!!.pricing!!.price)
        assertEquals(2, course.tabs.size)
        val subjects = course.tabs[0].items[0]
        assertEquals("clickablelist", subjects.type)
        // A clickable row names the subject tab it switches to.
        assertEquals("quant", subjects.contentItems()[0].tabId)
        // FAQ rows stay [question, answer] lists.
        assertEquals(listOf("Is the course recorded?", "Every live class is recorded."), course.tabs[0].items[1].items!![0])

        val tabs = repository.requestIglVeldeVelData("https://www.prepapp.example/android/iglsubjects.cgi?id=banking").first().data!!.iglSubjectsModelResponse.tabs
        // Two tabs: topics under "items" and mock tests under "mocks", the same split
        // CoursePagesTest opens from a subject row.
        assertEquals(listOf("items", "mocks"), tabs.map { it.urlType })
        val topics = tabs[0].items[0].items[0].items
        // Topics sit three levels down; the first has locked 0 and the second locked 1.
        assertEquals(listOf(0, 1), topics.map { it.content!!.locked })
    }
}
