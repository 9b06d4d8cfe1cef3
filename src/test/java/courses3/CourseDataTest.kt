package courses3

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
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import server.StubServer
import support.JobSession

/**
 * The data paths of J46 and J47 through the repository against the server stand-in: an IGL course
 * and its subject tabs, a skill-course landing page, a spoken-English set and the assessment of a
 * recording sent as a multipart WAV file.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CourseDataTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private lateinit var repository: DataRepository

    @Before
    fun setUp() {
        StubServer.start()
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
        assertEquals(listOf("items", "mocks"), tabs.map { it.urlType })
        val topics = tabs[0].items[0].items[0].items
        assertEquals(listOf(0, 1), topics.map { it.content!!.locked })
    }

    @Test
    fun aSkillLandingPageReadsIntoBlocksWithTheirButtons() = runBlocking {
        val page = repository.requestTorteRaData("https://www.prepapp.example/android/skilllanding.cgi?id=excel").first().data!!.torteRaModel
        assertEquals(listOf("carousel", "faq"), page.blocks.map { it.type })
        assertEquals(listOf("Enroll", "Syllabus"), page.blocks[0].buttons!!.map { it.title })
        assertEquals("Formulas", page.blocks[0].items!![0].title)
    }

    @Test
    fun aRecordingIsAssessedAndAMissingOneAnswersAnError() = runBlocking {
        val set = repository.requestBrineRexData("https://www.prepapp.example/android/spokenenglish.cgi?id=daily").first().data!!.brineRexModel
        assertEquals(120L, set.maxduration)
        assertEquals("spokenpro", set.paymentInfo[3])

        val wav = "RIFF\u0000\u0000\u0000\u0000WAVEfmt ".toByteArray(Charsets.ISO_8859_1) + ByteArray(32)
        val part = MultipartBody.Part.createFormData("audio", "voice.wav", wav.toRequestBody("audio/*".toMediaTypeOrNull()))
        val summary = repository.fetchSkvSummary("https://www.prepapp.example/android/spokensummary.cgi", part).first().data!!.skvSummaryModelResponse
        assertNull(summary.error)
        assertEquals(72, summary.summary!!.score)
        assertEquals(listOf(0, 90, 150, 200), summary.blocks[1].content!!.meter!!.points)

        val text = MultipartBody.Part.createFormData("audio", "voice.txt", "hello".toRequestBody("text/plain".toMediaTypeOrNull()))
        val refused = repository.fetchSkvSummary("https://www.prepapp.example/android/spokensummary.cgi", text).first().data!!.skvSummaryModelResponse
        assertEquals("No recording received", refused.error)
    }
}
