/*
 * Starts home as the splash would for a signed-in user and checks what it does with the server's
 * answers. It checks home data and wallet, the start-up report and update prompt, and the in-app
 * update banner. It also checks ending an expired session, bottom tabs, popup and promo offers,
 * and view rebinding in the sections list. Started screens are read by draining the activity's
 * shadow, so each read sees only screens started since the last one. Tests that change shared
 * state undo it in finally blocks so later tests start clean. Such state includes the server's
 * home data, OneSignal's player id and the offered update.
 */
package home

import support.JobSession
import android.app.AlertDialog
import android.app.Activity
import android.content.Context
import androidx.lifecycle.LiveData
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.ui.component.category.CategoryActivity
import org.robolectric.Robolectric
import android.view.View
import `in`.quaralix.prep.R
import app.fragment.hilt.HomeFragment
import app.home.adapter.HomeSectionAdapter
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
import app.jalrinia.AppContainer
import appupdate.UpdateInfo
import appupdate.UpdateManager
import com.onesignal.OneSignal
import `in`.quaralix.prep.data.eventbus.SwitchTabs
import `in`.quaralix.prep.ui.component.currentaffairs.CurrentAffairsActivity
import `in`.quaralix.prep.ui.component.feed.FeedDetailViewActivity
import `in`.quaralix.prep.ui.component.flashcards.FlashCardsActivity
import `in`.quaralix.prep.ui.component.home.HomeActivity
import `in`.quaralix.prep.ui.component.login.LoginActivity
import `in`.quaralix.prep.ui.component.norvinor.NorviNorActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue

/** The hub, started as the splash starts it for a signed-in user, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {

    private val context = RuntimeEnvironment.getApplication()
    /**
     * Shared server object: tests both read what it recorded and edit the data it serves.
     */
    private val server = StubServer.get()

    /** Signs the user in as a log-in leaves it, online, and starts home as the splash does. */
    private fun startHome(token: String? = null) = JobSession.startHome(context, token, keepPrompts = true)

    @Test
    fun homeShowsTheServersHomeDataAndWallet() {
        val activity = startHome()

        // Home's parsed server data is held by the LargeDataHandler singleton after start-up.
        val home = LargeDataHandler.instance!!.homeModel!!
        assertEquals("Asha", home.dispname)
        assertEquals("Popular tests", home.homeTabList!![0].heading)
        assertEquals(View.GONE, activity.binding.navContainer.visibility)
        assertEquals(View.VISIBLE, activity.baseWalletLayout!!.visibility)
        assertEquals("0", activity.walletAmountTextView!!.text.toString())
        // The home screen shows 3 item-list entries and 4 sections for the served data.
        assertEquals(3, activity.binding.itemList.adapter!!.itemCount)
        // single() throws unless exactly one HomeFragment is attached.
        val sections = activity.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single().binding.recyclerView
        assertEquals(4, sections.adapter!!.itemCount)
    }

    @Test
    fun startUpReportsTheReferrerAndANewerVersionOpensTheUpdatePrompt() {
        // Preferences and OneSignal's player id are set before start-up, so its report to the
        // server carries them.
        context.getSharedPreferences("Installconstant", Context.MODE_PRIVATE).edit()
            .putString("installreef", "utm_source=friend").commit()
        context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE).edit().putString("name", "Asha").commit()
        OneSignal.playerId = "player-7"

        // The player id is cleared even when start-up fails, so no later test inherits it.
        val activity = try { startHome() } finally { OneSignal.playerId = null }

        // The server's record for the signed-in user holds the fields start-up sent: referrer,
        // player id, push name and location.
        val user = server.user("asha@example.com")!!
        assertEquals("utm_source=friend", user.get("referrer").asString)
        assertEquals("player-7", user.get("playerId").asString)
        assertEquals("Asha", user.get("pushName").asString)
        assertTrue(user.has("location"))
        val prompt = shadowOf(activity).nextStartedActivity
        assertEquals(UpdateActivity::class.java.name, prompt.component!!.className)
        assertEquals("A new version is available.", prompt.getStringExtra(UpdateActivity.EXTRA_MESSAGE))
    }

    @Test
    fun anInAppUpdateOnOfferShowsTheBannerWhoseButtonStartsTheUpdate() {
        // Offers an update through UpdateManager before start-up; finally resets it so other tests
        // see none offered.
        UpdateManager.offered = UpdateInfo(2, 250)
        try {
            val activity = startHome()
            val banner = activity.binding.slidingPanel
            assertEquals(View.VISIBLE, banner.footer.visibility)

            banner.actionButton.performClick()
            val client = activity.updateManager!!.appUpdateManager!!
            // flowType starts at -1, so a change means the banner's button has started an update
            // flow.
            JobSession.idleUntil { client.flowType != -1 }

            assertEquals(0, client.flowType)
            assertEquals(View.GONE, banner.footer.visibility)
            // Play's download progress comes back on the banner.
            client.listener!!.onStateUpdate(2, 512, 2048)
            assertEquals(View.VISIBLE, banner.footer.visibility)
            // Worked case: 512 bytes show as "512 B" and 2048 bytes as "2.0 kB".
            assertEquals("512 B / 2.0 kB Downloaded", banner.titleText.text.toString())
        } finally {
            UpdateManager.offered = null
        }
    }

    /** The screens the activity has started so far, in order. */
    private fun started(activity: Activity) = generateSequence { shadowOf(activity).nextStartedActivity }.map { it.component!!.className }.toList()

    @Test
    fun anEndedSessionReturnsToLogInOnceWithTheSavedLogInCleared() {
        val login = context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
        // Counts log-in starts over several screens, to prove that repeated auth failures open
        // log-in once.
        val logIns = { screens: List<Activity> -> screens.flatMap(::started).count { it == LoginActivity::class.java.name } }
        // A response counts as answered once it holds a value that is neither Loading nor
        // LoadingInstance.
        val answered = { data: LiveData<out Resource<*>> -> data.value.let { it != null && it !is Resource.Loading && it !is Resource.LoadingInstance } }
        // Home's start-up calls with a token the server doesn't know: their answers (auth "0") may come before home listens.
        // The update check answers without a session: home, once ended, opens log-in only, with no update prompt.
        val first = startHome(token = "expired")
        // Waiting for the update check's answer too means a late update prompt would still appear
        // in the list below.
        JobSession.idleUntil { first.isFinishing && answered(first.viewModel.forceUpdate) }

        // Log-in must be the only screen started: no update prompt.
        assertEquals(listOf(LoginActivity::class.java.name), started(first))
        assertNull(login.getString("token", null))
        assertTrue(first.isFinishing)

        // Signed in again, the exam picker open over home; then the server no longer knows the saved token, home
        // reloads and the picker sends a choice, each answered auth "0".
        val home = JobSession.startHome(context)
        home.binding.filterContainer.performClick()
        // The exam picker is built from the intent that the filter click started.
        val picker = Robolectric.buildActivity(CategoryActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        // The token is replaced only after both screens are up, so the reload and the picker's
        // choice both meet it.
        login.edit().putString("token", "expired").commit()
        home.loadHomeData(true)
        // Selects the picker's first entry before its button sends the choice.
        picker.onEvent(0)
        picker.binding.button.performClick()
        // Waits until the token is cleared and both requests have answered, so a second log-in
        // start would be counted.
        JobSession.idleUntil { login.getString("token", null) == null && answered(home.viewModel.homeModelResponse) && answered(picker.viewModel.chosenHome) }

        assertEquals(1, logIns(listOf(first, home, picker)))
        assertNull(login.getString("token", null))
        assertTrue(picker.isFinishing && home.isFinishing)
    }

    @Test
    fun homeOffersTabsAndBannersThatOpenTheirScreens() {
        val popUp = com.google.gson.JsonParser.parseString("""{"categoryInfo": "Flash cards", "actionInfo": "-11"}""")
        // A popup is added to the served home data for this test only and removed again in
        // finally.
        server.data("home.json").asJsonObject.add("popup", popUp)
        val activity = try { startHome() } finally { server.data("home.json").asJsonObject.remove("popup") }
        // Drains start-up's screens, so the popup check below sees only what its button starts.
        started(activity)

        assertEquals(listOf("Home", "Discuss", "TorteRa"), activity.bottombarMap.keys.toList())
        // A SwitchTabs event on the app-wide event flow selects the tab by key; "TorteRa" is
        // third, so the pager moves to index 2.
        runBlocking { AppContainer.eventFlow.emit(SwitchTabs("TorteRa")) }
        JobSession.idleUntil { activity.binding.slidingPanel.pager.currentItem == 2 }
        assertEquals(2, activity.binding.slidingPanel.pager.currentItem)

        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        JobSession.idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(listOf(FlashCardsActivity::class.java.name), started(activity))

        assertEquals(View.VISIBLE, activity.binding.promoContainer.visibility)
        val pager = activity.binding.promoPager
        // For each promo page in order, takes the intent its offer started plus anything started
        // after it, all flattened into one list.
        val opened = (0 until pager.adapter!!.count).flatMap { listOf(JobSession.openOffer(activity, it).component!!.className) + started(activity) }
        assertEquals(listOf(CurrentAffairsActivity::class.java.name, FlashCardsActivity::class.java.name,
            NorviNorActivity::class.java.name, FeedDetailViewActivity::class.java.name,
            "in.quaralix.prep.ui.component.mock.MockFrameActivity", "in.quaralix.prep.ui.component.alvenix.AlveNixDataActivity"), opened)
    }

    @Test
    fun aStudyMoreRowReboundToAnItemWithoutDescriptionShowsNoStaleDescription() {
        val activity = startHome()
        val sections = activity.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single().binding.recyclerView
        // The 8000-pixel height lays out position 3 so its holder exists.
        sections.measure(0, 0); sections.layout(0, 0, 1080, 8000)
        val rows = (sections.findViewHolderForAdapterPosition(3) as app.home.holder.ListHolder).binding.list
        val row = rows.findViewHolderForAdapterPosition(0)!!
        val label = row.itemView.findViewById<android.widget.TextView>(R.id.tv_test_name_sub_txt)
        assertEquals("Class video", label.text.toString())
        // "Banking zone" has no description: the recycled row must not keep "Class video".
        rows.adapter!!.bindViewHolder(row, 4)
        // An item without a description must clear the label rather than keep the previous text.
        assertEquals("", label.text.toString())
    }

    @Test
    fun aTestsTabGainingFreeTestsShowsTheirHeaderAboveTheGridAndList() {
        val activity = startHome()
        val model = LargeDataHandler.instance!!.homeModel!!
        val freeTests = model.testsdailyfree
        // Free tests are emptied and testList nulled before the adapter first lays out, so rows
        // are first built without free tests.
        model.testsdailyfree = emptyList()
        model.testList = null
        val rows = androidx.recyclerview.widget.RecyclerView(activity)
        rows.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(activity)
        rows.adapter = HomeSectionAdapter(activity, 2) {}
        rows.measure(0, 0); rows.layout(0, 0, 1080, 4000)
        // A refresh brings the free tests: the header row comes first, not a grid kept from before.
        model.testsdailyfree = freeTests
        rows.adapter!!.notifyDataSetChanged()
        rows.measure(0, 0); rows.layout(0, 0, 1080, 4000)
        // After the change the header must come first, with the grid at position 1.
        assertTrue(rows.findViewHolderForAdapterPosition(0) is HomeSectionAdapter.TestHeaderViewHolder)
        assertTrue(rows.findViewHolderForAdapterPosition(1) is HomeSectionAdapter.GridViewHolder)
    }
}
