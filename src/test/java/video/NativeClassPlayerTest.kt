/*
 * Runs the native video player for live class 7 and drives its parts like a user would: tabs,
 * touch gestures, settings popup, track dialog and rating form. open signs in, goes online,
 * launches the activity and waits until the pager has four pages, the player has a media item and
 * the chat fragment is attached. Gestures are built from hand-made MotionEvents: drag sends a
 * down, four moves and an optional up, and fingers sends one multi-pointer event. Tabs that send
 * something are checked against the user's JSON on the stub server, and views are checked against
 * the state of the activity and player.
 */
package video

import android.content.Intent
import android.graphics.PointF
import android.media.AudioManager
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.clicks2.AdapterClickListener
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import app.livestream.LiveStreamRatingFragment
import app.player2.TrackSelectionDialog
import app.ratings.RatingViewHolder
import `in`.quaralix.prep.R
import app.livestream.NativeDoubtsFragment
import app.livestream.PlayerChatFragment
import `in`.quaralix.prep.ui.component.playerview.NativeVideoPlayerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows
import org.robolectric.shadows.ShadowDialog
import server.StubServer
import support.JobSession

/**
 * A class opens in the native player with its stream and one tab a part (chat, notes, doubts, feedback); a
 * swipe on the video seeks, the quality label opens the track dialog, the feedback tab sends a rating.
 */
@RunWith(RobolectricTestRunner::class)
class NativeClassPlayerTest {
    private val context = RuntimeEnvironment.getApplication()
    private val server = StubServer.get()

    /**
     * All tests start here, so every one of them sees the same class, the same stream and the same
     * four tabs.
     */
    private fun open(): NativeVideoPlayerActivity {
        JobSession.signIn(context)
        JobSession.online(context)

        val intent = Intent(context, NativeVideoPlayerActivity::class.java)
            .putExtra("stream_url", "https://www.prepapp.example/android/nativeplayer.cgi?id=7").putExtra("isLive", true)
        val activity = Robolectric.buildActivity(NativeVideoPlayerActivity::class.java, intent).setup().get()
        // runCatching treats a throw from reading the player before it is ready as "not ready
        // yet"; the three conditions together ensure the tabs, the media and the chat fragment all
        // exist.
        JobSession.idleUntil { activity.binding.pager.adapter?.itemCount == 4 && runCatching { activity.player.currentMediaItem }.getOrNull() != null &&
            activity.supportFragmentManager.fragments.any { it is PlayerChatFragment } }
        return activity
    }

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

        // The chat fragment is present because open waited for it.
        val chat = activity.supportFragmentManager.fragments.filterIsInstance<PlayerChatFragment>().single()
        chat.binding.etChat.setText("What is the discriminant?")
        chat.binding.ivSend.performClick()
        // The fallback to 0 covers the time before the first message, when the server has no
        // classchat object or no array for 7.
        JobSession.idleUntil { (user.getAsJsonObject("classchat")?.getAsJsonArray("7")?.size() ?: 0) > 0 }
        assertEquals("What is the discriminant?",
            user.getAsJsonObject("classchat").getAsJsonArray("7")[0].asJsonObject.get("message").asString)
        // Each message's row is as tall as its text, not the list, so the list holds a row for each.
        val list = chat.binding.rvChatList
        // More than one item must be present and every one must have a child view before heights
        // are compared.
        JobSession.idleUntil { chat.chatItems.size > 1 && list.childCount == chat.chatItems.size }
        assertTrue(list.getChildAt(0).height < list.height)

        // Page 2 is the doubts tab, matching the third entry of tabNames.
        activity.binding.pager.currentItem = 2
        // The wait needs the fragment's view, because its binding is read right after.
        JobSession.idleUntil { activity.supportFragmentManager.fragments.filterIsInstance<NativeDoubtsFragment>().singleOrNull()?.view != null }
        val doubts = activity.supportFragmentManager.fragments.filterIsInstance<NativeDoubtsFragment>().single()
        doubts.binding.etDoubt.setText("Why two roots?")
        doubts.binding.ivSend.performClick()
        // Both conditions are awaited so the field is checked only after the server has the doubt;
        // doubts are stored as plain strings, while chat entries are objects with a message field.
        JobSession.idleUntil { (user.getAsJsonObject("classdoubts")?.getAsJsonArray("7")?.size() ?: 0) > 0 && doubts.binding.etDoubt.text.toString().isEmpty() }
        assertEquals("Why two roots?", user.getAsJsonObject("classdoubts").getAsJsonArray("7")[0].asString)
        assertEquals("", doubts.binding.etDoubt.text.toString())
    }

    /** A finger's drag on [view] from [from] to [to], in steps. */
    private fun drag(view: View, from: PointF, to: PointF, lift: Boolean = true) {
        // All events share one down time, and the moves follow 20 ms apart.
        val time = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, from.x, from.y, 0))
        for (step in 1..4) {
            // The path is split into quarters: from 80 to 240 px, step 1 gives 120 and step 4
            // lands exactly on 240.
            val x = from.x + (to.x - from.x) * step / 4
            val y = from.y + (to.y - from.y) * step / 4
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + step * 20L, MotionEvent.ACTION_MOVE, x, y, 0))
        }
        // Passing lift as false leaves the finger down so a test can check the overlays
        // mid-gesture.
        if (lift) lift(view, to)
    }

    private fun lift(view: View, at: PointF) {
        val time = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, at.x, at.y, 0))
    }

    @Test
    fun aSwipeOnTheVideoSeeksAndPlaysOn() {
        val activity = open()
        val video = activity.binding.playerView
        // The swipe coordinates below assume this 320 px width: x 300 lies in the right half, and
        // 160 px is half the width.
        assertEquals(320, activity.playerViewWidth)

        // Up the right half: the volume overlay shows and the music stream gets louder; it fades once the finger lifts.
        val audio = context.getSystemService(AudioManager::class.java)
        // The volume starts at 0, so any rise shows that the drag changed it.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0)
        drag(video, PointF(300f, 80f), PointF(300f, 10f), lift = false)
        assertEquals(View.VISIBLE, activity.binding.volumeLayout.visibility)
        assertTrue(audio.getStreamVolume(AudioManager.STREAM_MUSIC) > 0)
        lift(video, PointF(300f, 10f))
        JobSession.idleUntil { activity.binding.volumeLayout.visibility == View.GONE }
        assertEquals(View.GONE, activity.binding.volumeLayout.visibility)

        // Across half the 320 px video to the right: half a minute on, at 187 whole ms a pixel; lifting plays on.
        drag(video, PointF(80f, 50f), PointF(240f, 60f), lift = false)
        assertEquals(View.VISIBLE, activity.binding.seekLayout.visibility)
        // 160 px at 187 ms gives 29,920 ms, shown in whole seconds as +00:29.
        assertEquals("[ +00:29 ]", activity.binding.skipText.text.toString())
        // Playback stays paused while the finger is still down on a seek.
        assertFalse(activity.player.playWhenReady)
        lift(video, PointF(240f, 60f))
        // Unlike the volume overlay, which fades, the seek overlay is gone as soon as the finger
        // lifts, with no wait.
        assertEquals(View.GONE, activity.binding.seekLayout.visibility)
        assertTrue(activity.player.playWhenReady)
    }

    /** A touch of one finger at each of [xs], across the middle of [view]. */
    private fun fingers(view: View, action: Int, vararg xs: Float) {
        val time = SystemClock.uptimeMillis()
        // Pointer ids run from 0 upward in the order of xs, and every pointer sits at y 90.
        val ids = Array(xs.size) { MotionEvent.PointerProperties().apply { id = it; toolType = MotionEvent.TOOL_TYPE_FINGER } }
        val at = Array(xs.size) { i -> MotionEvent.PointerCoords().apply { x = xs[i]; y = 90f } }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, xs.size, ids, at, 0, 0, 1f, 1f, 0, 0, 0, 0))
    }

    @Test
    fun fingersSpreadOnTheVideoZoomIt() {
        val activity = open()
        val video = activity.binding.playerView
        // Two fingers move apart from 200 to 300 px, then draw in a little to 290 px before they lift.
        val second = 1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT
        fingers(video, MotionEvent.ACTION_DOWN, 60f)
        fingers(video, MotionEvent.ACTION_POINTER_DOWN or second, 60f, 260f)
        // Each spread is centred at 160: apart 220 puts the fingers at 50 and 270, and apart 300
        // puts them at 10 and 310.
        for (apart in listOf(220f, 260f, 300f, 290f)) fingers(video, MotionEvent.ACTION_MOVE, 160f - apart / 2, 160f + apart / 2)
        fingers(video, MotionEvent.ACTION_POINTER_UP or second, 15f, 305f)
        fingers(video, MotionEvent.ACTION_UP, 15f)
        // The pinch ends with screenMode 1 and the player view in zoom resize mode.
        assertEquals(1, activity.screenMode)
        assertEquals(AspectRatioFrameLayout.RESIZE_MODE_ZOOM, video.resizeMode)
    }

    @Test
    fun aSpeedRowSetsThePlaybackSpeed() {
        val activity = open()
        activity.binding.playerView.findViewById<View>(R.id.exo_settings).performClick()
        // The settings popup is read from the shadow of the application context, as the latest
        // popup window shown.
        val settings = Shadows.shadowOf(context).latestPopupWindow
        val list = settings.contentView as RecyclerView
        JobSession.idleUntil { list.findViewHolderForAdapterPosition(0) != null }
        // Tapping the first row turns the same list into seven rows, and the test waits for those
        // rows to be laid out.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        JobSession.idleUntil { list.adapter!!.itemCount == 7 && list.findViewHolderForAdapterPosition(1) != null }
        // The row of 0.5x, handed to the list's own row listener.
        val row = list.findViewHolderForAdapterPosition(1)!!.itemView
        row.setOnClickListener(AdapterClickListener(list.adapter!!, 1, 0))
        row.performClick()
        // Choosing the row sets the player's speed and also closes the popup.
        assertEquals(0.5f, activity.player.playbackParameters.speed)
        assertFalse(settings.isShowing)
    }

    @Test
    fun theQualityLabelOpensTheTrackDialog() {
        val activity = open()
        activity.binding.qualityLabel.performClick()
        JobSession.idleUntil { activity.supportFragmentManager.fragments.filterIsInstance<TrackSelectionDialog>().singleOrNull()?.dialog?.isShowing == true }
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<TrackSelectionDialog>().single()
        assertTrue(dialog.dialog!!.isShowing)
        // Opening the dialog sets resumeOnReady.
        assertTrue(activity.resumeOnReady)
    }

    @Test
    fun aLowRatingAsksForACommentAndIsSent() {
        val activity = open()
        // Page 3 is the feedback tab.
        activity.binding.pager.currentItem = 3
        // runCatching covers a binding that cannot be read before the fragment's view exists.
        JobSession.idleUntil { activity.supportFragmentManager.fragments.filterIsInstance<LiveStreamRatingFragment>().singleOrNull()
            ?.let { runCatching { it.binding.listView.findViewHolderForAdapterPosition(0) }.getOrNull() } != null }
        val tab = activity.supportFragmentManager.fragments.filterIsInstance<LiveStreamRatingFragment>().single()
        val rows = tab.binding.listView
        // The audio was poor: its bar dragged to the left end.
        val audioBar = (rows.findViewHolderForAdapterPosition(0) as RatingViewHolder).ratingSeekBar
        // The bar is dragged from its middle to its left end, at half its height.
        drag(audioBar, PointF(audioBar.width * 0.5f, audioBar.height / 2f), PointF(0f, audioBar.height / 2f))
        tab.binding.button.performClick()
        // The comment form is the dialog shown by the button tap, and its field and add button are
        // found inside it.
        val form = ShadowDialog.getLatestDialog()
        form.findViewById<EditText>(R.id.et_issue).setText("The audio kept dropping")
        form.findViewById<Button>(R.id.btn_add).performClick()
        // The wait also requires the empty layout to be hidden, so the thank-you state is checked
        // only after the send.
        JobSession.idleUntil { server.user("asha@example.com")!!.getAsJsonObject("classfeedback")?.has("7") == true && tab.binding.emptyLayout.visibility == View.GONE }

        val sent = server.user("asha@example.com")!!.getAsJsonObject("classfeedback").getAsJsonObject("7")
        // The ratings arrive as one string and are compared whole.
        assertEquals("1,3", sent.get("rating").asString)
        assertEquals("The audio kept dropping", sent.get("comment").asString)
        assertEquals(View.GONE, tab.binding.emptyLayout.visibility)
        assertEquals("Thank you for rating this class", tab.binding.titleText.text.toString())
    }
}
