package app.podcast.playback

import android.content.IntentFilter
import android.media.AudioManager
import android.os.Handler
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import `in`.quaralix.prep.ui.component.podcast.service.PodCastService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Mirrors player callbacks into podCastService state; only onPlayerError and onPlayerStateChanged
 * change anything.
 */
class PodCastPlayerListener(val podCastService: PodCastService) : Player.Listener {

    /**
     * Called on a playback error: keeps the current position so that playback
     * can resume from it once the player is ready again.
     */
    override fun onPlayerError(error: PlaybackException) {
        // The guard makes repeated calls a no-op until the ready branch of onPlayerStateChanged clears needsRefresh,
        // so the first saved position is not overwritten by later ones.
        if (podCastService.needsRefresh.not()) {
            podCastService.needsRefresh = true
            podCastService.isServiceActive = false
            podCastService.player?.run {
                // This offset is consumed by the ready branch of onPlayerStateChanged, which seeks to it and then
                // resets it to 0.
                podCastService.lastPosition = currentPosition
            }
            podCastService.isPlaying = false
            podCastService.updateNotification()
            podCastService.toggleAdaptor(
                podCastService.isPlaying,
                podCastService.lastPodcast
            )
        }
    }

    /**
     * Called when the ExoPlayer state is changed
     * <p>
     * when playback is started or resumed -> playWhenReady = true && playbackState = STATE_READY
     * when playback is paused -> playWhenReady = false && playbackState = STATE_READY
     * when playback is finished -> playbackState = STATE_ENDED
     * when playback is buffered in between -> playWhenReady = true && playbackState = STATE_BUFFERING
     */
    @Deprecated("ExoPlayer's combined state callback")
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {

        // Branch order matters: state 4 is tested before the bare playWhenReady case, so an ended
        // player that still has playWhenReady set goes to the ended branch, not the buffering one.
        when {

            // when playback is started or resumed (3 = ready)
            playWhenReady && playbackState == 3 -> {
                podCastService.isServiceActive = false
                podCastService.isPlaying = true
                podCastService.isEnded = false

                // register BECOMING_NOISY BroadcastReceiver
                if (podCastService.unusedFlag.not()) {
                    // The noisy receiver is registered only while unusedFlag is false, so it is
                    // registered once, on the first ready-and-playing transition, not on every
                    // resume.
                    podCastService.audioFocusHelper?.let {
                        it.context.registerReceiver(
                            it.noisyReceiver,
                            IntentFilter("android.media.AUDIO_BECOMING_NOISY")
                        )
                    }
                    podCastService.unusedFlag = true
                }
                // request audio focus whenever playback starts
                podCastService.audioFocusHelper?.let {
                    // Unlike the receiver, audio focus is requested on every start or resume.
                    it.audioManager?.requestAudioFocus(
                        it.focusChangeListener,
                        AudioManager.STREAM_MUSIC,
                        AudioManager.AUDIOFOCUS_GAIN
                    )
                }

                // after an error, resume from the saved position
                if (podCastService.needsRefresh) {
                    // The seek runs only after onPlayerError has saved a position. Resetting the offset and
                    // the flag stops a later resume from jumping back to it again.
                    podCastService.player?.seekTo(podCastService.lastPosition)
                    podCastService.lastPosition = 0L
                    podCastService.needsRefresh = false
                }

                // Handler() binds to the calling thread's Looper; the runnable posted here is
                // removed only in the ended branch.
                podCastService.progressHandler = Handler()
                podCastService.progressHandler?.post(podCastService.progressRunnable)
                podCastService.updateNotification()
                podCastService.toggleAdaptor(podCastService.isPlaying, podCastService.lastPodcast)

            }

            // playback finished (4 = ended)
            playbackState == 4 -> {
                podCastService.timeLeftText = "over"
                podCastService.isPlaying = false
                podCastService.isEnded = true
                podCastService.player?.run {
                    // The final state is published from GlobalScope, so this job is not tied to
                    // the service that stopSelf ends below.
                    GlobalScope.launch(Dispatchers.Main.immediate) {
                        podCastService.PlaybackStateCoroutine(this@run)
                    }
                }
                podCastService.updateNotification()
                // Progress posting stops before the service stops, so no further updates follow
                // the final one.
                podCastService.progressHandler?.removeCallbacks(podCastService.progressRunnable)
                podCastService.toggleAdaptor(
                    podCastService.isPlaying,
                    podCastService.lastPodcast
                )

                // remove notification from notification bar and stop service
                podCastService.stopForeground(true)
                podCastService.stopSelf()
            }

            // playback should run but the player is buffering or not yet ready
            playWhenReady -> {
                podCastService.isPlaying = false
                podCastService.isEnded = false
                // isServiceActive is set true only here; the ready branch and onPlayerError reset it to false.
                podCastService.isServiceActive = true
                podCastService.updateNotification()
                podCastService.toggleAdaptor(podCastService.isPlaying, podCastService.lastPodcast)
            }

            // when playback is paused
            else -> {
                // The notification is rebuilt only on a transition out of playing, so repeated
                // paused callbacks skip it, while toggleControl still runs every time.
                if (podCastService.isPlaying) {
                    podCastService.isPlaying = false
                    podCastService.isEnded = false
                    podCastService.updateNotification()
                }
                podCastService.isPlaying = false
                podCastService.isEnded = false
                podCastService.toggleAdaptor(false, podCastService.lastPodcast)
            }
        }
    }

}
