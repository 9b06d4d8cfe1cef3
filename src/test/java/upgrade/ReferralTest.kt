package upgrade

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import app.binding.WebToolbarBinding
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.ui.component.referral.ReferralActivity
import `in`.quaralix.prep.ui.component.referral.ReferralViewModel
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import server.StubServer

/** J49: the referral screen shows the signed-in user's code from the server and shares it. */
@RunWith(RobolectricTestRunner::class)
class ReferralTest {

    @Test
    fun showsTheUsersCodeCopiesAndSharesIt() {
        val base = StubServer.start()
        val server = StubServer.get()
        val context = RuntimeEnvironment.getApplication()
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
        val token = server.openSession(server.user("ravi@example.com"))
        context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE).edit().putString("token", token).commit()

        val activity = Robolectric.buildActivity(ReferralActivity::class.java,
            Intent(context, ReferralActivity::class.java).putExtra("refurl", "invite")).setup().get()
        val result = (activity.viewModel as ReferralViewModel).referralResponseLiveData
        repeat(200) {
            if (result.value !is Resource.Success) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                Thread.sleep(20)
            }
        }
        val binding = activity.binding as WebToolbarBinding
        assertEquals("Your referral code: RAVI50", binding.webViewTitle.text.toString())
        assertEquals(View.VISIBLE, binding.toolbarLayout.visibility)
        assertEquals("$base/android/referral-terms.html", shadowOf(binding.webView).lastLoadedUrl)

        binding.btnLearnMore.performClick()
        val clipboard = context.getSystemService(ClipboardManager::class.java)
        assertEquals("RAVI50", clipboard.primaryClip!!.getItemAt(0).text.toString())

        binding.recycler.measure(0, 0)
        binding.recycler.layout(0, 0, 1000, 1000)
        // Tapping the row opens the server's share link in the app that takes it.
        val row = binding.recycler.findViewHolderForAdapterPosition(0)!!.itemView
        row.performClick()
        val share = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, share.action)
        assertEquals("https://wa.me/?text=Join%20with%20my%20code%20RAVI50", share.dataString)
    }
}
