/*
 * Exercises the spoken-English screens. These are the practice-set landing in BrineRexActivity
 * with its buy bar, recording an answer in BrineRexRecordActivity, and the assessment summary in
 * SkvSummaryActivity. The recording test and the summary helper share voice.wav in the app's files
 * directory. The helper deletes that file and, when asked, writes a short RIFF/WAVE header; it
 * passes the same choice in skv_summary_send_file. Each test signs in first, then waits through
 * JobSession.idleUntil for the LargeDataHandler model or the views it fills.
 */
package courses
import android.content.Intent
import android.view.View
import app.ui.brinerex.BrineRexFragment
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import app.binding.ScrollContainerBinding
import app.ui.brinerex.SpokenRecordFragment
import `in`.quaralix.prep.ui.component.brinerex.record.BrineRexActivity
import `in`.quaralix.prep.ui.component.brinerex.record.BrineRexRecordActivity
import `in`.quaralix.prep.ui.component.brinerex.summary.SkvSummaryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import support.JobSession
import java.io.File
import kotlinx.coroutines.runBlocking
import server.StubServer
import `in`.quaralix.prep.ui.component.testupgrade.paymentRefreshCoroutine

/** The spoken-English practice set and the assessment of a recording, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class SpokenEnglishTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun thePracticeSetShowsItsLandingAndBuyBar() {
        JobSession.online(context)
        JobSession.signIn(context)
        val intent = Intent(context, BrineRexActivity::class.java)
            .putExtra("url", "https://www.prepapp.example/android/spokenenglish.cgi?id=daily")
            .putExtra("heading", "Spoken English")
        val activity = Robolectric.buildActivity(BrineRexActivity::class.java, intent).setup().get()
        // The model is waited for first; the bar text and the fragment are then waited for
        // together.
        JobSession.idleUntil { LargeDataHandler.getInstance()!!.brineRexModel != null }
        JobSession.idleUntil { activity.binding.tvBottomTxt.text.toString() == "Unlock all practice sets" && activity.supportFragmentManager.fragments.any { it is BrineRexFragment } }

        assertEquals(2, LargeDataHandler.getInstance()!!.brineRexModel!!.questions.size)
        assertEquals("Unlock all practice sets", activity.binding.tvBottomTxt.text.toString())
        assertEquals("Upgrade", activity.binding.btnBuyNow.text.toString())
        assertEquals(View.VISIBLE, activity.binding.rlBuyLayout.visibility)
        assertNotNull(activity.supportFragmentManager.fragments.filterIsInstance<BrineRexFragment>().firstOrNull())
    }

    @Test
    fun aQuestionIsAnsweredAloudIntoAWavFileForReview() {
        JobSession.online(context)
        JobSession.signIn(context)
        val landing = Robolectric.buildActivity(BrineRexActivity::class.java, Intent(context, BrineRexActivity::class.java)
            .putExtra("url", "https://www.prepapp.example/android/spokenenglish.cgi?id=daily")).setup().get()
        // runCatching treats a failing getViewBinding as not ready yet, until the binding is a
        // ScrollContainerBinding.
        JobSession.idleUntil { landing.supportFragmentManager.fragments.filterIsInstance<BrineRexFragment>().any { runCatching { it.getViewBinding() is ScrollContainerBinding }.getOrDefault(false) } }
        (landing.supportFragmentManager.fragments.filterIsInstance<BrineRexFragment>().first().getViewBinding() as ScrollContainerBinding)
            .actionButton.performClick()
        val record = Robolectric.buildActivity(BrineRexRecordActivity::class.java, shadowOf(landing).nextStartedActivity).setup().get()
        // More than one question is required because row 1 is tapped next; runCatching covers a
        // binding that is not yet available.
        JobSession.idleUntil { record.supportFragmentManager.fragments.filterIsInstance<SpokenRecordFragment>().any { (runCatching { it.binding.rvQuestions.adapter?.itemCount }.getOrNull() ?: 0) > 1 } }
        val fragment = record.supportFragmentManager.fragments.filterIsInstance<SpokenRecordFragment>().first()
        val views = fragment.binding
        // Laid out at a fixed size so row 1 has a holder to click.
        views.rvQuestions.apply { measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY)); layout(0, 0, 1080, 1920) }
        views.rvQuestions.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // The tap on row 1 makes rlBottom visible before the record control is used.
        assertEquals(View.VISIBLE, views.rlBottom.visibility)

        // The framework's microphone gives silence at once: the take runs to the model's 120 s limit and stops for review.
        views.recordLayout.startStopRecording.performClick()
        JobSession.idleUntil { views.recordLayout.reviewLayer.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, views.recordLayout.reviewLayer.visibility)
        assertEquals("Listen before you send", views.recordLayout.recordStatus.text.toString())
        // filesDir/voice.wav is the same path the summary helper writes.
        val wav = File(context.filesDir, "voice.wav").readBytes()
        assertEquals("RIFF", String(wav, 0, 4, Charsets.ISO_8859_1))
        // A 44-byte header plus 120 s of 16 kHz samples at 2 bytes each: 120 × 16000 × 2 =
        // 3,840,000, so at least 3,840,044 bytes.
        assertEquals(true, wav.size >= 44 + 120 * 16000 * 2)
    }

    private fun summary(withRecording: Boolean): SkvSummaryActivity {
        JobSession.online(context)
        JobSession.signIn(context)
        val wav = File(context.filesDir, "voice.wav")
        // Deleted first, so a file left by the recording test or an earlier call is never taken
        // for this call's recording.
        wav.delete()
        // The bytes are "RIFF", a zero size field, "WAVE" and "fmt ", then 64 zero bytes.
        if (withRecording) wav.writeBytes("RIFF\u0000\u0000\u0000\u0000WAVEfmt ".toByteArray(Charsets.ISO_8859_1) + ByteArray(64))
        val intent = Intent(context, SkvSummaryActivity::class.java)
            .putExtra("url", "https://www.prepapp.example/android/spokensummary.cgi")
            .putExtra("skv_summary_send_file", withRecording)
        val activity = Robolectric.buildActivity(SkvSummaryActivity::class.java, intent).setup().get()
        // Either outcome ends the wait: rows from an assessment, or the no-recording title.
        JobSession.idleUntil { (activity.binding.itemList.adapter?.itemCount ?: 0) > 0 || activity.binding.searchBinding.titleView.text.toString() == "No recording received" }
        return activity
    }

    @Test
    fun aRecordingIsAssessedIntoTheSummaryBlocks() {
        val activity = summary(withRecording = true)

        // The header card and one row per block.
        assertEquals(3, activity.binding.itemList.adapter!!.itemCount)
        assertEquals(72, LargeDataHandler.getInstance()!!.skvSummaryData!!.summary!!.score)
        // Four meter points with three colours make three gauge sections.
        assertEquals(3, LargeDataHandler.getInstance()!!.skvSummaryData!!.blocks[1].content!!.meter!!.sectionsList.size)
    }

    @Test
    fun withoutARecordingTheSummaryIsAskedForAgainAndAPaymentReloadKeepsIt() {
        // Removing spokenAssessed from the StubServer user makes the call without a recording come
        // back as not received.
        StubServer.get().user("asha@example.com").remove("spokenAssessed")
        val unassessed = summary(withRecording = false)
        assertEquals("No recording received", unassessed.binding.searchBinding.titleView.text.toString())

        val activity = summary(withRecording = true)
        // A payment made while the summary is open reloads it without the recording.
        val shown = LargeDataHandler.getInstance()!!.skvSummaryData
        runBlocking { paymentRefreshCoroutine() }
        JobSession.idleUntil { LargeDataHandler.getInstance()!!.skvSummaryData !== shown }
        assertEquals(View.VISIBLE, activity.binding.itemList.visibility)
        // Still three rows after the reload, which was made without the file, so the assessed
        // summary is kept.
        assertEquals(3, activity.binding.itemList.adapter!!.itemCount)
    }
}
