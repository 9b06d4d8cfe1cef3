/*
 * Each test signs in against StubServer, then builds TestUpgradeActivity with a plan.type address
 * and boolean extras and waits until the view model's walletPlanInfo settles on success or error.
 * It then checks the plan tabs, the PaymentFragment web page and its cookie, the events posted on
 * AppEventBus when the screen is destroyed, and how the web client handles payment links. One test
 * starts from BrineRexActivity instead, marking the item paid in the server data while the upgrade
 * is open and restoring it afterwards.
 */
package upgrade
import app.ui.brinerex.BrineRexFragment
import support.JobSession
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.CookieManager
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import bus.AppEventBus
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.eventbus.PaymentRefresh
import `in`.quaralix.prep.data.eventbus.ReCheckWallet
import `in`.quaralix.prep.ui.component.brinerex.record.BrineRexActivity
import `in`.quaralix.prep.ui.component.testupgrade.TestUpgradeActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StubServer
import ui.payment.PaymentFragment

/** The upgrade screen, started as the locked items start it, with the server stand-in answering. */
@RunWith(RobolectricTestRunner::class)
class TestUpgradeTest {
    private lateinit var base: String
    private val context: Context = RuntimeEnvironment.getApplication()

    @Before
    fun signIn() {
        base = StubServer.start()
        JobSession.online(context)
        JobSession.signIn(context)
        // commit() makes the flag and the email visible before any activity starts.
        context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE).edit()
            .putBoolean("IsLoggedIn", true).putString("email", "asha@example.com").commit()
    }

    /**
     * The wait on walletPlanInfo reaching Success or DataError lets both the plans tests and the
     * error test read the screen as soon as this returns.
     */
    private fun start(type: String, vararg extras: Pair<String, Boolean>) = Robolectric.buildActivity(
        TestUpgradeActivity::class.java,
        Intent(context, TestUpgradeActivity::class.java).putExtra("plan.type", type)
            .apply { extras.forEach { putExtra(it.first, it.second) } }
    ).setup().also { c -> JobSession.idleUntil { c.get().viewModel.walletPlanInfo.value.let { it is Resource.Success || it is Resource.DataError } } }

    /**
     * Takes the first resumed PaymentFragment, the page shown for the selected tab.
     */
    private fun page(activity: TestUpgradeActivity) =
        activity.supportFragmentManager.fragments.filterIsInstance<PaymentFragment>().first { it.isResumed }

    @Test
    fun plansFromTheServerOpenTheirPaymentPageAndLeavingRechecksTheWallet() {
        // The liveclass extra is set to true, which is what should make leaving also post
        // PaymentRefresh, checked at the end.
        val controller = start("https://www.prepapp.example/android/plans.cgi?exam=lic-aao", "liveclass" to true)
        val activity = controller.get()
        val tabs = activity.binding.tabsUpgrade
        assertEquals(listOf("Monthly Pass", "Yearly Pass"),
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.customView!!.findViewById<TextView>(R.id.tab_text).text.toString() })
        assertEquals(View.GONE, activity.binding.llTryAgainLayer.visibility)

        // The first plan's payment page opens with the user's session; the stand-in takes no payment.
        val payUrl = "$base/android/pay.cgi?plan=mock-monthly"
        // The token is the one JobSession.signIn stored; the page's cookie must carry it as uauth.
        val token = context.getSharedPreferences("LoginPref", 0).getString("token", null)
        assertEquals(payUrl, shadowOf(page(activity).binding.webView).lastLoadedUrl)
        assertTrue(CookieManager.getInstance().getCookie(payUrl).contains("uauth=$token"))

        // Leaving asks the screens to re-check the wallet and, for a live class, to reload.
        val events = mutableListOf<Any>()
        // Unconfined runs the collector at once on this thread, so it is subscribed before the
        // controller is destroyed.
        val scope = CoroutineScope(Dispatchers.Unconfined)
        scope.launch { AppEventBus.events.collect { events.add(it) } }
        controller.pause().stop().destroy()
        // Destroying the activity posts the events; the scope is cancelled afterwards so the
        // collector does not outlive the test.
        JobSession.idleUntil { events.any { it is ReCheckWallet } && events.any { it is PaymentRefresh } }
        scope.cancel()
        assertTrue(events.any { it is ReCheckWallet } && events.any { it is PaymentRefresh })
    }

    @Test
    fun aPaidAnswerFromTheServerUnlocksThePageOnceTheUpgradeCloses() {
        val page = Robolectric.buildActivity(BrineRexActivity::class.java, Intent(context, BrineRexActivity::class.java)
            .putExtra("url", "https://www.prepapp.example/android/spokenenglish.cgi?id=daily")).setup().get()
        JobSession.idleUntil { page.supportFragmentManager.fragments.any { it is BrineRexFragment } }
        assertEquals(View.VISIBLE, page.binding.rlBuyLayout.visibility)

        // Buy opens the upgrade; the payment is made outside the app, so the test marks it paid on the server.
        page.binding.btnBuyNow.performClick()
        val upgrade = Robolectric.buildActivity(TestUpgradeActivity::class.java, shadowOf(page).nextStartedActivity).setup()
        // This JSON object is the server's live data for the item, changed in place; setting
        // premium to 1 before the upgrade closes makes the page's recheck find it paid.
        val item = StubServer.get().data("courses.json").asJsonObject.getAsJsonObject("spoken").getAsJsonObject("daily")
        item.addProperty("premium", 1)
        try {
            upgrade.pause().stop().destroy()
            JobSession.idleUntil { page.binding.rlBuyLayout.visibility == View.GONE }
            assertEquals(View.GONE, page.binding.rlBuyLayout.visibility)
        } finally {
            item.addProperty("premium", 0)
        }
    }

    @Test
    fun unknownPlanTypeShowsTryAgain() {
        // A plan code the server does not know yields DataError, so the try-again layer shows and
        // no tabs are added.
        val activity = start("https://www.prepapp.example/myaccount/buy/android/geturl.php?c=nosuchplan").get()
        assertEquals(View.VISIBLE, activity.binding.llTryAgainLayer.visibility)
        assertEquals(0, activity.binding.tabsUpgrade.tabCount)
    }

    @Test
    fun paymentLinksLeaveForUpiAppsOrTheirFallback() {
        // payment_prototype_ob lists, comma separated, the URL schemes that the web client hands
        // to other apps instead of loading them.
        context.getSharedPreferences("LoginPref", 0).edit().putString("payment_prototype_ob", "upi:,tez:").commit()
        val activity = start("https://www.prepapp.example/myaccount/buy/android/geturl.php?c=polity-live").get()
        val webView = page(activity).binding.webView
        val client = shadowOf(webView).webViewClient

        // true means the web view does not load the upi link itself; the started VIEW intent
        // carries the link unchanged.
        assertTrue(client.shouldOverrideUrlLoading(webView, "upi://pay?pa=shop@bank"))
        val upi = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, upi.action)
        assertEquals(Uri.parse("upi://pay?pa=shop@bank"), upi.data)

        // An intent:// link no app takes falls back to its browser_fallback_url in the page itself.
        val fallback = "$base/android/pay.cgi?plan=fallback"
        // No app handles the nosuchapp scheme, so the client loads the decoded
        // browser_fallback_url in the same web view.
        client.shouldOverrideUrlLoading(webView,
            "intent://pay#Intent;scheme=nosuchapp;S.browser_fallback_url=" + Uri.encode(fallback) + ";end")
        assertEquals(fallback, shadowOf(webView).lastLoadedUrl)
    }
}
