package home

import support.JobSession
import android.app.AlertDialog
import android.content.Context
import android.view.View
import app.fragment.hilt.HomeFragment
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.appupdate.UpdateActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import server.StubServer

/** J09/J10: the hub, started as the splash starts it for a signed-in user, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {

    private val context = RuntimeEnvironment.getApplication()
    private val server = StubServer.get()

    private fun idle() = JobSession.idle(40)

    /** Signs the user in as a log-in leaves it, online, and starts home as the splash does. */
    private fun startHome(token: String? = null) = JobSession.startHome(context, 40, token, keepPrompts = true)

    @Test
    fun homeShowsTheServersHomeDataAndWallet() {
        val activity = startHome()

        val home = LargeDataHandler.instance!!.homeModel!!
        assertEquals("Asha", home.dispname)
        assertEquals("Popular tests", home.homeTabList!![0].heading)
        assertEquals(View.GONE, activity.binding.navContainer.visibility)
        assertEquals(View.VISIBLE, activity.baseWalletLayout!!.visibility)
        assertEquals("0", activity.walletAmountTextView!!.text.toString())
        assertEquals(1, activity.binding.itemList.adapter!!.itemCount)
        val sections = activity.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single().binding.recyclerView
        assertEquals(4, sections.adapter!!.itemCount)
    }

    @Test
    fun startUpReportsTheReferrerAndANewerVersionOpensTheUpdatePrompt() {
        context.getSharedPreferences("Installconstant", Context.MODE_PRIVATE).edit()
            .putString("installreef", "utm_source=friend").commit()

        val activity = startHome()

        assertEquals("utm_source=friend", server.user("asha@example.com")!!.get("referrer").asString)
        val prompt = shadowOf(activity).nextStartedActivity
        assertEquals(UpdateActivity::class.java.name, prompt.component!!.className)
        assertEquals("A new version is available.", prompt.getStringExtra(UpdateActivity.EXTRA_MESSAGE))
    }

    @Test
    fun aRefusedLoadOffersRetryWhichLoadsOnceSignedIn() {
        val activity = startHome(token = "expired")
        assertNull(LargeDataHandler.instance!!.homeModel)
        val retry = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("Loading Failed. Click to Retry", shadowOf(retry).message.toString())

        JobSession.signIn(context)
        retry.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()

        assertEquals("Asha", LargeDataHandler.instance!!.homeModel!!.dispname)
        assertEquals(View.GONE, activity.binding.navContainer.visibility)
    }
}
