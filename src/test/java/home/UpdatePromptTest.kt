/*
 * Covers the update prompts. The optional prompt shows the message passed in its intent.
 * Dismissing it finishes the screen and makes UpdaterPrefs report the prompt hidden for a 3600
 * window. Backdating the stored loadTime to 0 ends that window, and the report turns back to
 * "false". The forced prompt hides dismiss, and its retry opens the app's store page.
 */
package home

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import org.robolectric.RuntimeEnvironment
import app.dialogs.UpdaterPrefs
import `in`.quaralix.prep.ui.component.appupdate.PlayStoreUpdateActivity
import `in`.quaralix.prep.ui.component.appupdate.UpdateActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The update prompts that a newer server version opens. */
@RunWith(RobolectricTestRunner::class)
class UpdatePromptTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun laterHidesTheOptionalPromptUntilTheSnoozeRunsOut() {
        val intent = Intent(context, UpdateActivity::class.java).putExtra(UpdateActivity.EXTRA_MESSAGE, "Version 2 is out")
        val activity = Robolectric.buildActivity(UpdateActivity::class.java, intent).setup().get()
        assertEquals("Version 2 is out", activity.binding.messageText.text.toString())
        // checkUpdateHidden answers with the strings "true" or "false", not booleans.
        assertEquals("false", UpdaterPrefs.getInstance().checkUpdateHidden(context, 3600))

        activity.binding.dismissButton.performClick()

        assertTrue(activity.isFinishing)
        assertEquals("true", UpdaterPrefs.getInstance().checkUpdateHidden(context, 3600))
        // Once the snooze is over the flag is cleared and the prompt may show again.
        context.getSharedPreferences("updater", Context.MODE_PRIVATE).edit().putLong("loadTime", 0).commit()
        assertEquals("false", UpdaterPrefs.getInstance().checkUpdateHidden(context, 3600))
    }

    @Test
    fun forcedUpdateOffersOnlyTheStorePage() {
        val activity = Robolectric.buildActivity(PlayStoreUpdateActivity::class.java,
            Intent(context, PlayStoreUpdateActivity::class.java)).setup().get()
        // The forced prompt gives no way to dismiss it.
        assertEquals(View.GONE, activity.binding.dismissButton.visibility)

        activity.binding.retryButton.performClick()

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        // Retry opens a store details URI for the app's package.
        assertEquals(Uri.parse("market://details?id=in.quaralix.prep"), started.data)
    }
}
