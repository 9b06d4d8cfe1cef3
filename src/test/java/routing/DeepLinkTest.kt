package routing

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import `in`.quaralix.prep.ui.component.deeplink.DeepLinkHandlerActivity
import `in`.quaralix.prep.ui.component.home.HomeActivity
import `in`.quaralix.prep.ui.component.splash.SplashScreenActivity
import `in`.quaralix.prep.ui.component.playerview.NormalYoutubePlayerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import server.StubServer
import java.time.Duration

/** J15: a link opened from outside reaches the screen it names, through the server for ADL links. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun signIn(token: String) =
        app.getSharedPreferences("LoginPref", 0).edit().putBoolean("IsLoggedIn", true).putString("token", token).commit()

    private fun open(link: String): Intent? {
        val activity = Robolectric.buildActivity(DeepLinkHandlerActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get()
        var next: Intent? = null
        for (i in 0 until 40) {
            next = shadowOf(activity).nextStartedActivity ?: next
            if (next != null) break
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(25)
        }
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
        assertEquals(SplashScreenActivity::class.java.name, open("studyhub://home/home")!!.component!!.className)
    }

    @Test
    fun adlLinkIsResolvedByTheServerThenRouted() {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
        val server = StubServer.get()
        signIn(server.openSession(server.users()[0].asJsonObject))
        val next = open("https://www.studyhub.example/adl?to=intro")!!
        assertEquals(NormalYoutubePlayerActivity::class.java.name, next.component!!.className)
        assertEquals("https://video.studyhub.example/watch?v=intro01", next.getStringExtra("videourl"))
    }
}
