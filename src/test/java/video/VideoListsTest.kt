/*
 * Checks three video screens against the stub server's data, with every test signed in and online
 * first. The lesson list loads a video list URL, shows its rows and loads the first video's page
 * in the toolbar's web view. The channel screen builds one tab per playlist, and the first tab's
 * fragment lists that playlist's videos. The YouTube list shows a channel header row followed by
 * the course's videos, and its doubt dialog posts a trimmed question along with the video's watch
 * link.
 */
package video

import support.JobSession
import android.content.Intent
import android.widget.Button
import android.widget.TextView
import android.view.View
import app.livestream.YoutubeAllVideosFragment
import app.ratings.SectionViewHolder
import `in`.quaralix.prep.R
import `in`.quaralix.prep.ui.component.playerview.VideoActivity
import `in`.quaralix.prep.ui.component.playerview.YoutubeChannelListActivity
import `in`.quaralix.prep.ui.component.playerview.YoutubeVideoListActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StubServer

/** A lesson's videos, the channel's playlists, and a YouTube class with its course's videos and a posted doubt. */
@RunWith(RobolectricTestRunner::class)
class VideoListsTest {
    private val context = RuntimeEnvironment.getApplication()
    private val server = StubServer.get()

    @Before
    fun signInOnline() {
        // Every test in this class needs a signed-in user, so this runs before each one.
        JobSession.signIn(context)
        JobSession.online(context)
    }

    @Test
    fun aLessonListsItsVideosAndPlaysTheFirst() {
        // Video list id 21 has two videos.
        val intent = Intent(context, VideoActivity::class.java).putExtra("url", "https://www.prepapp.example/android/videolist.cgi?id=21")
        val activity = Robolectric.buildActivity(VideoActivity::class.java, intent).setup().get()
        // The wait ends at the first row, and the exact count is asserted next.
        JobSession.idleUntil { (activity.binding.recyclerView.adapter?.itemCount ?: 0) > 0 }
        assertEquals(2, activity.binding.recyclerView.adapter!!.itemCount)
        // emptyText holds the first video's title once the list has loaded.
        assertEquals("Simple interest: the formula", activity.binding.emptyText.text.toString())
        // The toolbar's web view loads the first video's page without any tap.
        assertEquals("https://videos.prepapp.example/si/1.html", shadowOf(activity.binding.toolbarContent.webView).lastLoadedUrl)
    }

    @Test
    fun theChannelShowsOneTabAPlaylist() {
        // No extras are passed; the channel is loaded without an intent.
        val activity = Robolectric.buildActivity(YoutubeChannelListActivity::class.java).setup().get()
        JobSession.idleUntil { activity.binding.channelName.text.isNotEmpty() }
        assertEquals("Prep Academy", activity.binding.channelName.text.toString())
        assertEquals(2, activity.binding.tabs.tabCount)
        assertEquals("Reasoning", activity.binding.tabs.getTabAt(1)!!.text.toString())
        // The first playlist lists each of its videos, its last one too, with no header row.
        val page = { activity.supportFragmentManager.fragments.filterIsInstance<YoutubeAllVideosFragment>().firstOrNull { it.requireArguments().getInt("position") == 0 } }
        // runCatching turns a missing fragment, binding or adapter into false, so the wait keeps
        // going.
        JobSession.idleUntil { runCatching { page()!!.binding.videoList.adapter!!.itemCount == 2 }.getOrDefault(false) }
        // Exact 1080 by 1920 specs let both rows be laid out; the as? cast gives null for any
        // other kind of row, so a header row at the top would fail the list compare.
        val list = page()!!.binding.videoList.apply { measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY)); layout(0, 0, 1080, 1920) }
        assertEquals(listOf("Percentages in 20 minutes", "Time and work"),
            (0 until 2).map { (list.findViewHolderForAdapterPosition(it) as? SectionViewHolder)?.binding?.titleText?.text?.toString() })
    }

    @Test
    fun aClassListsItsCourseVideosAndPostsADoubtAboutTheVideo() {
        val intent = Intent(context, YoutubeVideoListActivity::class.java)
            .putExtra("video_id", "q1aaaa").putExtra("video_name", "Percentages in 20 minutes")
            .putExtra("channel_id", "0").putExtra("course_id", "11").putExtra("from_liveclass", true)
        val activity = Robolectric.buildActivity(YoutubeVideoListActivity::class.java, intent).setup().get()
        JobSession.idleUntil { activity.binding.videoList.adapter!!.itemCount == 3 }
        // The player loads the embed form of the video_id extra.
        assertEquals("https://www.youtube.com/embed/q1aaaa", shadowOf(activity.binding.playerView).lastLoadedUrl)
        // The channel header and the two videos of course 11.
        assertEquals(3, activity.binding.videoList.adapter!!.itemCount)
        val rows = activity.binding.videoList
        // Measure and layout create the view holders read below; row 0 is the header, so the dates
        // come from rows 1 and 2.
        rows.measure(0, 0); rows.layout(0, 0, 1080, 1920)
        assertEquals(listOf("02 Dec 2026", "09 Dec 2026"), (1..2).map { rows.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.date_text).text.toString() })

        activity.binding.askDoubtButton.performClick()
        // The text is padded with spaces, and the wait and asserts expect the stored doubt without
        // them.
        activity.doubtInput!!.setText("  Why is 20% of 50 equal to 10?  ")
        activity.dialog!!.findViewById<Button>(R.id.youtube_doubt_post).performClick()
        // Only the newest entry of the user's doubts array is checked, together with the cleared
        // input.
        JobSession.idleUntil { server.user("asha@example.com")!!.getAsJsonArray("doubts")?.lastOrNull()?.asJsonObject?.get("doubt")?.asString == "Why is 20% of 50 equal to 10?" && activity.doubtInput!!.text.toString().isEmpty() }

        val doubt = server.user("asha@example.com")!!.getAsJsonArray("doubts").last().asJsonObject
        assertEquals("Why is 20% of 50 equal to 10?", doubt.get("doubt").asString)
        // The doubt carries the video's watch link, not the embed link that the player loaded.
        assertEquals("https://youtube.com/watch?v=q1aaaa", doubt.get("url").asString)
        assertEquals("", activity.doubtInput!!.text.toString())
    }
}
