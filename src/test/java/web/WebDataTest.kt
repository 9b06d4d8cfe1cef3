package web

import support.JobSession
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.di4.ViewModelGraph
import app.feed.inject.FeedDataFetchCoroutine
import `in`.quaralix.prep.app.lesson.LessonWebDataFetcher
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.ui.component.feed.FeedDetailViewModel
import `in`.quaralix.prep.ui.component.lesson.LessonWebviewViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import server.StubServer
import java.net.URLDecoder

/** The lesson page (J42) and the feed (J44) as their loaders fetch them from the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class WebDataTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Before
    fun signInOnline() {
        val server = StubServer.get()
        val token = JobSession.signIn(context)
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    private fun <T : androidx.lifecycle.ViewModel> model(type: Class<T>): T = ViewModelGraph.factory(context).create(type, androidx.lifecycle.viewmodel.CreationExtras.Empty)

    @Test
    fun lessonPageComesFromTheServerAsStored() = runBlocking {
        val model = model(LessonWebviewViewModel::class.java)
        LessonWebDataFetcher(model, "https://www.prepapp.example/android/lesson.cgi?id=101").fetch()
        val page = (model.webContent.value as Resource.Success).data!!.webContentModelResponse!!.webData
        assertTrue(URLDecoder.decode(page, "UTF-8").contains("Principal x Rate x Time"))

        LessonWebDataFetcher(model, "https://www.prepapp.example/android/lesson.cgi?id=999").fetch()
        assertEquals(404, model.webContent.value!!.errorCode)
    }

    @Test
    fun feedXmlComesFromTheServer() = runBlocking {
        val model = model(FeedDetailViewModel::class.java)
        FeedDataFetchCoroutine(model, "https://www.prepapp.example/feed/").run()
        val xml = (model.liveData.value as Resource.Success).data!!
        assertTrue(xml.contains("<item>") && xml.contains("Success Stories"))
    }
}
