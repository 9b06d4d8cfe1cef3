/*
 * Opens the pre-roll activity as the mock list does and checks its two paths, chosen by the notice
 * placed in LargeDataHandler before launch. With a notice, the continue button shows. Pressing it
 * records the notice type in the user's prerollseen array on StubServer, starts the test loader
 * with the exam name and test URL carried over, and finishes the activity. With no notice, the
 * loader is started at once and the activity finishes.
 */
package mock

import support.JobSession
import android.content.Intent
import app.dialogs.AppConstants
import `in`.quaralix.prep.data.dto.mock.PreRollDataModel
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.preroll.PreRollActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StubServer

/** The pre-roll notice before a test, as the mock list opens it, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class PreRollTest {

    private val context = RuntimeEnvironment.getApplication()
    /**
     * The server's user record is read by the test to see what the continue press wrote.
     */
    private val server = StubServer.get()
    private val user = server.user("ravi@example.com")

    private fun start(notice: PreRollDataModel?): PreRollActivity {
        JobSession.online(context)
        JobSession.signIn(context, "ravi@example.com")
        // The notice is set before the build, because the no-notice test finds the loader already
        // started as soon as setup returns.
        LargeDataHandler.getInstance().preRollDataModel1 = notice
        val intent = Intent(context, PreRollActivity::class.java)
            .putExtra("from_screen", "MockFragment").putExtra("navigation_type", "test")
            .putExtra("com.bundle.exam.name", "SBI PO").putExtra(AppConstants.testUrlKey, "https://www.prepapp.example/android/test.cgi?id=9")
        val activity = Robolectric.buildActivity(PreRollActivity::class.java, intent).setup().get()
        JobSession.idleUntil { activity.binding.continueButton.isShown || activity.isFinishing } // the notice shows, or the test is on its way
        return activity
    }

    @Test
    fun continuingRecordsTheNoticeAndOpensTheTest() {
        val activity = start(PreRollDataModel().apply { type = "sbi-po-tips"; show = "before" })
        assertTrue(!activity.isFinishing)

        activity.binding.continueButton.performClick()
        // All three conditions must hold together: waiting on any one alone could let the
        // assertions run before the others are in place.
        JobSession.idleUntil { user.getAsJsonArray("prerollseen")?.any { it.asString == "sbi-po-tips" } == true && shadowOf(activity).peekNextStartedActivity() != null && activity.isFinishing }

        // prerollseen is mapped to strings, so the check passes wherever "sbi-po-tips" sits in the
        // array, even if earlier types are recorded too.
        assertTrue(user.getAsJsonArray("prerollseen").map { it.asString }.contains("sbi-po-tips"))
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(PreRollActivity.TEST_LOADER, next.component!!.className)
        assertEquals("SBI PO", next.getStringExtra("com.bundle.exam.name"))
        assertEquals("https://www.prepapp.example/android/test.cgi?id=9", next.getStringExtra(AppConstants.testUrlKey))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun withoutANoticeTheTestOpensAtOnce() {
        val activity = start(null)

        // No wait is needed here, since with a null notice the loader start is already queued when
        // setup returns.
        assertEquals(PreRollActivity.TEST_LOADER, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }
}
