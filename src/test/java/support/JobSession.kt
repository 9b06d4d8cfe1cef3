package support

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.LiveData
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.home.HomeActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import server.StubServer
import java.time.Duration

/** What the job tests set up before starting a screen: the device online, a user signed in on the server stand-in. */
object JobSession {

    /** The active network has internet, as Network.isAvailable checks. */
    fun online(context: Context) {
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
    }

    /** Opens a session for the user and keeps its token where the app reads it; returns the token. */
    fun signIn(context: Context, email: String = "asha@example.com"): String {
        val server = StubServer.get()
        val token = server.openSession(server.user(email))
        keepToken(context, token)
        return token
    }

    private fun keepToken(context: Context, token: String) =
        context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE).edit().putString("token", token).commit()

    /** Runs the main looper [steps] times by [stepMillis] of its clock, giving the server's thread [sleepMillis] after each. */
    fun idle(steps: Int, sleepMillis: Long = 25, stepMillis: Long = 100) = repeat(steps) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMillis))
        Thread.sleep(sleepMillis)
    }

    /**
     * Starts home as the splash does: home data cleared, online, the user signed in (or [token] kept as a log-in leaves
     * it), then runs until home has its data (or the session ended), the update check's answer and, when home names one, the
     * wallet; the screens home starts on start-up (update prompt etc.) are dropped unless [keepPrompts].
     */
    fun startHome(context: Context, token: String? = null, keepPrompts: Boolean = false): HomeActivity {
        LargeDataHandler.instance!!.clear()
        online(context)
        if (token == null) signIn(context) else keepToken(context, token)
        val home = Robolectric.buildActivity(HomeActivity::class.java, Intent(context, HomeActivity::class.java)).setup().get()
        val answered = { data: LiveData<out Resource<*>> -> data.value.let { it != null && it !is Resource.Loading && it !is Resource.LoadingInstance } }
        idleUntil { home.isFinishing || LargeDataHandler.instance!!.homeModel.let { it != null && answered(home.viewModel.forceUpdate) &&
            (it.walletUrl.isNullOrBlank() || answered(home.viewModel.walletInfo)) } }
        idle(1)
        if (!keepPrompts) while (shadowOf(home).nextStartedActivity != null) { /* drop start-up prompts */ }
        return home
    }

    /** A finger's tap on the row's middle, given to its list, as the lists' touch listeners read taps. */
    fun tap(row: View) {
        val list = row.parent as View
        val x = row.left + row.width / 2f
        val y = row.top + row.height / 2f
        val time = SystemClock.uptimeMillis()
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
    }

    /** Runs the main looper in steps until [done] holds (or a minute of wall time passes), for answers that come from the server's thread. */
    fun idleUntil(done: () -> Boolean) {
        val end = System.nanoTime() + 60_000_000_000
        while (!done() && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    /** Submits a test on the server stand-in for the session [token], with the form the test screen posts (qpi and each question id with its 1-based option). */
    fun submit(token: String, form: String) {
        val call = java.net.URL(StubServer.start() + "/android/testsubmit.cgi").openConnection() as java.net.HttpURLConnection
        call.requestMethod = "POST"
        call.doOutput = true
        call.setRequestProperty("Cookie", "uauth=$token")
        call.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        call.outputStream.use { it.write(form.toByteArray()) }
        check(call.responseCode == 200)
    }
}
