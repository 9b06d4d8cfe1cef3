/*
 * Turns a media-button broadcast into an explicit start of PodCastService. onReceive hands the
 * intent to handleIntent, which filters it and picks an action string. onReceive aborts an ordered
 * broadcast only when handleIntent reports the key as handled, so other receivers still get keys
 * this code ignores. handleIntent is also callable from Java as a static method.
 */
package `in`.quaralix.prep.ui.component.podcast.service.notification.receiver

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.view.KeyEvent
import `in`.quaralix.prep.ui.component.podcast.service.PodCastService

/**
 * Media buttons (headset, Bluetooth, lock screen) for the podcast: each key press becomes the
 * matching PodCastService action.
 */
class MediaButtonIntentReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // abortBroadcast only has meaning for ordered broadcasts, hence the isOrderedBroadcast
        // check.
        if (handleIntent(context, intent) && isOrderedBroadcast) abortBroadcast()
    }

    companion object {
        /** True when the intent was a media key press that was sent on to the service. */
        @JvmStatic
        fun handleIntent(context: Context, intent: Intent): Boolean {
            if (Intent.ACTION_MEDIA_BUTTON != intent.action) return false
            @Suppress("DEPRECATION")
            val event = intent.getParcelableExtra<KeyEvent>(Intent.EXTRA_KEY_EVENT) ?: return false
            // Only key-down is acted on, so the ACTION_UP of the same press returns false and
            // starts nothing.
            if (event.action != KeyEvent.ACTION_DOWN) return false
            // For example, a headset hook press maps to toggle-pause, while an unlisted key such
            // as volume up returns false.
            val action = when (event.keyCode) {
                KeyEvent.KEYCODE_HEADSETHOOK, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE -> "in.quaralix.prep.togglepause"
                KeyEvent.KEYCODE_MEDIA_PLAY -> "in.quaralix.prep.play"
                KeyEvent.KEYCODE_MEDIA_PAUSE -> "in.quaralix.prep.pause"
                KeyEvent.KEYCODE_MEDIA_NEXT, KeyEvent.KEYCODE_MEDIA_FAST_FORWARD -> "in.quaralix.prep.skip"
                KeyEvent.KEYCODE_MEDIA_PREVIOUS, KeyEvent.KEYCODE_MEDIA_REWIND -> "in.quaralix.prep.rewind"
                KeyEvent.KEYCODE_MEDIA_STOP -> "in.quaralix.prep.quitservice"
                else -> return false
            }
            // The component addresses PodCastService explicitly, carrying the chosen string as its
            // action.
            context.startService(Intent(action).setComponent(ComponentName(context, PodCastService::class.java)))
            return true
        }
    }
}
