package wire3a

import android.content.Intent
import android.os.Looper
import android.view.View
import app.category.ScreenClickListener
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.category.CategoryActivity
import `in`.quaralix.prep.ui.component.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StubServer
import support.JobSession
import java.time.Duration

/** A28: the merged click dispatchers act on the screens they name (here: home -> exam-category picker). */
@RunWith(RobolectricTestRunner::class)
class DispatcherTest {

    private val context = RuntimeEnvironment.getApplication()
    private val server = StubServer.get()

    private fun idle() = repeat(20) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(25)
    }

    @Test
    fun homesCategoryClickOpensThePickerWithoutItsDefaultMode() {
        LargeDataHandler.instance!!.clear()
        JobSession.online(context)
        JobSession.signIn(context)
        val home = Robolectric.buildActivity(HomeActivity::class.java, Intent(context, HomeActivity::class.java)).setup().get()
        idle()
        while (shadowOf(home).nextStartedActivity != null) { /* drop start-up prompts */ }

        ScreenClickListener(home, 3).onClick(View(home))

        val started = shadowOf(home).nextStartedActivity
        assertEquals(CategoryActivity::class.java.name, started.component!!.className)
        assertFalse(started.hasExtra("isdefault"))
    }
}
