/*
 * Resumes playback when a network becomes available, but only while the shared DialogHolder dialog
 * is showing. In that case it dismisses the dialog, then prepares the player and sets
 * playWhenReady.
 */
package app.player.inject

import android.net.ConnectivityManager
import android.net.Network
import app.util.DialogHolder
import `in`.quaralix.prep.ui.component.playerview.NativeVideoPlayerActivity

class NetworkRecoveryCallback(private val activity: NativeVideoPlayerActivity) : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        try {
            // If there is no dialog, or it is hidden, the network event is ignored and playback is
            // left untouched.
            if (DialogHolder.dialog?.isShowing == true) {
                DialogHolder.dialog?.dismiss()
                try {
                    activity.player.prepare()
                    activity.player.playWhenReady = true
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            // Handle exception silently
        }
    }
}
