/*
 * Passes media-session button intents to MediaButtonIntentReceiver.handleIntent together with the
 * owning PodCastService, and returns its result as whether the event was handled.
 */
package app.podcast.playback

import android.content.Intent
import android.support.v4.media.session.MediaSessionCompat
import `in`.quaralix.prep.ui.component.podcast.service.PodCastService
import `in`.quaralix.prep.ui.component.podcast.service.notification.receiver.MediaButtonIntentReceiver

class PodCastMediaSessionCallback(val podCastService: PodCastService) : MediaSessionCompat.Callback() {

    override fun onMediaButtonEvent(mediaButtonEvent: Intent): Boolean {
        return MediaButtonIntentReceiver.handleIntent(podCastService, mediaButtonEvent)
    }
}
