package support

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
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
        context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE).edit().putString("token", token).commit()
        return token
    }

    /** Runs the main looper in steps until [done] holds (or about 12 seconds pass), for answers that come from the server's thread. */
    fun idleUntil(done: () -> Boolean) {
        repeat(100) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }
}
