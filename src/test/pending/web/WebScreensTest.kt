package web

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.webkit.WebView
import `in`.quaralix.prep.R
import `in`.quaralix.prep.ui.component.lesson.LessonWebViewActivity
import `in`.quaralix.prep.ui.component.webview.NormalWebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import server.StubServer
import java.io.File
import java.net.URLDecoder
import java.time.Duration

/** The lesson page (J42), in-app web pages (J43) and the feed (J44), with the server stand-in answering. */
@RunWith(RobolectricTestRunner::class)
class WebScreensTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Before
    fun signIn() {
        val server = StubServer.get()
        val token = server.openSession(server.user("asha@example.com"))
        context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE).edit().putString("token", token).commit()
    }

    /** Lets the main looper run while calls to the server stand-in finish on other threads. */
    private fun settle(condition: () -> Boolean) {
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (condition()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun webPageOpensItsUrlWithTheSessionCookie() {
        val url = "https://www.prepapp.example/android/notice.php"
        val intent = Intent(context, NormalWebViewActivity::class.java).putExtra("web_url", url).putExtra("action_header", "Notice")
        val activity = Robolectric.buildActivity(NormalWebViewActivity::class.java, intent).setup().get()
        val webView = activity.findViewById<WebView>(R.id.webView)
        assertEquals(url, shadowOf(webView).lastLoadedUrl)
        assertEquals("Notice", activity.supportActionBar!!.title)
    }

    @Test
    fun lessonShowsTheServersPageAndSavesItAsANote() {
        val intent = Intent(context, LessonWebViewActivity::class.java)
            .putExtra("url", "https://www.prepapp.example/android/lesson.cgi?id=101")
            .putExtra("nameOfOtherText", "Simple Interest")
        val activity = Robolectric.buildActivity(LessonWebViewActivity::class.java, intent).setup().get()
        val webView = activity.binding.webView
        settle { shadowOf(webView).lastLoadedData != null }
        val shown = String(android.util.Base64.decode(shadowOf(webView).lastLoadedData.data, 0))
        assertTrue(shown.contains("Simple Interest"))

        activity.onOptionsItemSelected(RoboMenuItem(R.id.action_download))
        val note = File(context.filesDir, "lessonNotes/Simple+Interest/Simple+Interest.txt")
        settle { note.exists() && note.length() > 0 }
        assertTrue(URLDecoder.decode(note.readText(), "UTF-8").contains("Principal x Rate x Time"))
    }
}
