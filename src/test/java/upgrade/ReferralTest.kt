/*
 * Signs a user in by writing LoginPref's IsLoggedIn flag and a StubServer session token, then
 * opens DeepLinkHandlerActivity on a referral link. It follows the started intent into
 * ReferralActivity. Once the view model's referral LiveData holds Resource.Success, the test reads
 * the code the server stored for that user and checks the title, the terms page, the copy button
 * and the share row built from that code.
 */
package upgrade

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import app.binding.WebToolbarBinding
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.ui.component.deeplink.DeepLinkHandlerActivity
import `in`.quaralix.prep.ui.component.referral.ReferralActivity
import `in`.quaralix.prep.ui.component.referral.ReferralViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StubServer
import support.JobSession

/** The referral screen, opened by a referral link, shows the signed-in user's code from the server and shares it. */
@RunWith(RobolectricTestRunner::class)
class ReferralTest {

    @Test
    fun showsTheUsersCodeCopiesAndSharesIt() {
        // start() returns the server's base address, used below to check the terms page URL.
        val base = StubServer.start()
        val server = StubServer.get()
        val context = RuntimeEnvironment.getApplication()
        JobSession.online(context)
        // commit() writes synchronously, so the session is in place before any activity reads it.
        context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE).edit().putBoolean("IsLoggedIn", true)
            .putString("token", server.openSession(server.user("neha@example.com"))).commit()

        // A referral link from outside: the server names its action, the app's router opens the referral page.
        val link = Robolectric.buildActivity(DeepLinkHandlerActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("https://www.studyhub.example/adl?to=refer"))).setup().get()
        var started: Intent? = null
        // Each poll takes the next started intent, so the loop ends on the first intent the router
        // starts, and started keeps it for the checks below.
        JobSession.idleUntil { started = shadowOf(link).nextStartedActivity; started != null }
        assertEquals(ReferralActivity::class.java.name, started!!.component!!.className)
        val activity = Robolectric.buildActivity(ReferralActivity::class.java, started).setup().get()
        val result = (activity.viewModel as ReferralViewModel).referralResponseLiveData
        // Waiting for Success means the server has answered, and so has already stored the code
        // that is read next.
        JobSession.idleUntil { result.value is Resource.Success }
        assertEquals("Refer and earn", activity.supportActionBar!!.title.toString())
        // Neha had no code: the server made one and keeps it as hers.
        val code = server.data("upgrade.json").asJsonObject["referral"].asJsonObject["codes"].asJsonObject["neha@example.com"].asString
        assertTrue(code.startsWith("NEHA"))
        val binding = activity.binding as WebToolbarBinding
        assertEquals("Your referral code: $code", binding.webViewTitle.text.toString())
        assertEquals(View.VISIBLE, binding.toolbarLayout.visibility)
        assertEquals("$base/android/referral-terms.html", shadowOf(binding.webView).lastLoadedUrl)

        // btnLearnMore copies the code to the clipboard; the check reads the clip's first item.
        binding.btnLearnMore.performClick()
        val clipboard = context.getSystemService(ClipboardManager::class.java)
        assertEquals(code, clipboard.primaryClip!!.getItemAt(0).text.toString())

        // measure and layout give the share list a size, so its first row's view holder exists.
        binding.recycler.measure(0, 0)
        binding.recycler.layout(0, 0, 1000, 1000)
        // Tapping the row opens the server's share link in the app that takes it.
        val row = binding.recycler.findViewHolderForAdapterPosition(0)!!.itemView
        row.performClick()
        val share = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, share.action)
        // The share link carries the URL-encoded message followed by the code, with each space
        // written as %20.
        assertEquals("https://wa.me/?text=Join%20with%20my%20code%20$code", share.dataString)
    }
}
