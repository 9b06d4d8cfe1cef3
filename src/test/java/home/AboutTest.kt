package home

import android.content.Intent
import android.view.View
import android.widget.ImageButton
import app.binding.AboutBinding
import `in`.quaralix.prep.ui.component.about.AboutActivity
import `in`.quaralix.prep.ui.component.projectinfo.ProjectInfoActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** J13: the about/contact page and the project info page (nothing in the tree starts them: plain intents). */
@RunWith(RobolectricTestRunner::class)
class AboutTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun aboutShowsItsTitleAndTheBackArrowCloses() {
        val about = Robolectric.buildActivity(AboutActivity::class.java, Intent(context, AboutActivity::class.java)).setup().get()
        val binding = about.binding as AboutBinding

        assertEquals("About us", binding.abtToolbar.title.toString())
        val back = (0 until binding.abtToolbar.childCount).map { binding.abtToolbar.getChildAt(it) }.first { it is ImageButton }
        back.performClick()
        assertTrue(about.isFinishing)
    }

    @Test
    fun projectInfoOpensOnItsInfoText() {
        val info = Robolectric.buildActivity(ProjectInfoActivity::class.java, Intent(context, ProjectInfoActivity::class.java)).setup().get()

        assertTrue(info.findViewById<View>(`in`.quaralix.prep.R.id.infotxt).isShown)
    }
}
