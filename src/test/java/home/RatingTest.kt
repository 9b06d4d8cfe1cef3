/*
 * Drives the rating screen under Robolectric with the user signed in and online. A rating of 3 or
 * 2 stars followed by submit leads to an improvement dialog. Its text is sent on confirm and ends
 * up in the server's record for that user. The second test destroys the screen right after
 * confirming, and the feedback must still arrive.
 */
package home

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import `in`.quaralix.prep.R
import `in`.quaralix.prep.ui.component.playstorerating.RatingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import server.StubServer
import support.JobSession

/** Rating below five stars asks what to improve and sends that feedback to the server. */
@RunWith(RobolectricTestRunner::class)
class RatingTest {
    private val context = RuntimeEnvironment.getApplication()
    private val server = StubServer.get()

    @Test
    fun lowRatingFeedbackReachesTheServer() {
        JobSession.online(context)
        JobSession.signIn(context, "ravi@example.com")

        val activity = Robolectric.buildActivity(RatingActivity::class.java, Intent(context, RatingActivity::class.java)).setup().get()
        // The rating dialog is already showing once setup() returns.
        val rating: Dialog = ShadowDialog.getLatestDialog()
        rating.findViewById<RatingBar>(R.id.ratingbar).rating = 3f
        // The chosen rating is shown as a float, so 3 stars reads "3.0".
        assertEquals("3.0", rating.findViewById<TextView>(R.id.rating_count_text).text.toString())
        rating.findViewById<View>(R.id.submit_layout).performClick()

        // getLatestDialog now returns the improvement dialog that submit opened, not the rating
        // one.
        val improve: Dialog = ShadowDialog.getLatestDialog()
        improve.findViewById<EditText>(R.id.et_suggestion).setText("Fewer ads please")
        improve.findViewById<View>(R.id.dialog_rating_button_positive).performClick()
        // Sending finishes asynchronously, so this waits for both the screen closing and the
        // server holding the text.
        JobSession.idleUntil { activity.isFinishing && server.user("ravi@example.com")!!.get("rating")?.asString == "Fewer ads please" }

        assertTrue(activity.isFinishing)
        assertEquals("Fewer ads please", server.user("ravi@example.com")!!.get("rating").asString)
    }

    @Test
    fun feedbackStillReachesTheServerOnceTheScreenIsGone() {
        JobSession.online(context)
        JobSession.signIn(context, "asha@example.com")

        val screen = Robolectric.buildActivity(RatingActivity::class.java, Intent(context, RatingActivity::class.java)).setup()
        // Sets a 2-star rating and submits in one chain on the latest dialog.
        ShadowDialog.getLatestDialog().apply { findViewById<RatingBar>(R.id.ratingbar).rating = 2f }.findViewById<View>(R.id.submit_layout).performClick()
        val improve: Dialog = ShadowDialog.getLatestDialog()
        improve.findViewById<EditText>(R.id.et_suggestion).setText("More mock tests")
        improve.findViewById<View>(R.id.dialog_rating_button_positive).performClick()
        // The finished screen is destroyed, as the system does once the screen below it is back.
        screen.pause().stop().destroy()
        JobSession.idleUntil { server.user("asha@example.com")!!.get("rating")?.asString == "More mock tests" }

        assertEquals("More mock tests", server.user("asha@example.com")!!.get("rating").asString)
    }
}
