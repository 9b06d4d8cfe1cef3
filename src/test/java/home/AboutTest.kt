/*
 * Drives home's side menu under Robolectric. The menu is opened from the toolbar's navigation
 * button, and frames are drawn until the drawer reports open. Rows of the laid-out menu list are
 * then tapped. Row 2 starts the about page, whose email and phone links and back button are
 * checked. Row 7 logs out, ending on log-in with the saved token gone and home finishing.
 */
package home

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import app.binding.AboutBinding
import `in`.quaralix.prep.ui.component.about.AboutActivity
import `in`.quaralix.prep.ui.component.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.assertNull
import `in`.quaralix.prep.ui.component.login.LoginActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import support.JobSession

/** Home's side menu opens the about/contact page (and logs out from the same menu). */
@RunWith(RobolectricTestRunner::class)
class AboutTest {

    private val context = RuntimeEnvironment.getApplication()

    /** Runs until home's side menu is open, drawing the frames its slide-in is drawn by. */
    private fun idleUntilMenuOpen(home: HomeActivity) {
        val screen = home.window.decorView
        // The bitmap matches the window's size, so each draw covers the whole screen.
        val frame = Canvas(Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888))
        // The drawer is checked only after each draw, so the loop keeps drawing until the open
        // state is reached.
        JobSession.idleUntil { screen.draw(frame); home.binding.drawerLayout.isDrawerOpen(GravityCompat.START) }
    }

    /**
     * Takes the toolbar's first ImageButton child as its navigation button; first throws if the
     * toolbar has none.
     */
    private fun navButton(toolbar: Toolbar) =
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }


    @Test
    fun homesMenuOpensAboutWhichShowsItsTitleAndClosesOnBack() {
        val home = JobSession.startHome(context)

        navButton(home.binding.toolbar).performClick()
        idleUntilMenuOpen(home)
        val menu = home.binding.categoryList
        // Measuring and laying out the list gives it rows. Without this,
        // findViewHolderForAdapterPosition returns null and the !! fails.
        menu.measure(0, 0); menu.layout(0, 0, 840, 2400)
        JobSession.tap(menu.findViewHolderForAdapterPosition(2)!!.itemView)

        // nextStartedActivity removes the intent it returns, so the about page's own starts are
        // read from its own shadow below.
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(AboutActivity::class.java.name, intent.component!!.className)
        // The about screen is built from the very intent home started, so it sees the same extras.
        val about = Robolectric.buildActivity(AboutActivity::class.java, intent).setup().get()
        val binding = about.binding as AboutBinding
        assertEquals("About us", binding.abtToolbar.title.toString())
        assertEquals("Who we are", binding.whoHeading.text.toString())
        binding.contactEmail.performClick()
        // The email link starts an intent whose data is a mailto URI.
        assertEquals("mailto:support@prepapp.example", shadowOf(about).nextStartedActivity.data.toString())
        binding.contactPhone.performClick()
        val dial = shadowOf(about).nextStartedActivity
        // Compares action and data together as one pair, so a mismatch shows both values.
        assertEquals(Intent.ACTION_DIAL to "tel:+15550100", dial.action to dial.data.toString())
        // The about toolbar's navigation button acts as back and finishes the screen.
        navButton(binding.abtToolbar).performClick()
        assertTrue(about.isFinishing)
    }

    @Test
    fun menusLogoutSignsOutOfGoogleAndEndsOnLogInWithTheSavedLogInCleared() {
        val home = JobSession.startHome(context)

        navButton(home.binding.toolbar).performClick()
        idleUntilMenuOpen(home)
        val menu = home.binding.categoryList
        menu.measure(0, 0); menu.layout(0, 0, 840, 2400)
        JobSession.tap(menu.findViewHolderForAdapterPosition(7)!!.itemView)
        // Log-in is started only after logout's sign-out finishes. peek waits without removing the
        // intent, so the next line can still take it.
        JobSession.idleUntil { shadowOf(home).peekNextStartedActivity() != null }

        assertEquals(LoginActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        // Logout must leave no token in the LoginPref preferences.
        assertNull(context.getSharedPreferences("LoginPref", 0).getString("token", null))
        assertTrue(home.isFinishing)
    }
}
