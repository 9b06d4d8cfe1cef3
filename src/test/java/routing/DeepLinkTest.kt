/*
 * Launches DeepLinkHandlerActivity with ACTION_VIEW intents and checks which activity it starts
 * and that it finishes. signIn writes the login flag and token straight into LoginPref, so a test
 * is signed in without going through any screen. open idles until an intent is recorded and then
 * requires the handler to be finishing. The link that should route nowhere is checked directly
 * instead, because open waits for a started intent.
 */
package routing

import android.content.Intent
import android.net.Uri
import `in`.quaralix.prep.ui.component.deeplink.DeepLinkHandlerActivity
import `in`.quaralix.prep.ui.component.home.HomeActivity
import `in`.quaralix.prep.ui.component.mock.MockFrameActivity
import `in`.quaralix.prep.ui.component.splash.SplashScreenActivity
import `in`.quaralix.prep.ui.component.playerview.NormalYoutubePlayerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StubServer
import support.JobSession

/** A link opened from outside reaches the screen it names, through the server for ADL links. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun signIn(token: String) =
        app.getSharedPreferences("LoginPref", 0).edit().putBoolean("IsLoggedIn", true).putString("token", token).commit()

    private fun open(link: String): Intent? {
        val activity = Robolectric.buildActivity(DeepLinkHandlerActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get()
        var next: Intent? = null
        // The intent is captured inside the condition because nextStartedActivity removes the
        // intent it returns.
        JobSession.idleUntil { next = shadowOf(activity).nextStartedActivity; next != null }
        assertTrue(activity.isFinishing)
        return next
    }

    @Test
    fun homeLinkOpensHomeForASignedInUser() {
        signIn("t")
        assertEquals(HomeActivity::class.java.name, open("studyhub://home/home")!!.component!!.className)
    }

    @Test
    fun anyLinkSendsASignedOutUserToTheSplash() {
        // There is no signIn here, so the login flag is unset and the link leads to the splash
        // screen.
        assertEquals(SplashScreenActivity::class.java.name, open("studyhub://home/home")!!.component!!.className)
    }

    @Test
    fun mockLinkWithoutANameOpensTheMockFrameAsADeepTest() {
        signIn("t")
        // The target page travels in the p query parameter. The link opens MockFrameActivity with
        // mock type mock_deep_test.
        val next = open("https://www.studyhub.example/mock?p=www.studyhub.example/mock/bank-po&c=12")!!
        assertEquals(MockFrameActivity::class.java.name, next.component!!.className)
        assertEquals("mock_deep_test", next.getStringExtra("bundle.mock.type"))
    }

    @Test
    fun mockLinkNamingAnotherHostOpensNothing() {
        signIn("t")
        // Here p names a different host, and the handler finishes without starting anything.
        val link = Uri.parse("https://www.studyhub.example/mock?p=www.example.org/mock/bank-po&c=12")
        val activity = Robolectric.buildActivity(DeepLinkHandlerActivity::class.java, Intent(Intent.ACTION_VIEW, link)).setup().get()
        assertTrue(activity.isFinishing)
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun adlLinkIsResolvedByTheServerThenRouted() {
        JobSession.online(app)
        val server = StubServer.get()
        // The token is one the server itself opened for its first listed user.
        signIn(server.openSession(server.users()[0].asJsonObject))
        val next = open("https://www.studyhub.example/adl?to=intro")!!
        assertEquals(NormalYoutubePlayerActivity::class.java.name, next.component!!.className)
        // The server resolves to=intro to a video, and the handler starts the player with that
        // video url.
        assertEquals("https://video.studyhub.example/watch?v=intro01", next.getStringExtra("videourl"))
    }
}
