/*
 * Starts the live player with a content id in its URL, signed in and online. start() waits until
 * the screen finishes or the player response is a Success or DataError, so each test asserts on a
 * settled screen. Id 42 plays its stream with the caption from the intent. Id 43 leaves the URL
 * unset, and id 999 closes the screen.
 */
package live

import support.JobSession
import android.content.Intent
import android.os.Looper
import com.amazonaws.ivs.player.Player
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.ui.component.playerview.elmevio.ElmeVioActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The IVS live player fetches its stream by content id from the server and plays it. */
@RunWith(RobolectricTestRunner::class)
class IvsPlayerTest {

    private val context = RuntimeEnvironment.getApplication()

    private fun start(id: String): ElmeVioActivity {
        JobSession.online(context)
        JobSession.signIn(context)
        // Only the id at the end of the URL differs between tests and selects the server's answer.
        val intent = Intent(context, ElmeVioActivity::class.java)
            .putExtra("ivs_title", "Polity live")
            .putExtra("ivs_navigation", true)
            .putExtra("ivs_url", "https://www.quaralix.in/cgi/live/ivsplayer.cgi?id=$id")
        val activity = Robolectric.buildActivity(ElmeVioActivity::class.java, intent).setup().get()
        // The wait covers both endings: a finished screen for a failed lookup, or a settled
        // response otherwise.
        JobSession.idleUntil { activity.isFinishing || activity.viewModel.playerResponse.value.let { it is Resource.Success || it is Resource.DataError } }
        return activity
    }

    @Test
    fun aLiveStreamPlaysItsStreamUrl() {
        val activity = start("42")
        // Playback starts after the response, so the PLAYING state needs its own wait.
        JobSession.idleUntil { activity.viewModel.player?.state == Player.State.PLAYING }

        assertEquals("Polity live", activity.binding.caption.text.toString())
        assertEquals("https://stream.example.net/live/42.m3u8", activity.viewModel.url.value)
        assertEquals(Player.State.PLAYING, activity.viewModel.player!!.state)
        // Once shown, the controls are bound and nothing is left to rebind on the next frame.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertFalse(activity.binding.hasPendingBindings())
    }

    @Test
    fun aCompletedStreamLoadsNothing() {
        val activity = start("43")

        // A completed stream leaves no URL to play.
        assertEquals(null, activity.viewModel.url.value)
    }

    @Test
    fun anUnknownStreamClosesThePlayer() {
        val activity = start("999")

        assertTrue(activity.isFinishing)
    }
}
