/*
 * Relays Amazon IVS player callbacks into the IVSViewModel's observable fields, so the player UI
 * follows state, video size, duration and error changes. Several callbacks are empty overrides.
 */
package elmevio.events

import com.amazonaws.ivs.player.Cue
import com.amazonaws.ivs.player.Player
import com.amazonaws.ivs.player.PlayerException
import com.amazonaws.ivs.player.Quality
import com.amazonaws.ivs.player.TextMetadataCue
import util.TimeFormatter
import `in`.quaralix.prep.ui.component.playerview.elmevio.IVSViewModel
import java.nio.ByteBuffer
import java.nio.charset.StandardCharsets

class ElmeVioListener(
    private val viewModel: IVSViewModel
) : Player.Listener() {

    override fun onAnalyticsEvent(eventName: String, jsonData: String) {}

    override fun onCue(cue: Cue) {
        if (cue is TextMetadataCue) viewModel.debugTag
    }

    /**
     * The test uses the view model's player rather than the argument. A missing player or a
     * non-positive duration marks playback ended and disables seek and play. A positive duration
     * is published with its formatted text, the controls are enabled and progressUpdater runs
     * once.
     */
    override fun onDurationChanged(duration: Long) {
        viewModel.debugTag
        val player = viewModel.player
        if (player != null && player.duration > 0L) {
            viewModel.duration.setValue(duration.toInt())
            viewModel.isEnded.setValue(false)
            viewModel.durationText.setValue(TimeFormatter.formatTime(duration))
            viewModel.isSeekEnabled.setValue(true)
            viewModel.isPlayEnabled.setValue(true)
            viewModel.progressUpdater.run()
        } else {
            viewModel.isEnded.setValue(true)
            viewModel.isSeekEnabled.setValue(false)
            viewModel.isPlayEnabled.setValue(false)
            viewModel.isBuffering.setValue(false)
        }
    }

    override fun onError(exception: PlayerException) {
        viewModel.debugTag
        exception.toString()
        // The error code is published as a string paired with the message, and loading is cleared.
        viewModel.videoInfo.setValue(Pair(exception.code.toString(), exception.errorMessage))
        viewModel.isLoading.setValue(false)
    }

    override fun onMetadata(type: String, data: ByteBuffer) {
        if ("text/plain" == type) {
            val text = StandardCharsets.UTF_8.decode(data)
            viewModel.debugTag
            text.toString()
        }
    }

    override fun onQualityChanged(quality: Quality) {}

    override fun onRebuffering() {}

    override fun onSeekCompleted(position: Long) {}

    override fun onStateChanged(state: Player.State) {
        viewModel.debugTag
        state.toString()
        // Each state is published unchanged.
        viewModel.playerState.setValue(state)
    }

    override fun onVideoSizeChanged(width: Int, height: Int) {
        viewModel.debugTag
        viewModel.videoSize.setValue(Pair(width, height))
    }
}
