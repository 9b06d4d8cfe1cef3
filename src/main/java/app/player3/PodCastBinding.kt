/*
 * Keeps one shared reference to a bound PodCastService and controls playback through it.
 * ConnectionWrapper sets that reference when the binder connects, clears it on disconnect, and
 * forwards both events to an optional delegate. PodCastController reads the same field, so until a
 * connection exists each of its calls does nothing or returns a default. connections holds one
 * wrapper per Context, and each Context key is held weakly.
 */
package app.player3

import android.content.ComponentName
import android.content.Context
import android.content.ContextWrapper
import android.content.ServiceConnection
import android.net.Uri
import android.os.IBinder
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.drm.DefaultDrmSessionManagerProvider
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy
import `in`.quaralix.prep.ui.component.podcast.service.PodCastService
import java.util.Objects
import java.util.WeakHashMap

object PodCastBinding {
    class PodCastController(val context: ContextWrapper) {
        /**
         * Passes the string to the service's applySpeed and does nothing when no service is bound.
         */
        fun loadSource(s: String) {
            service?.applySpeed(s)
        }

        fun getDurationForPercent(percent: Int): Long {
            // Multiplying before dividing keeps precision: a duration of 200000 and a percent of
            // 25 give 50000; without a service or player the result is -1.
            return service?.player?.let { it.contentDuration * percent / 100 } ?: -1L
        }

        val url: String?
            get() = service?.lastPodcast

        fun setPlaying(playIt: Boolean) {
            service?.let { s ->
                s.player?.let {
                    if (playIt) {
                        it.playWhenReady = false
                        s.isPlaying = false
                    } else {
                        // Prepares the player only when no source has been set yet or the service
                        // flags a refresh. Otherwise it resumes with the existing preparation.
                        if (!s.hasSource || s.needsRefresh) {
                            // Build a progressive media source for the current podcast URL once
                            if (s.mediaSource == null) {
                                val bandwidthMeter = DefaultDataSourceFactory(s, "ExampleAppExtFlacTest")
                                val extractorsFactory = DefaultExtractorsFactory()
                                val drmProvider = DefaultDrmSessionManagerProvider()
                                val loadErrorPolicy = DefaultLoadErrorHandlingPolicy()
                                val mediaItem = MediaItem.fromUri(Uri.parse(s.lastPodcast))
                                // Throws before reading the tag if the item has no configuration.
                                Objects.requireNonNull(mediaItem.localConfiguration)
                                val tag = mediaItem.localConfiguration!!.tag
                                val drmManager = drmProvider.get(mediaItem)
                                s.mediaSource = ProgressiveMediaSource.Factory(bandwidthMeter, extractorsFactory)
                                    .setDrmSessionManagerProvider { drmManager }.setLoadErrorHandlingPolicy(loadErrorPolicy)
                                    .setContinueLoadingCheckIntervalBytes(1048576).createMediaSource(mediaItem)
                            }
                            s.mediaSource?.let { m -> it.prepare(m) }
                        }
                        // hasSource is set even if mediaSource stayed null and prepare was
                        // skipped.
                        s.hasSource = true
                        it.playWhenReady = true
                        s.isPlaying = true
                    }
                    // The notification is refreshed after either branch so it matches the new
                    // isPlaying value.
                    s.updateNotification()
                }
            }
        }

        fun isPlaying(): Boolean {
            return service?.isPlaying ?: false
        }

        fun isPrepared(): Boolean {
            return service?.hasSource ?: false
        }

    }

    /**
     * Written only by ConnectionWrapper; it stays null before the first connection and after a
     * disconnect.
     */
    var service: PodCastService? = null

    class ConnectionWrapper(val delegate: ServiceConnection?) : ServiceConnection {

        override fun onServiceDisconnected(name: ComponentName?) {
            delegate?.onServiceDisconnected(name)
            // The delegate is notified before the field is cleared, so it can still reach the
            // service during the callback.
            service = null
        }

        override fun onServiceConnected(name: ComponentName?, iservice: IBinder?) {
            // The cast throws if the binder is null or of any other type.
            val binder = iservice as PodCastService.PodCastBinder
            service = binder.getService()
            // The service is stored first, so the delegate can already use PodCastController when
            // it is called.
            delegate?.onServiceConnected(name, iservice)
        }

    }

    val connections = WeakHashMap<Context, ConnectionWrapper>()

}
