package foundation

import android.content.Context
import app.dialogs.UpdaterPrefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class UpdaterPrefsTest {
    @Test
    fun updatePromptStaysHiddenOnlyWithinTheLimit() {
        val context = RuntimeEnvironment.getApplication()
        val prefs = context.getSharedPreferences("updater", Context.MODE_PRIVATE)
        val now = System.currentTimeMillis()
        prefs.edit().putBoolean("hide", true).putLong("loadTime", now - 10_000).commit()
        assertEquals("true", UpdaterPrefs.getInstance().checkUpdateHidden(context, 3600))
        assertEquals("false", UpdaterPrefs.getInstance().checkUpdateHidden(context, 5))
        assertFalse(prefs.getBoolean("hide", true))
        assertEquals("false", UpdaterPrefs.getInstance().checkUpdateHidden(context, 3600))
    }
}
