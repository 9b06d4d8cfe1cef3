package live

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import `in`.quaralix.prep.ui.component.podcast.PodCastListActivity
import `in`.quaralix.prep.ui.component.podcast.service.PodCastService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import server.StubServer
import java.time.Duration

/** J35: the podcast list loads from the server, and picking an episode starts it in the playback service. */
@RunWith(RobolectricTestRunner::class)
class PodcastListTest {

    private val context = RuntimeEnvironment.getApplication()
    private val server = StubServer.get()

    private fun idle() = repeat(30) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(20)
    }

    @Test
    fun theListLoadsAndAnEpisodeStartsInTheService() {
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
        val token = server.openSession(server.user("asha@example.com"))
        context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE).edit().putString("token", token).commit()
        val intent = Intent(context, PodCastListActivity::class.java)
            .putExtra("com.podcast.url.dynamic", "https://practice.example/banking/android/podcastlist.cgi")
        val activity = Robolectric.buildActivity(PodCastListActivity::class.java, intent).create().start().resume().get()
        idle()

        val list = activity.binding.podcastRecyclerView
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        assertEquals(2, list.adapter!!.itemCount)

        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle()
        var started = shadowOf(context).nextStartedService
        while (started != null && started.action != "in.quaralix.prep.action.startforeground") started = shadowOf(context).nextStartedService
        assertEquals(PodCastService::class.java.name, started!!.component!!.className)
        assertEquals("https://cdn.example.net/pod/budget-2026.mp3", started.getStringExtra("podcast"))
    }
}
