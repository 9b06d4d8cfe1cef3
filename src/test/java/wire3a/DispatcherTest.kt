package wire3a

import android.view.View
import app.category.ScreenClickListener
import `in`.quaralix.prep.ui.component.category.CategoryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import support.JobSession

/** A28: the merged click dispatchers act on the screens they name (here: home -> exam-category picker). */
@RunWith(RobolectricTestRunner::class)
class DispatcherTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun homesCategoryClickOpensThePickerWithoutItsDefaultMode() {
        val home = JobSession.startHome(context)

        ScreenClickListener(home, 3).onClick(View(home))

        val started = shadowOf(home).nextStartedActivity
        assertEquals(CategoryActivity::class.java.name, started.component!!.className)
        assertFalse(started.hasExtra("isdefault"))
    }
}
