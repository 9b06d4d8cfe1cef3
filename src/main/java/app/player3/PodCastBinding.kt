package app.player3

import android.content.ComponentName
import android.content.Context
import android.content.ContextWrapper
import android.content.ServiceConnection
import android.net.Uri
import android.os.IBinder
import com.google.android.exoplayer2.drm.c_2
import g8.n0_2
import `in`.quaralix.prep.ui.component.podcast.service.PodCastService
import java.util.Objects
import java.util.WeakHashMap
import l7.f_2
import app.bundle.g_2
import x8.r_2
import x8.v_2

/**
 * One service reference is shared by every controller and points at whichever service connected
 * last.
 */
object PodCastBinding {
    class PodCastController(val context: ContextWrapper) {
        fun loadSource(s: String) {
            service?.applySpeed(s)
        }

        fun getDurationForPercent(percent: Int): Long {
            // Returns -1 with no service or player; otherwise it truncates, e.g. 200000 at 25
            // gives 50000.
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
                        // Prepares only when no source is loaded yet or a re-prepare is flagged.
                        if (!s.hasSource || s.needsPrepare) {
                            // Build a progressive media source for the current podcast URL once
                            if (s.mediaSource == null) {
                                val bandwidthMeter = r_2(s, "ExampleAppExtFlacTest")
                                val extractorsFactory = f_2()
                                val extractorFactory = g_2(extractorsFactory)
                                val drmProvider = c_2()
                                val loadErrorPolicy = v_2()
                                val mediaItem = com.google.android.exoplayer2.r_2.c(Uri.parse(s.lastPodcast))
                                // Throws before reading z.g if z is null.
                                Objects.requireNonNull(mediaItem.z)
                                val tag = mediaItem.z.g
                                s.mediaSource = n0_2(
                                    mediaItem,
                                    bandwidthMeter,
                                    extractorFactory,
                                    drmProvider.a(mediaItem),
                                    loadErrorPolicy,
                                    1048576,
                                    null
                                )
                            }
                            s.mediaSource?.let { m -> it.prepare(m) }
                        }
                        // Set after preparing so later calls skip preparing unless needsPrepare is
                        // set.
                        s.hasSource = true
                        it.playWhenReady = true
                        s.isPlaying = true
                    }
                    // Runs on both branches, but only when a player exists.
                    s.updateNotification()
                }
            }
        }

        fun isPlaying(): Boolean {
            // Reports false while no service is connected.
            return service?.isPlaying ?: false
        }

        fun isPrepared(): Boolean {
            return service?.hasSource ?: false
        }

    }

    private var service: PodCastService? = null

    class ConnectionWrapper(val delegate: ServiceConnection?) : ServiceConnection {

        override fun onServiceDisconnected(name: ComponentName?) {
            delegate?.onServiceDisconnected(name)
            // Cleared after the delegate runs; controller calls then do nothing or return
            // defaults.
            service = null
        }

        override fun onServiceConnected(name: ComponentName?, iservice: IBinder?) {
            // Throws ClassCastException if the binder is not a PodCastBinder.
            val binder = iservice as PodCastService.PodCastBinder
            // Set before the delegate runs so its callback can already use controllers.
            service = binder.getService()
            delegate?.onServiceConnected(name, iservice)
        }

    }

    /**
     * Weak keys let contexts be collected without removing their entries.
     */
    private val connections = WeakHashMap<Context, ConnectionWrapper>()

}
