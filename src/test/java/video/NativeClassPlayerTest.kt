package video

import android.content.Intent
import app.livestream.NativeDoubtsFragment
import app.livestream.PlayerChatFragment
import `in`.quaralix.prep.ui.component.playerview.NativeVideoPlayerActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.StubServer
import support.JobSession

/** J30: a class opens in the native player with its stream and one tab a part (chat, notes, doubts, feedback). */
@RunWith(RobolectricTestRunner::class)
class NativeClassPlayerTest {
    private val context = RuntimeEnvironment.getApplication()
    private val server = StubServer.get()

    private fun open(): NativeVideoPlayerActivity {
        JobSession.signIn(context)
        JobSession.online(context)

        val intent = Intent(context, NativeVideoPlayerActivity::class.java)
            .putExtra("stream_url", "https://www.prepapp.example/android/nativeplayer.cgi?id=7").putExtra("isLive", true)
        val activity = Robolectric.buildActivity(NativeVideoPlayerActivity::class.java, intent).setup().get()
        idle()
        return activity
    }

    private fun idle() = JobSession.idle(30)

    @Test
    fun theClassPlaysItsStreamWithItsTabs() {
        val activity = open()

        assertEquals("Quadratic equations", activity.binding.titleText.text.toString())
        assertEquals(listOf("ic_native_chat", "ic_native_notes", "ic_native_ask_doubt", "ic_native_feedback"), activity.tabNames)
        assertEquals(4, activity.binding.pager.adapter!!.itemCount)
        assertEquals("media/class7.wav",
            activity.player.currentMediaItem!!.localConfiguration!!.uri.toString().substringAfter("127.0.0.1:").substringAfter("/"))
    }

    @Test
    fun aChatMessageAndADoubtAreSentFromTheirTabs() {
        val activity = open()
        val user = server.user("asha@example.com")!!

        val chat = activity.supportFragmentManager.fragments.filterIsInstance<PlayerChatFragment>().single()
        chat.binding.etChat.setText("What is the discriminant?")
        chat.binding.ivSend.performClick()
        idle()
        assertEquals("What is the discriminant?",
            user.getAsJsonObject("classchat").getAsJsonArray("7")[0].asJsonObject.get("message").asString)

        activity.binding.pager.currentItem = 2
        idle()
        val doubts = activity.supportFragmentManager.fragments.filterIsInstance<NativeDoubtsFragment>().single()
        doubts.binding.etDoubt.setText("Why two roots?")
        doubts.binding.ivSend.performClick()
        idle()
        assertEquals("Why two roots?", user.getAsJsonObject("classdoubts").getAsJsonArray("7")[0].asString)
        assertEquals("", doubts.binding.etDoubt.text.toString())
    }
}
