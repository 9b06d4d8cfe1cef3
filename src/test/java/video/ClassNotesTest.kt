/*
 * Runs the player's notes calls against the stub server in two ways. The first test calls the
 * player view model directly and checks each add, edit and delete against the user's stored JSON
 * on the server. The second test works through the notes tab of a freshly built player activity.
 * Both tests sign in and go online through JobSession first. Every asynchronous call is followed
 * by an idle wait that lasts until its LiveData holds a Resource other than Loading, so the value
 * read next is the call's final answer.
 */
package video

import android.content.Context
import android.content.Intent
import android.widget.TextView
import androidx.lifecycle.viewmodel.CreationExtras
import app.di4.ViewModelGraph
import app.livestream.NativeNotesFragment
import app.player.inject.DeleteNativePlayerNoteCoroutine
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.ui.component.playerview.NativeVideoPlayerActivity
import `in`.quaralix.prep.ui.component.playerview.PlayerViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.StubServer
import support.JobSession

/** A class's player data with its chat, and the user's notes on it, added, edited and deleted on the server; a note saved in the player is listed. */
@RunWith(RobolectricTestRunner::class)
class ClassNotesTest {
    /**
     * The application context is used for the view model factory, for sign-in and for the intents,
     * so both tests share one app state.
     */
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * This is the stub server whose per-user JSON records the assertions read to see what each
     * call stored.
     */
    private val server = StubServer.get()

    /** Runs the main looper until the call's answer has arrived. */
    private fun idleUntilAnswered(answer: () -> Resource<*>?) = JobSession.idleUntil { answer().let { it != null && it !is Resource.Loading } }

    @Test
    fun theUsersNotesOnAClassAreAddedEditedAndDeleted() {
        // The record is fetched once, before any call, and read again after the edit and the
        // delete, so the test expects the server to change this same object.
        val user = server.user("asha@example.com")!!
        JobSession.signIn(context)
        JobSession.online(context)
        // Building the view model through the app's graph factory with empty CreationExtras gives
        // it the app's dependencies without any activity or fragment.
        val model = ViewModelGraph.factory(context).create(PlayerViewModel::class.java, CreationExtras.Empty)

        // Class id 7 matches the key "7" under which the server keeps this class's notes.
        model.getNativePlayerData("https://www.prepapp.example/android/nativeplayer.cgi?id=7")
        idleUntilAnswered { model.nativePlayerData.value }
        // Every link is unwrapped with !!, so an error Resource or a missing live-stream block
        // fails here instead of at a later assert.
        val live = (model.nativePlayerData.value as Resource.Success).data!!.response.liveStreamData!!
        assertEquals("Ravi", live.chat!!.messages!![0].name)
        // The class starts with no notes, so the note added next is the one stored at index 0.
        assertEquals(0, live.notes!!.size)

        // The note's text and its position go as two separate maps, and the position comes back
        // unchanged on the new note.
        model.addNativePlayerNote(live.addNoteUrl, mapOf("content" to "Discriminant decides the roots"), mapOf("position" to 95000L))
        idleUntilAnswered { model.noteDataUpdate.value }
        val added = (model.noteDataUpdate.value as Resource.Success).data!!.playerNoteDataUpdateResponse.newNote!!
        assertEquals(95000L, added.position)

        // The edit goes to the updateUrl that came back with the added note and sends only new
        // content.
        model.updateNotePlayerControlFragment(added.updateUrl, mapOf("content" to "b^2 - 4ac decides the roots"))
        idleUntilAnswered { model.noteDataEdit.value }
        assertEquals("b^2 - 4ac decides the roots", user.getAsJsonObject("classnotes").getAsJsonArray("7")[0].asJsonObject.get("content").asString)

        // The delete coroutine is invoked directly and runBlocking waits for it, so the server's
        // array can be checked with no looper wait.
        runBlocking { DeleteNativePlayerNoteCoroutine(model, added.deleteUrl)() }
        assertEquals(0, user.getAsJsonObject("classnotes").getAsJsonArray("7").size())
    }

    @Test
    fun aNoteSavedInThePlayerIsListedWithItsTextWhenTheClassOpensAgain() {
        JobSession.signIn(context)
        JobSession.online(context)
        // Each call builds a new player activity, waits for the pager adapter before moving to
        // page 1, and then waits for the notes fragment to be attached; single() fails if more
        // than one notes fragment is present.
        val notesTab = {
            val intent = Intent(context, NativeVideoPlayerActivity::class.java)
                .putExtra("stream_url", "https://www.prepapp.example/android/nativeplayer.cgi?id=7").putExtra("isLive", true)
            val player = Robolectric.buildActivity(NativeVideoPlayerActivity::class.java, intent).setup().get()
            JobSession.idleUntil { player.binding.pager.adapter != null }
            player.binding.pager.currentItem = 1
            JobSession.idleUntil { player.supportFragmentManager.fragments.any { it is NativeNotesFragment } }
            player.supportFragmentManager.fragments.filterIsInstance<NativeNotesFragment>().single()
        }
        val notes = notesTab()
        // The note layout is tapped before the text goes in and the button saves it; the wait ends
        // once this tab's list shows one row.
        notes.binding.rlNoteLayout.performClick()
        notes.binding.etNotes.setText("Two equal roots when the discriminant is 0")
        notes.binding.fabNotes.performClick()
        JobSession.idleUntil { notes.binding.rvNotes.adapter?.itemCount == 1 }

        // The second call opens a new activity, so the listed note has to come from a fresh load,
        // not from the first tab's memory.
        val listed = notesTab().binding.rvNotes
        JobSession.idleUntil { listed.adapter?.itemCount == 1 }
        // Measure and layout make the RecyclerView create its view holders; without them
        // findViewHolderForAdapterPosition returns null.
        listed.measure(0, 0); listed.layout(0, 0, 1080, 1920)
        // The server copy is removed only after the list has loaded, so the checks below read what
        // the row already holds.
        server.user("asha@example.com")!!.remove("classnotes")
        val row = listed.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Two equal roots when the discriminant is 0", row.findViewById<TextView>(R.id.tv_content).text.toString())
        // Only the presence of a time is checked, not its format.
        assertTrue(row.findViewById<TextView>(R.id.tv_time).text.isNotEmpty())
    }
}
