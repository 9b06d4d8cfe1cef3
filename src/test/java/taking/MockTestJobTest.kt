package taking

import support.JobSession
import support.JobSession.idleUntil
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.coroutines.TestQuestionFragment
import `in`.quaralix.prep.R
import `in`.quaralix.prep.ui.component.analytics.SummaryAnalyticsActivity
import `in`.quaralix.prep.ui.component.summary.SummaryActivity
import `in`.quaralix.prep.ui.component.testsection.test.TestLoaderActivity
import `in`.quaralix.prep.ui.component.testsection.test.TestModuleActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import kotlinx.coroutines.runBlocking
import `in`.quaralix.prep.roomdatabase.AppDatabase
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StubServer

/**
 * A mock test opened from home's zone (TestLoaderActivity, its start dialog), an option
 * tapped, the test paused, opened again and resumed from the cache with that answer, another answered,
 * then submitted with each question's time: the server stand-in scores it and the summary opens on that
 * score and the minutes taken.
 */
@RunWith(RobolectricTestRunner::class)
class MockTestJobTest {

    private val context = RuntimeEnvironment.getApplication()
    private val server = StubServer.get()
    private val user = server.user("ravi@example.com")

    /** Home's zone row, then the zone's free test: its row starts the loader; the start dialog's button opens the test screen. */
    private fun openTest(): TestModuleActivity {
        val intent = JobSession.openZoneTest(context, "ravi@example.com", 0)
        assertEquals(TestLoaderActivity::class.java.name, intent.component!!.className)
        return JobSession.startTest(intent)
    }

    private fun tapOption(test: TestModuleActivity, option: Int) {
        val page = test.supportFragmentManager.fragments.filterIsInstance<TestQuestionFragment>().first { it.questionPosition == 0 }
        val list = page.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        JobSession.tap(list.getChildAt(option))
    }

    @Test
    fun aTestIsAnsweredPausedResumedAndSubmitted() {
        StubServer.start()
        JobSession.online(context)
        JobSession.signIn(context, "ravi@example.com")

        val first = openTest()
        tapOption(first, 0)
        assertEquals(0, first.questionList[0].selectionOption)
        JobSession.think(40)
        val paused = first.binding.counterText.text.toString()
        first.binding.pauseButton.performClick()
        idleUntil { first.isFinishing }
        assertEquals(paused, user.getAsJsonObject("testpauses").get("9").asString)

        val resumed = openTest()
        assertEquals(listOf("r1", "r2", "q1"), resumed.questionList.map { it.questionId })
        assertEquals(0, resumed.questionList[0].selectionOption)
        assertEquals("SBI PO mini mock", resumed.binding.titleText.text.toString())
        JobSession.think(20)
        // The next question (a swipe): "4" is the odd one out, says this user.
        val swiped = resumed.binding.counterText.text.toString()
        JobSession.answer(resumed, 1, 1)
        JobSession.think(45)
        // Quant's q1, seen for 40 s and left unanswered.
        val left = resumed.binding.counterText.text.toString()
        resumed.binding.bannerPager.currentItem = 2
        JobSession.think(40)
        val submitted = resumed.binding.counterText.text.toString()

        val summary = JobSession.submit(resumed)
        val result = user.getAsJsonArray("testresults").last().asJsonObject
        assertEquals(listOf(1, 1, 1), listOf("correct", "wrong", "unattempted").map { result.get(it).asInt })
        // Each question's time on screen, as the timer counted it, is posted: r1's before the pause and after it.
        assertEquals(mapOf("r1" to JobSession.taken("00:10:00", swiped), "r2" to JobSession.taken(swiped, left), "q1" to JobSession.taken(left, submitted)),
            result.getAsJsonObject("times").entrySet().associate { it.key to it.value.asString })
        assertEquals(SummaryAnalyticsActivity::class.java.name, summary.component!!.className)
        assertEquals("https://www.prepapp.example/android/analysis.cgi?testid=9", summary.getStringExtra("summerUrl"))
        assertEquals("SBI PO mini mock", summary.getStringExtra("exam_name"))
        val cached = { runBlocking { AppDatabase.getInstance(context)!!.testDataDao().getAll() } }
        idleUntil { cached() == null }
        assertNull(cached())

        // The summary fetches the server's analysis of the attempt and hands its score card on.
        val analytics = Robolectric.buildActivity(SummaryAnalyticsActivity::class.java, summary).setup().get()
        idleUntil { shadowOf(analytics).peekNextStartedActivity() != null }
        val card = Robolectric.buildActivity(SummaryActivity::class.java, shadowOf(analytics).nextStartedActivity).setup().get()
        idleUntil { card.findViewById<TextView>(R.id.score2) != null }
        assertEquals("0.75 / 3", card.findViewById<TextView>(R.id.score2).text.toString())
        // About 105 s on Reasoning and 40 s on Quant: 145 s is 2 minutes (each section rounded alone would give 3).
        assertEquals("2", card.findViewById<TextView>(R.id.time1).text.toString())
    }

    /** The cache keeps its rows in order and a resume reads the first: a second pause must replace the first one's copy. */
    @Test
    fun aSecondPauseResumesWithTheNewerAnswer() {
        StubServer.start()
        JobSession.online(context)
        JobSession.signIn(context, "ravi@example.com")
        val first = openTest()
        tapOption(first, 0)
        first.binding.pauseButton.performClick()
        idleUntil { first.isFinishing }

        val second = openTest()
        tapOption(second, 1)
        second.binding.pauseButton.performClick()
        idleUntil { second.isFinishing }

        assertEquals(1, openTest().questionList[0].selectionOption)
        runBlocking { AppDatabase.getInstance(context)!!.testDataDao().delete() }
    }
}
