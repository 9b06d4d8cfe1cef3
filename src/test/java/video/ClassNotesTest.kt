package video

import android.content.Context
import androidx.lifecycle.viewmodel.CreationExtras
import app.di4.ViewModelGraph
import app.player.inject.DeleteNativePlayerNoteCoroutine
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.ui.component.playerview.PlayerViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.StubServer
import support.JobSession

/** J30: a class's player data with its chat, and the user's notes on it, added, edited and deleted on the server. */
@RunWith(RobolectricTestRunner::class)
class ClassNotesTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val server = StubServer.get()

    /** Runs the main looper until the call's answer has arrived. */
    private fun idleUntilAnswered(answer: () -> Resource<*>?) = JobSession.idleUntil { answer().let { it != null && it !is Resource.Loading } }

    @Test
    fun theUsersNotesOnAClassAreAddedEditedAndDeleted() {
        val user = server.user("asha@example.com")!!
        JobSession.signIn(context)
        JobSession.online(context)
        val model = ViewModelGraph.factory(context).create(PlayerViewModel::class.java, CreationExtras.Empty)

        model.getNativePlayerData("https://www.prepapp.example/android/nativeplayer.cgi?id=7")
        idleUntilAnswered { model.nativePlayerData.value }
        val live = (model.nativePlayerData.value as Resource.Success).data!!.response.liveStreamData!!
        assertEquals("Ravi", live.chat!!.messages!![0].name)
        assertEquals(0, live.notes!!.size)

        model.addNativePlayerNote(live.addNoteUrl, mapOf("content" to "Discriminant decides the roots"), mapOf("position" to 95000L))
        idleUntilAnswered { model.noteDataUpdate.value }
        val added = (model.noteDataUpdate.value as Resource.Success).data!!.playerNoteDataUpdateResponse.newNote!!
        assertEquals(95000L, added.position)

        model.updateNotePlayerControlFragment(added.updateUrl, mapOf("content" to "b^2 - 4ac decides the roots"))
        idleUntilAnswered { model.noteDataEdit.value }
        assertEquals("b^2 - 4ac decides the roots", user.getAsJsonObject("classnotes").getAsJsonArray("7")[0].asJsonObject.get("content").asString)

        runBlocking { DeleteNativePlayerNoteCoroutine(model, added.deleteUrl)() }
        assertEquals(0, user.getAsJsonObject("classnotes").getAsJsonArray("7").size())
    }
}
