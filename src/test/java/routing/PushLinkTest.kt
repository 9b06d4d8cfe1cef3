package routing

import android.content.Intent
import `in`.quaralix.prep.ui.component.home.HomeActivity
import `in`.quaralix.prep.ui.component.implicitintent.ImplicitIntentHandlerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A push's link opens once outside the app; coming back to a push-only task leads home. */
@RunWith(RobolectricTestRunner::class)
class PushLinkTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun pushLinkOpensOnceThenReturnsHome() {
        val url = "https://www.studyhub.example/offers/today"
        val controller = Robolectric.buildActivity(ImplicitIntentHandlerActivity::class.java,
            Intent(app, ImplicitIntentHandlerActivity::class.java).putExtra("com.url.one_signal", url))
        shadowOf(controller.get()).setIsTaskRoot(true)
        controller.setup()
        val opened = shadowOf(controller.get()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(url, opened.dataString)

        // Back from the link: not opened again, the app's home takes its place.
        controller.pause().resume()
        assertEquals(HomeActivity::class.java.name, shadowOf(controller.get()).nextStartedActivity.component!!.className)
        assertTrue(controller.get().isFinishing)
    }
}
