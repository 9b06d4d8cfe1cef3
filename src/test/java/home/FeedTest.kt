/*
 * Covers the feed screen reached from home's offer at index 3. The first test waits for the feed
 * list's adapter, expects one item, and taps it. That tap must start the web view with the item's
 * title. The second test feeds an RSS string straight to the XML parser. It then reads the parsed
 * item back from the LargeDataHandler singleton under the section named by the screen's
 * toolbar-title extra, checking that the escaped image tag is dropped from the description.
 */
package home
import support.JobSession
import support.JobSession.idleUntil
import org.robolectric.Shadows.shadowOf
import android.content.Context
import `in`.quaralix.prep.R
import `in`.quaralix.prep.ui.component.feed.FeedDetailViewActivity
import `in`.quaralix.prep.ui.component.feed.FeedWebView
import app.feed.inject.FeedXmlParseCoroutine
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The feed: home's feed offer lists its section of the site's feed, fetched from the server stand-in, and opens one of its items. */
@RunWith(RobolectricTestRunner::class)
class FeedTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun homesFeedOfferListsItsSectionAndOpensAnItem() {
        val home = JobSession.startHome(context)
        // openOffer returns the intent that the offer at index 3 started.
        val intent = JobSession.openOffer(home, 3) // "Exam feed"
        assertEquals(FeedDetailViewActivity::class.java.name, intent.component!!.className)
        val activity = Robolectric.buildActivity(FeedDetailViewActivity::class.java, intent).setup().get()
        val list = activity.binding.recyclerView
        // The list gets its adapter only once the feed arrives, so the item count is read after
        // this wait.
        idleUntil { list.adapter != null }
        assertEquals(1, list.adapter!!.itemCount)
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        // Clicks the row's rl_parent view when it exists, otherwise the list's first child.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.rl_parent)?.performClick()
            ?: list.getChildAt(0).performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(FeedWebView::class.java.name, next.component!!.className)
        assertEquals("Time your sections", next.getStringExtra("title"))
    }

    @Test
    fun aFeedItemsDescriptionIsListedWithoutItsImageTag() {
        val home = JobSession.startHome(context)
        val intent = JobSession.openOffer(home, 3) // "Exam feed"
        val activity = Robolectric.buildActivity(FeedDetailViewActivity::class.java, intent).setup().get()
        idleUntil { activity.binding.recyclerView.adapter != null }
        // The description carries an image tag as escaped entities before the text; the category's
        // ampersand is escaped too.
        val xml = """<rss><channel><item><title>Mock first</title>
            <description>&lt;img src="https://www.prepapp.example/img/feed.png" class="wp-post-image" /&gt;Take a mock before the syllabus.</description>
            <pubDate>Wed, 16 Dec 2026 09:00:00 +0000</pubDate><category>Exam Tips &amp; Tricks</category>
            <content:encoded>Mocks first.</content:encoded></item></channel></rss>"""
        // Runs the parse to completion on the test thread, with the activity passed in.
        runBlocking { FeedXmlParseCoroutine(xml, activity).run() }
        // Parsed items are stored per section, keyed by the same toolbar-title extra that home put
        // on the intent.
        val section = intent.getStringExtra("toolbar title")
        // Waits until the stored section's first item is the parsed one, not an item left from the
        // screen's own load.
        idleUntil { LargeDataHandler.getInstance()?.getFeedData1()?.get(section)?.firstOrNull()?.feedTitle == "Mock first" }
        // Only the text after the image tag is kept as the description.
        assertEquals("Take a mock before the syllabus.", LargeDataHandler.getInstance()!!.getFeedData1()!![section]!![0].feedDescription)
    }
}
