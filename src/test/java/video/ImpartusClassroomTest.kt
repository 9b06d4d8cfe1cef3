/*
 * Checks which URL the Impartus web view activity loads for a class, depending on the session
 * token it finds. join writes the token to LoginPref, starts the activity for a class id and waits
 * until the view model's impartusPlayer settles. A token from a session the stub server opened
 * leads to the classroom's join link. An unknown token leaves the web view with nothing loaded.
 * The first test also checks the request codes used by the microphone and camera settings
 * listeners.
 */
package video

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import app.player.inject.ImpartusMicSettingsClickListener
import app.player.inject.ImpartusVideoSettingsClickListener
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.ui.component.playerview.ImpartusWebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StubServer
import support.JobSession

/** The Impartus classroom opens in the web view at the link the server gives for the class. */
@RunWith(RobolectricTestRunner::class)
class ImpartusClassroomTest {
    private val context = RuntimeEnvironment.getApplication()
    private val server = StubServer.get()

    /**
     * Both tests run with the network marked online before their activity is built.
     */
    @Before
    fun online() {
        JobSession.online(context)
    }

    private fun join(token: String, classId: String): ImpartusWebViewActivity {
        // commit() writes the preference synchronously, so the activity created on the next lines
        // reads this token.
        context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE).edit().putString("token", token).commit()
        val intent = Intent(context, ImpartusWebViewActivity::class.java)
            .putExtra("web_url", "https://www.prepapp.example/android/impartus.cgi?id=$classId")
        val activity = Robolectric.buildActivity(ImpartusWebViewActivity::class.java, intent).setup().get()
        // The wait ends on any settled answer, success or error, so the expired-token case does
        // not hang here.
        JobSession.idleUntil { activity.viewModel.impartusPlayer.value.let { it != null && it !is Resource.Loading } }
        return activity
    }

    @Test
    fun theClassroomOfTheClassOpens() {
        val activity = join(server.openSession(server.user("asha@example.com")), "5")
        assertEquals("https://classroom.impartus.example/join/5", shadowOf(activity.binding.webView).lastLoadedUrl)
        // Settings, from the microphone's or the camera's dialog, come back under that permission's request code.
        ImpartusMicSettingsClickListener(activity).onClick(null, DialogInterface.BUTTON_POSITIVE)
        // nextStartedActivityForResult takes the oldest started activity off the shadow's queue,
        // so the camera check below reads the second one.
        assertEquals(activity.RECORD_AUDIO_REQUEST_CODE, shadowOf(activity).nextStartedActivityForResult.requestCode)
        ImpartusVideoSettingsClickListener(activity).onClick(null, DialogInterface.BUTTON_POSITIVE)
        assertEquals(activity.CAMERA_REQUEST_CODE, shadowOf(activity).nextStartedActivityForResult.requestCode)
    }

    @Test
    fun withoutASessionNoClassroomOpens() {
        val activity = join("expired", "5")
        // The URL is null because the web view was never told to load a page.
        assertNull(shadowOf(activity.binding.webView).lastLoadedUrl)
    }
}
