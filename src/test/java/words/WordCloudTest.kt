/*
 * Follows a signed-in user from current affairs into the word cloud and on to sharing a card. The
 * test catches the intent that the "Word cloud" tap starts, builds WordCloudActivity from it and
 * checks that the single page lists its words in order. It lays out the list so the first word's
 * holder exists, clicks that word and checks the extras of the details intent. It then opens the
 * details screen and waits for the card at position 0. Last, it taps share and checks that the
 * chooser wraps an ACTION_SEND whose stream points to a non-empty file under the cache's images
 * folder.
 */
package words

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.analytics.WordCloudAdapter
import app.dialogs.AppConstants
import app.ratingcard.CurrentAffairsDetailFragment
import app.binding.ViewPagerBinding
import app.currentaffairs2.WordCloudHolder
import app.wordcloud.WordCloudFragment
import app.wordcloud.WordCloudFragment2
import `in`.quaralix.prep.ui.component.wordcloud.WordCloudActivity
import `in`.quaralix.prep.ui.component.currentaffairs.CurrentAffairsActivity
import `in`.quaralix.prep.ui.component.wordcloud.WordCloudDetailsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import support.JobSession
import java.io.File

/** The word cloud, opened from current affairs, a word's cards and sharing one as an image, against the server stand-in (wordcloud.json, wordcards.json). */
@RunWith(RobolectricTestRunner::class)
class WordCloudTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun aMonthsWordsShowHeaviestFirstAndAWordShowsItsCards() {
        JobSession.online(context)
        JobSession.signIn(context)
        // The word cloud opens from the current-affairs screen's "Word cloud" button.
        val affairs = Robolectric.buildActivity(CurrentAffairsActivity::class.java, Intent(context, CurrentAffairsActivity::class.java)
            .putExtra("url", AppConstants.CURRENT_AFFAIRS_APIURL).putExtra("Title", "Current Affairs")).setup().get()
        JobSession.idleUntil { affairs.newsDatesList != null }
        JobSession.tapWord(affairs, "Word cloud")
        // peekNextStartedActivity leaves the intent queued, so the wait does not use up the intent
        // that the next line takes with nextStartedActivity.
        JobSession.idleUntil { shadowOf(affairs).peekNextStartedActivity() != null }
        val intent = shadowOf(affairs).nextStartedActivity
        assertEquals(WordCloudActivity::class.java.name, intent.component!!.className)
        val activity = Robolectric.buildActivity(WordCloudActivity::class.java, intent).setup().get()
        // singleOrNull gives null until the page fragment is attached, so the wait ends only once
        // exactly one WordCloudFragment2 has a view.
        JobSession.idleUntil { activity.supportFragmentManager.fragments.filterIsInstance<WordCloudFragment2>().singleOrNull()?.view != null }

        assertEquals(1, (activity.binding as ViewPagerBinding).pager.adapter!!.count)
        val page = activity.supportFragmentManager.fragments.filterIsInstance<WordCloudFragment2>().single()
        val list = page.requireView() as RecyclerView
        // The words are compared in adapter order, so the heaviest-first claim in the test name
        // rests on this exact sequence.
        assertEquals(listOf("economy", "budget", "monsoon"), (list.adapter as WordCloudAdapter).words.map { it.text })

        // Measuring and laying out the list at a fixed 1080 by 1920 makes it create and bind its
        // visible holders. findViewHolderForAdapterPosition returns null for a position that has
        // no laid-out holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val first = list.findViewHolderForAdapterPosition(0) as WordCloudHolder
        (first.binding.primary as TextView).performClick()

        // No wait comes before this read, so the word click must start the details activity within
        // the same call.
        val cards = shadowOf(activity).nextStartedActivity
        assertEquals(WordCloudDetailsActivity::class.java.name, cards.component!!.className)
        assertEquals("economy", cards.getStringExtra("word_cloud_click_word"))
        assertEquals("https://www.prepapp.example/android/wordcards.cgi?w=economy", cards.getStringExtra("word_cloud_click_url"))
        assertEquals("November 2026", cards.getStringExtra("word_cloud_click_month"))

        val details = Robolectric.buildActivity(WordCloudDetailsActivity::class.java, cards).setup().get()
        // Waits for the details fragment's child card whose "position" argument is 0. runCatching
        // treats a missing WordCloudFragment or a throw from arguments!! as not ready yet.
        JobSession.idleUntil { runCatching { details.supportFragmentManager.fragments.filterIsInstance<WordCloudFragment>().single().childFragmentManager.fragments
            .filterIsInstance<CurrentAffairsDetailFragment>().any { it.arguments!!.getInt("position") == 0 } }.getOrDefault(false) }
        assertEquals("economy", details.binding.loadingView.title.text.toString())
        val detail = details.supportFragmentManager.fragments.filterIsInstance<WordCloudFragment>().single()
        assertEquals(2, detail.binding.pager.adapter!!.count)

        val card = detail.childFragmentManager.fragments.filterIsInstance<CurrentAffairsDetailFragment>().first { it.arguments!!.getInt("position") == 0 }
        card.binding.shareLayout.performClick()
        JobSession.idleUntil { shadowOf(details).peekNextStartedActivity() != null }
        val chooser = shadowOf(details).nextStartedActivity
        // The started intent is the chooser, and the actual send intent travels inside it as
        // EXTRA_INTENT.
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val image = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertEquals("in.quaralix.prep.fileprovider", image.authority)
        // The shared image is looked for in cacheDir/images under the URI's last path segment.
        // File.length returns 0 for a missing file, so a positive length shows the image was
        // written there.
        assertTrue(File(context.cacheDir, "images/" + image.lastPathSegment).length() > 0)
    }
}
