/*
 * Calls the forum's requests directly on a DiscussViewModel from ViewModelGraph, with no screens,
 * and reads each LiveData result. Before every test the session is online and signed in, and a new
 * view model is made. answer launches a request in the view model's scope, waits for a settled
 * value and returns its data, or fails the test. The reading test covers categories, one
 * category's posts, the leaderboard and notifications. The participation test creates a poll and
 * follows its like, vote, comment and rating through to the member's own posts.
 */
package discuss

import android.content.Context
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import app.di4.ViewModelGraph
import app.discuss.AddLikeCoroutine
import app.discuss.AddPostOrPollCoroutine
import app.discuss.CategoryListCoroutine
import app.discuss.LeaderBoardCoroutine
import app.discuss.PollResultCoroutine
import app.discuss.VoteOnPollCoroutine
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.discuss.Post
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.discuss.DiscussViewModel
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import support.JobSession
import com.google.gson.Gson

/**
 * The forum's requests as its screens start them (reading, taking part): each goes through
 * DiscussViewModel and its coroutines to the server stand-in, signed in as Asha.
 */
@RunWith(RobolectricTestRunner::class)
class DiscussForumTest {
    private val app: Context = RuntimeEnvironment.getApplication()
    /**
     * Read from LargeDataHandler once per test instance; every request in this class goes to this
     * URL.
     */
    private val url = LargeDataHandler.getInstance().discussUrl
    private lateinit var viewModel: DiscussViewModel

    @Before
    fun setUp() {
        JobSession.online(app)
        JobSession.signIn(app)
        viewModel = ViewModelGraph.factory(app).create(DiscussViewModel::class.java, CreationExtras.Empty)
    }

    /**
     * start can be an empty block when a view model call has already begun the request; answer
     * then only waits on live.
     */
    private fun <T> answer(live: LiveData<Resource<T>>, start: suspend () -> Unit): T {
        viewModel.viewModelScope.launch { start() }
        // Null means nothing has been posted yet and Loading means the request is still running;
        // any other value ends the wait.
        JobSession.idleUntil { live.value.let { it != null && it !is Resource.Loading } }
        val r = live.value ?: throw AssertionError("no answer")
        // A server error fails the test with its code instead of returning null data.
        if (r is Resource.DataError) throw AssertionError("server error " + r.errorCode)
        return r.data ?: throw AssertionError("no answer")
    }

    @Test
    fun readTheForum() {
        // The categories, with the default category's first posts as the feed opens them.
        val categories = answer(viewModel.categoryListResult) {
            CategoryListCoroutine(viewModel, url, mapOf("taskid" to "getcategories")).run()
        }.baseCategoryDiscuss.result!!
        assertEquals(1, categories.default)
        // Each category is an array whose element at index 1 is its name.
        assertEquals(listOf("General Discussion", "Quant Doubts", "Rate My Answer"), categories.categories!!.map { it[1] })
        // firstPage arrives as a JSON string, which Gson parses here into posts.
        val firstPage = Gson().fromJson(categories.firstPage, Array<Post>::class.java)
        assertEquals(listOf("102", "101"), firstPage.map { it.postId })
        assertEquals(1, firstPage[1].numLikes)

        // A category's page, as the feed's sort asks for it.
        viewModel.loadAllPost(url, mapOf("taskid" to "getrecentposts", "subcatid" to "2", "lastpostid" to "0"))
        val page = answer(viewModel.allPostLiveData) {}.basePostResponse.result!!
        assertEquals("103", page.single().postId)

        val board = answer(viewModel.leaderBoardResult) {
            LeaderBoardCoroutine(viewModel, url, mapOf("taskid" to "getlbdata")).run()
        }.baseLeaderBoardDiscuss.result!!
        assertEquals("Meera", board.overallData!![0].username)
        assertEquals("Asha", board.userData!!.username)

        val notes = answer(viewModel.notificationsResult) {
            viewModel.fetchNotifications(url, mutableMapOf("taskid" to "getnotifications"))
        }.baseInAppDiscuss.result!!
        assertEquals(1, notes.numnew)
        assertEquals("replied in General Discussion", notes.getNotes()!![0][2])
    }

    @Test
    fun takePartInTheForum() {
        // A poll is posted, liked, voted on, commented on and rated; each is kept and counted.
        val created = answer(viewModel.postResult) {
            AddPostOrPollCoroutine(viewModel, url, mapOf("taskid" to "addpost", "posthtml" to "Best time to revise?",
                "subcatid" to "3", "pollopts" to "Morning,Night", "copt" to "")).run()
        }.basePostResponse.result!!.single()
        val postId = created.postId

        val likes = answer(viewModel.likeResult) {
            AddLikeCoroutine(viewModel, url, mapOf("taskid" to "addlike", "postid" to postId)).run()
        }
        // The like request answers with the like count as a string, here "1" after one like.
        assertEquals("1", likes.baseStringDiscuss.result)

        val vote = answer(viewModel.voteResult) {
            // Option "2" is the second of "Morning,Night"; the trailing 1 is passed to the
            // coroutine as it stands.
            VoteOnPollCoroutine(viewModel, url, mapOf("taskid" to "addvote", "postid" to postId, "option" to "2"), 1).run()
        }.baseStringArrayDiscuss.result!!
        // Only the start of the first element is checked here; the second element is passed on to
        // PollResultCoroutine.
        assertTrue(vote[0].startsWith("0"))
        val poll = answer(viewModel.pollResult) {
            PollResultCoroutine(viewModel, url, mapOf("taskid" to "getpollresult", "postid" to postId), vote[1]).run()
        }.basePollResult.result!!
        // One vote, for Night: counts of 0 and 1 give 0% and 100%.
        assertEquals(listOf("0%", "100%"), poll.perc)
        assertEquals(listOf(0, 1), poll.nv.toList())

        viewModel.postComment(url, mapOf("taskid" to "addcomment", "postid" to postId, "posthtml" to "Morning works for me"))
        // The answer to the sent comment is awaited first, so the comment list fetched next
        // already includes it.
        answer(viewModel.commentSendLiveData) {}
        viewModel.fetchComments(url, mapOf("taskid" to "getmorecomments", "postid" to postId, "lastpostid" to "0"))
        val comments = answer(viewModel.commentListLiveData) {}.baseCommentList.result!!
        assertEquals("Morning works for me", comments.single().commentText)

        // A rating is kept and read back as the member's own.
        viewModel.addRatings(url, mapOf("taskid" to "addratings", "postid" to postId, "rating" to "4"))
        answer(viewModel.submitRatingResult) {}
        viewModel.getRatings(url, mapOf("taskid" to "getratings", "postid" to postId))
        assertEquals("4", answer(viewModel.postRatingResult) {}.baseStringDiscuss.result)

        // The member's own posts come back with the like and the comment made above counted on the
        // poll.
        viewModel.loadSelfPost(url, mapOf("taskid" to "loadselfposts", "lastpostid" to "0"))
        val mine = answer(viewModel.selfPostLiveData) {}.basePostResponse.result!!.single()
        assertEquals(1, mine.numLikes)
        assertEquals(1, mine.numComments)
    }
}
