/*
 * Opens the article details activity by id and title and checks its view model's LiveData against
 * the layers shown. A Success result fills the page and hides the try-again layer. A DataError
 * shows that layer and hides the scroll view. The open helper waits until the LiveData holds
 * either result and the progress bar is no longer shown.
 */
package reading

import support.JobSession
import android.content.Intent
import android.view.View
import `in`.quaralix.prep.obviren.data.models.articledetails.ArticleDetailModelResponse
import `in`.quaralix.prep.obviren.ui.component.articledetails.ArticleDetailsActivity
import `in`.quaralix.prep.data.Resource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** One article's page, opened by its permaid as the article list opens it, from the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class ArticleDetailsTest {

    private val context = RuntimeEnvironment.getApplication()

    private fun open(permaId: String): ArticleDetailsActivity {
        JobSession.online(context)
        JobSession.signIn(context)
        val intent = Intent(context, ArticleDetailsActivity::class.java)
            .putExtra("_EXTRA_ARTICLE_TITLE", "Rail freight corridors")
            .putExtra("intent.id", permaId)
        val activity = Robolectric.buildActivity(ArticleDetailsActivity::class.java, intent).setup().get()
        // Waiting on the progress bar as well means the layers are read after the view has reacted
        // to the result, not merely once the LiveData holds it.
        JobSession.idleUntil { activity.viewModel.articleDetailLiveData.value.let { it is Resource.Success || it is Resource.DataError } && !activity.binding.pbProgress.isShown }
        return activity
    }

    @Test
    fun theArticlePageIsFetchedAndShown() {
        val activity = open("e-1401")
        val result = activity.viewModel.articleDetailLiveData.value
        assertTrue(result is Resource.Success)
        // The cast to the success type reaches the response's html for the id e-1401.
        val page = (result as Resource.Success<ArticleDetailModelResponse>).data!!.articleDetailResponse
        assertEquals("<p>Freight corridors free passenger lines.</p>", page.html)
        // The toolbar shows the title extra passed in the intent.
        assertEquals("Rail freight corridors", activity.binding.tvToolbarTxt.text.toString())
        assertEquals(View.VISIBLE, activity.binding.nsvScrollParent.visibility)
        assertEquals(View.GONE, activity.binding.llTryAgainLayer.visibility)
    }

    @Test
    fun anUnknownArticleShowsTheRetryLayer() {
        val activity = open("nope")
        assertTrue(activity.viewModel.articleDetailLiveData.value is Resource.DataError)
        assertEquals(View.VISIBLE, activity.binding.llTryAgainLayer.visibility)
        assertEquals(View.GONE, activity.binding.nsvScrollParent.visibility)
    }
}
