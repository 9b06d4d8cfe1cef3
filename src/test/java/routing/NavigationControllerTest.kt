package routing

import android.content.Intent
import `in`.quaralix.prep.ui.component.playerview.NormalYoutubePlayerActivity
import `in`.quaralix.prep.ui.component.webview.NormalWebViewActivity
import navigation.NavigationController
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The action router: the action's key picks the screen, its values travel as the screen's extras. */
@RunWith(RobolectricTestRunner::class)
class NavigationControllerTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun actionKeyPicksTheScreenAndItsValuesBecomeExtras() {
        // As the adapters hand it in: through Gson, so a whole number arrives as 1.0.
        NavigationController().navigateTo(JSONObject("""{"videourl":"https://youtu.example/v1","title":"Intro","start":1.0}"""), app)
        val started = shadowOf(app).nextStartedActivity
        assertEquals(NormalYoutubePlayerActivity::class.java.name, started.component!!.className)
        assertEquals("https://youtu.example/v1", started.getStringExtra("videourl"))
        assertEquals("Intro", started.getStringExtra("action_header"))
        assertEquals(1, started.getIntExtra("start", 0))
        // An adapter's context is no Activity, so the screen starts in a new task.
        assertTrue(started.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
    }

    @Test
    fun actionNamingNoScreenOpensItsUrlInTheWebView() {
        NavigationController().navigateTo(JSONObject("""{"url":"https://www.prepapp.example/offer","title":"Offer"}"""), app)
        val started = shadowOf(app).nextStartedActivity
        assertEquals(NormalWebViewActivity::class.java.name, started.component!!.className)
        assertEquals("https://www.prepapp.example/offer", started.getStringExtra("web_url"))
        assertEquals("Offer", started.getStringExtra("action_header"))
    }

    @Test
    fun actionNamingNoScreenOpensNothing() {
        NavigationController().navigate(JSONObject("""{"submiturl":"x"}"""), app)
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
