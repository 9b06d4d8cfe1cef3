package foundation

import android.content.Context
import android.os.Looper
import app.jalrinia.AppContainer
import events.AuthLogOutEvent
import `in`.quaralix.prep.ui.component.termsandprivacy.TermsAndPrivacyActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BaseActivityTest {
    @Test
    fun screenGetsGraphViewModelAndSessionEndReturnsToLogin() {
        val activity = Robolectric.buildActivity(TermsAndPrivacyActivity::class.java).setup().get()
        // The view model takes the repository, so only the graph's factory can build it.
        assertNotNull(activity.viewModel.errorManager)

        val prefs = activity.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
        prefs.edit().putString("token", "t").commit()
        assertTrue(AppContainer.eventBus.tryEmit(AuthLogOutEvent(true)))
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(prefs.all.isEmpty())
        val next = shadowOf(activity).nextStartedActivity
        assertEquals("in.quaralix.prep.ui.component.login.LoginActivity", next.component!!.className)
        assertTrue(next.getBooleanExtra("com.auth.error", false))
    }
}
