package app.dialogs

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/** The network check the data layer asks before each server call. */
class Network(private val context: Context) : AvailabilityCheck {
    override fun isAvailable(): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
