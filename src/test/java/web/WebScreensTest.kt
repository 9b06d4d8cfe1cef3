/*
 * Covers web screens and lesson notes. The home offer leads to a lesson list that opens a lesson
 * page. A plain web page loads its URL under its header and hands video and store links to other
 * activities. A lesson downloaded as a note is read offline from a local file. Each test is online
 * and signed in first, and the offline tests then clear the active network through the
 * ConnectivityManager shadow. Asynchronous results are awaited with idleUntil before their views,
 * files or started intents are read.
 */
package web

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.webkit.WebView
import `in`.quaralix.prep.R
import `in`.quaralix.prep.ui.component.lesson.LessonWebViewActivity
import `in`.quaralix.prep.ui.component.lesson.OfflineWebViewLoaderActivity
import `in`.quaralix.prep.ui.component.webview.NormalWebViewActivity
import `in`.quaralix.prep.ui.component.mock.MockFrameActivity
import `in`.quaralix.prep.ui.component.playerview.NormalYoutubePlayerActivity
import app.mock.fragment.LessonListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import support.JobSession
import support.JobSession.idleUntil
import java.io.File
import java.net.URI

/** An in-app web page; home's lesson offer to a lesson list and its lesson, and a lesson page saved as a note then opened offline. */
@RunWith(RobolectricTestRunner::class)
class WebScreensTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Before
    fun signIn() {
        // The network is marked online before sign-in.
        JobSession.online(context)
        JobSession.signIn(context)
    }

    @Test
    fun homesLessonOfferOpensTheLessonListWhoseRowOpensTheLesson() {
        val home = JobSession.startHome(context)
        val intent = JobSession.openOffer(home, 4) // "Algebra lessons"
        val activity = Robolectric.buildActivity(MockFrameActivity::class.java, intent).setup().get()
        // The variable lives outside the lambda, so the list found by the last poll stays
        // available after the wait.
        var list: androidx.recyclerview.widget.RecyclerView? = null
        idleUntil {
            list = activity.supportFragmentManager.fragments.filterIsInstance<LessonListFragment>().firstOrNull()?.binding?.list
            (list?.adapter?.itemCount ?: 0) > 0
        }
        // The list's description, then its lessons.
        assertEquals(3, list!!.adapter!!.itemCount)
        // Layout is needed before child 1, the first lesson after the description row, exists to
        // tap.
        list!!.measure(1080, 1920); list!!.layout(0, 0, 1080, 1920)
        JobSession.tap(list!!.getChildAt(1))
        // The tap opens no lesson here; it only queues an intent that the shadow hands back.
        val lesson = shadowOf(activity).nextStartedActivity
        assertEquals(LessonWebViewActivity::class.java.name, lesson.component!!.className)
        assertEquals("https://www.prepapp.example/android/lesson.cgi?id=101", lesson.getStringExtra("url"))
    }

    /**
     * Both notice tests open this page and compare its loaded URL against it.
     */
    private val noticeUrl = "https://www.prepapp.example/android/notice.php"

    private fun openNotice(): NormalWebViewActivity {
        val intent = Intent(context, NormalWebViewActivity::class.java).putExtra("web_url", noticeUrl).putExtra("action_header", "Notice")
        return Robolectric.buildActivity(NormalWebViewActivity::class.java, intent).setup().get()
    }

    @Test
    fun webPageOpensItsUrlUnderItsHeader() {
        val activity = openNotice()
        val webView = activity.findViewById<WebView>(R.id.webView)
        assertEquals(noticeUrl, shadowOf(webView).lastLoadedUrl)
        assertEquals("Notice", activity.supportActionBar!!.title)
    }

    @Test
    fun aPagesVideoLinkOpensOnlyThePlayerAndItsStoreLinkOnlyTheStore() {
        val activity = openNotice()
        val webView = activity.findViewById<WebView>(R.id.webView)
        // The client's shouldOverrideUrlLoading is called directly, as it would be for a link the
        // page follows.
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, "https://youtu.be/dQw4w9WgXcQ")
        assertEquals(NormalYoutubePlayerActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, "market://details?id=com.example.app")
        assertEquals("market://details?id=com.example.app", shadowOf(activity).nextStartedActivity.dataString)
        // Each "next" read takes one intent off the queue, so null here means the two links
        // started exactly one activity each.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun lessonSavedAsANoteOpensOffline() {
        val intent = Intent(context, LessonWebViewActivity::class.java)
            .putExtra("url", "https://www.prepapp.example/android/lesson.cgi?id=101")
            .putExtra("nameOfOtherText", "Simple Interest")
        val activity = Robolectric.buildActivity(LessonWebViewActivity::class.java, intent).setup().get()
        val webView = activity.binding.webView
        // The lesson is shown with loadData rather than a URL, so the test waits for lastLoadData.
        idleUntil { shadowOf(webView).lastLoadData != null }
        // The data is Base64, decoded with the default flags before its text is searched.
        val shown = String(android.util.Base64.decode(shadowOf(webView).lastLoadData.data, 0))
        assertTrue(shown.contains("Principal x Rate x Time"))

        activity.onOptionsItemSelected(RoboMenuItem(R.id.action_download))
        // The space in the note name becomes "+" in both the folder name and the file name.
        val note = File(context.filesDir, "lessonNotes/Simple+Interest/Simple+Interest.txt")
        // The wait ends only once the file has content, not as soon as it exists.
        idleUntil { note.exists() && note.length() > 0 }

        // Offline, the same lesson hands its saved note to the offline reader, which shows it from a local copy.
        shadowOf(context.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        // The same intent, with the network gone, opens the offline reader instead of loading the
        // page.
        val offline = Robolectric.buildActivity(LessonWebViewActivity::class.java, intent).setup().get()
        val opened = shadowOf(offline).nextStartedActivity
        assertEquals(OfflineWebViewLoaderActivity::class.java.name, opened.component!!.className)
        // The reader is built from the very intent the lesson started.
        val reader = Robolectric.buildActivity(OfflineWebViewLoaderActivity::class.java, opened).setup().get()
        idleUntil { shadowOf(reader.binding.webView).lastLoadedUrl != null }
        // The reader loads a file URI, and its text is read straight from disk.
        val page = File(URI(shadowOf(reader.binding.webView).lastLoadedUrl))
        assertTrue(page.readText().contains("Principal x Rate x Time"))
    }

    @Test
    fun aSavedNoteOpenedOfflineKeepsItsScriptAndPointsItsImagesAtTheSavedFiles() {
        val folder = File(context.filesDir, "lessonNotes/Ratios").apply { mkdirs() }
        // The image file holds a single byte, because only its path matters here.
        val chart = File(folder, "chart.png").apply { writeBytes(byteArrayOf(1)) }
        // The script holds a "&&" and an img tag pointing at a remote chart.png, both of which
        // must survive unchanged except for that URL.
        val script = "if (a && b) { s = '<img src=\"https://cdn.example/pics/chart.png\">'; }"
        // The note is stored URL-encoded, with an extra img whose src is empty.
        File(folder, "Ratios.txt").writeText(java.net.URLEncoder.encode("<p>Ratio</p><img src=\"\"><script>$script</script>", "UTF-8"))
        shadowOf(context.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val intent = Intent(context, OfflineWebViewLoaderActivity::class.java).putExtra("filepath", folder.path)
        val reader = Robolectric.buildActivity(OfflineWebViewLoaderActivity::class.java, intent).setup().get()
        idleUntil { shadowOf(reader.binding.webView).lastLoadedUrl != null }
        val page = File(URI(shadowOf(reader.binding.webView).lastLoadedUrl)).readText()
        // The expected page keeps the script and has only the remote chart URL swapped for the
        // saved chart's file URI; the page itself is the assert's message, so a failure prints it.
        assertTrue(page, page.contains(script.replace("https://cdn.example/pics/chart.png", android.net.Uri.fromFile(chart).toString())))
    }
}
