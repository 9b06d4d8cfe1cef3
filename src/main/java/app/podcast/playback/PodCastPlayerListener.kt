package app.podcast.playback

import android.content.IntentFilter
import android.media.AudioManager
import android.os.Handler
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.g0_2
import com.google.android.exoplayer2.h0_2
import com.google.android.exoplayer2.i_2
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.r_2
import com.google.android.exoplayer2.s_2
import com.google.android.exoplayer2.w_2
import com.google.android.exoplayer2.x_2
import i7.d_2
import `in`.quaralix.prep.ui.component.podcast.service.PodCastService
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import l8.c_2
import v8.t_2
import z8.q_2

/**
 * Mirrors player callbacks into podCastService state; only W and S0 change anything, and every
 * other override is left empty.
 */
class PodCastPlayerListener(val podCastService: PodCastService) : Player.d_2 {

    /**
     * Called on a playback error: keeps the current position so that playback
     * can resume from it once the player is ready again.
     */
    override fun W(error: w_2) {
        // The guard makes repeated calls a no-op until the ready branch of S0 clears needsRefresh,
        // so the first saved position is not overwritten by later ones.
        if (podCastService.needsRefresh.not()) {
            podCastService.needsRefresh = true
            podCastService.isServiceActive = false
            podCastService.player?.run {
                // This offset is consumed by the ready branch of S0, which seeks to it and then
                // resets it to 0.
                podCastService.seekOffsetMillis = currentPosition
            }
            podCastService.isPlaying = false
            podCastService.updateNotification()
            podCastService.toggleControl(
                podCastService.isPlaying,
                podCastService.lastPodcast
            )
        }
    }

    override fun V() {
        podCastService.player?.currentPosition
    }

    override fun G1(isSeeking: Boolean) {
    }

    override fun b1(cues: t_2) {

    }

    override fun A(items: List<*>) {

    }

    override fun T(repeatMode: h0_2) {

    }

    override fun a0(timeline: g0_2, reason: Int) {

    }

    override fun A1(trackSelectionParameters: w_2) {

    }

    override fun K(
        oldPosition: Player.e_2,
        newPosition: Player.e_2,
        filteringHistoryFlag: Int
    ) {

    }

    override fun O(shuffleModeEnabled: Boolean) {

    }

    override fun P(value: Int) {

    }

    override fun F1(playbackParameters: s_2) {

    }

    override fun Q0(mediaItem: Int, reason: Boolean) {

    }

    override fun G(trackSelection: q_2) {
    }

    override fun U(value: Boolean) {

    }

    override fun y(isLoading: Boolean) {

    }

    override fun s0(clearedError: Boolean) {

    }

    override fun g0(playbackSuppressionReason: Int) {

    }

    override fun m(metadata: c_2) {

    }

    override fun s(cueGroup: Metadata) {

    }

    override fun X(events: Player.b_2) {

    }

    override fun t1(width: Int, height: Int) {

    }

    override fun L(reason: Int) {
    }

    override fun m0(isPlaying: d_2) {

    }

    override fun c0(shuffleModeEnabled: Int) {

    }

    override fun a1(videoSize: Int) {

    }

    override fun o0(input: i_2) {

    }

    override fun f1(surfaceSize: r_2, playbackState: Int) {
    }

    override fun r0(mediaMetadata: s_2) {

    }

    override fun b0(playbackParameters: Float) {
    }

    override fun e1() {

    }

    override fun o1(flag: Boolean, value: Int) {

    }

    override fun v0(player: Player, events: Player.c_2) {

    }

    override fun w1(value: x_2) {

    }

    /**
     * Called when the ExoPlayer state is changed
     * <p>
     * when playback is started or resumed -> playWhenReady = true && playbackState = STATE_READY
     * when playback is paused -> playWhenReady = false && playbackState = STATE_READY
     * when playback is finished -> playbackState = STATE_ENDED
     * when playback is buffered in between -> playWhenReady = true && playbackState = STATE_BUFFERING
     */
    override fun S0(playWhenReady: Boolean, playbackState: Int) {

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
                    // The seek runs only after W has saved a position. Resetting the offset and
                    // the flag stops a later resume from jumping back to it again.
                    podCastService.player?.seekTo(podCastService.seekOffsetMillis)
                    podCastService.seekOffsetMillis = 0L
                    podCastService.needsRefresh = false
                }

                // Handler() binds to the calling thread's Looper; the runnable posted here is
                // removed only in the ended branch.
                podCastService.progressHandler = Handler()
                podCastService.progressHandler?.post(podCastService.progressRunnable)
                podCastService.updateNotification()
                podCastService.toggleControl(podCastService.isPlaying, podCastService.lastPodcast)

            }

            // playback finished (4 = ended)
            playbackState == 4 -> {
                podCastService.timeLeftText = "over"
                podCastService.isPlaying = false
                podCastService.isEnded = true
                podCastService.player?.run {
                    // The final state is published from GlobalScope, so this job is not tied to
                    // the service that stopSelf ends below.
                    GlobalScope.launch {
                        app.podcast.playback.PlaybackStateCoroutine(this@run)
                    }
                }
                podCastService.updateNotification()
                // Progress posting stops before the service stops, so no further updates follow
                // the final one.
                podCastService.progressHandler?.removeCallbacks(podCastService.progressRunnable)
                podCastService.toggleControl(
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
                // isServiceActive is set true only here; the ready branch and W reset it to false.
                podCastService.isServiceActive = true
                podCastService.updateNotification()
                podCastService.toggleControl(podCastService.isPlaying, podCastService.lastPodcast)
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
                podCastService.toggleControl(false, podCastService.lastPodcast)
            }
        }
    }

}
