/*
 * Covers the word-list flow in two tests. The first opens home's word-list offer and checks that
 * it is typed "word". It then waits for the letter A page, among the tabs fragment's child
 * fragments, to list its words. The second loads the bundled wordlist.txt through the detail
 * activity's view model and stores the four words in LargeDataHandler. Only then does it build a
 * second detail activity at position 2, whose pager page must show the third word's text, meaning
 * and usage.
 */
package reading

import android.content.Intent
import app.alvenix.WordListDetailFragment
import databinding.WordlistDetailsBinding
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.alvenix.WordListDetailActivity
import org.junit.Assert.assertEquals
import app.alvenix.WordListFragment
import app.alvenix.WordListTabsFragment
import app.binding.DualRecyclerBinding
import `in`.quaralix.prep.ui.component.alvenix.AlveNixDataActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import support.JobSession

/**
 * Home's word-list offer opens the words by letter; the bundled word list, loaded by the vocabulary view model as the word-list screen loads it,
 * and one word opened in the detail pager by its position, as the word list opens it.
 */
@RunWith(RobolectricTestRunner::class)
class WordListTest {

    @Test
    fun homesWordListOfferListsTheWordsByLetter() {
        val context = RuntimeEnvironment.getApplication()
        val home = JobSession.startHome(context)
        val intent = JobSession.openOffer(home, 5) // "Word list"
        assertEquals("word", intent.getStringExtra("type"))
        val activity = Robolectric.buildActivity(AlveNixDataActivity::class.java, intent).setup().get()
        // Declared outside the wait lambda so the last list found can be asserted after the wait.
        var words: androidx.recyclerview.widget.RecyclerView? = null
        JobSession.idleUntil {
            val tabs = activity.supportFragmentManager.fragments.filterIsInstance<WordListTabsFragment>().firstOrNull()
            // The letter pages live in the tabs fragment's child fragment manager, not the
            // activity's, and are picked by their alphabet argument.
            words = tabs?.childFragmentManager?.fragments?.filterIsInstance<WordListFragment>()
                ?.firstOrNull { it.requireArguments().getString("alphabet") == "A" }?.let { (it.binding as DualRecyclerBinding).secondaryRecycler }
            (words?.adapter?.itemCount ?: 0) > 0
        }
        assertEquals(2, words!!.adapter!!.itemCount) // Abate, Acumen
    }

    @Test
    fun aWordOfTheListOpensWithItsMeaningAndUsage() {
        val context = RuntimeEnvironment.getApplication()
        // Cleared first so the shared singleton holds no words from an earlier test.
        LargeDataHandler.getInstance().setAssertBaseModel(null)
        val viewModel = Robolectric.buildActivity(
            WordListDetailActivity::class.java,
            Intent(context, WordListDetailActivity::class.java).putExtra("position", 0)
        ).setup().get().viewModel
        // The load result is published to assertData, which is polled next until it holds Success.
        viewModel.loadAssertFile("wordlist.txt")
        JobSession.idleUntil { viewModel.assertData.value is Resource.Success }
        val words = (viewModel.assertData.value as Resource.Success).data!!.assertBaseModel
        assertEquals(4, words.size)
        // Stored before the second build, so that activity's pager has four words to page through.
        LargeDataHandler.getInstance().setAssertBaseModel(words)

        val activity = Robolectric.buildActivity(
            WordListDetailActivity::class.java,
            Intent(context, WordListDetailActivity::class.java).putExtra("position", 2)
        ).setup().get()
        // Matches only the position-2 page whose view exists, since the pager can hold other pages
        // too.
        val page = { activity.supportFragmentManager.fragments.filterIsInstance<WordListDetailFragment>()
            .firstOrNull { it.requireArguments().getInt("position") == 2 && it.view != null } }
        JobSession.idleUntil { page() != null }

        assertEquals(4, activity.binding.viewPager.adapter!!.count)
        // The position extra of 2 makes the third word, Benign, the current item.
        assertEquals(2, activity.binding.viewPager.currentItem)
        val binding = page()!!.binding as WordlistDetailsBinding
        assertEquals("Benign", binding.firstText.text.toString())
        assertEquals("gentle and harmless", binding.secondText.text.toString())
        assertEquals("The growth was found to be benign.", binding.thirdText.text.toString())
    }
}
