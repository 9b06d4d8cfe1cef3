/*
 * Wraps an Amazon IVS Player and publishes its state as LiveData for the player screen and its
 * ElmeVioListener. The init block creates a player and registers a listener that is given this
 * view model. loadStream replaces both, attaches the surface, loads the address held in url and
 * starts playback. onCleared stops progress polling, unregisters the listener and releases the
 * player, in that order.
 */
package `in`.quaralix.prep.ui.component.playerview.elmevio

import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.Surface
import androidx.lifecycle.MutableLiveData
import app.ui.base.BaseViewModel
import com.amazonaws.ivs.player.Player
import app.common.VersionConstants
import `in`.quaralix.prep.data.ContextModule
import `in`.quaralix.prep.data.DataRepositorySource
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.playerview.NativePlayerResponse
import `in`.quaralix.prep.data.dto.playerview.elmevio.OptionDataItem
import elmevio.events.ElmeVioListener
import elmevio.events.NativePlayerDataCollector
import playback.PlaybackState
import util.TimeFormatter

class IVSViewModel(
    val context: ContextModule,
    val dataRepository: DataRepositorySource
) : BaseViewModel() {
    val debugTag = "ivsdebug"

    val url = MutableLiveData<String>()
    val playerState = MutableLiveData<Player.State>()
    val playbackState = MutableLiveData<PlaybackState>()
    val isEnded = MutableLiveData<Boolean>()

    val isFullscreen = MutableLiveData<Boolean>()
    val playbackRate = MutableLiveData<String>()
    val qualityName = MutableLiveData<String>()

    val durationText = MutableLiveData<String>()
    val positionText = MutableLiveData<String>()
    val isBuffering = MutableLiveData<Boolean>()
    val isPlaying = MutableLiveData<Boolean>()
    val controlsVisible = MutableLiveData<Boolean>()
    val isMuted = MutableLiveData<Boolean>()
    val isSeeking = MutableLiveData<Boolean>()
    val isLive = MutableLiveData<Boolean>()

    val duration = MutableLiveData<Int>()
    val position = MutableLiveData<Int>()
    val bufferedPosition = MutableLiveData<Int>()

    val videoSize = MutableLiveData<Pair<Int, Int>>()
    val videoInfo = MutableLiveData<Pair<String, String>>()

    val qualityOptions = MutableLiveData<List<OptionDataItem>>()
    val playerResponse = MutableLiveData<Resource<NativePlayerResponse>>()

    var player: Player? = null
    var playerListener: Player.Listener? = null

    val handler = Handler(Looper.getMainLooper())
    /**
     * Runs on the main looper and copies the formatted position, the raw position and the buffered
     * position from the player each time.
     */
    val progressUpdater = object : Runnable {
        override fun run() {
            // Update UI
            positionText.value = player?.let { TimeFormatter.formatTime(it.position) }
            position.value = player?.position?.toInt()
            bufferedPosition.value = player?.bufferedPosition?.toInt()


            // Rescheduling needs isEnded to be exactly false, so a true or never-set value stops
            // the loop after this run.
            if (isEnded.value == false) {
                handler.postDelayed(this, 500)
            }
        }
    }

    /**
     * Builds one option per entry of VersionConstants.VERSIONS and marks the entry equal to the
     * current playbackRate as selected.
     */
    fun getPlaybackRateOptions(): List<OptionDataItem> {
        return VersionConstants.VERSIONS.toList().map { value ->
            OptionDataItem(
                value,
                playbackRate.value == value || qualityName?.value == "1.0"
            )
        }
    }

    /**
     * Auto always comes first and is selected when qualityName is Auto or unset, followed by the
     * player's qualities in the order it lists them. With qualities 720p and 480p and qualityName
     * 480p, only 480p is selected. With no player, only Auto remains.
     */
    fun loadQualityOptions() {
        val autoSelected = qualityName.value == "Auto" || qualityName.value == null

        val options = mutableListOf(
            OptionDataItem(
                "Auto",
                autoSelected
            )
        )

        val ivsOptions = player
            ?.let { it.qualities }
            ?.map { quality ->
                OptionDataItem(
                    quality.name,
                    qualityName.value == quality.name
                )
            } ?: emptyList()

        options.addAll(ivsOptions)

        qualityOptions.value = options
    }

    /**
     * These defaults are what getPlaybackRateOptions and loadQualityOptions compare against before
     * any stream loads.
     */
    init {
        player = Player.Factory.create(context.context)

        playerListener = player?.let {
            val listener = ElmeVioListener(this)
            it.addListener(listener)
            listener
        }

        playbackState.value = PlaybackState.PLAYING
        playbackRate.value = "1.0"
        qualityName.value = "Auto"
    }

    fun play() {
        player?.play()
    }

    override fun onCleared() {
        // Polling stops before release so a queued run cannot read the released player, and the
        // listener is detached before teardown.
        handler.removeCallbacks(progressUpdater)
        playerListener?.let { player?.removeListener(it) }
        player?.release()
        super.onCleared()
    }

    fun loadStream(surface: Surface?) {
        // Each load starts from a fresh player, so the surface must be applied again to the new
        // instance.
        playerListener?.let { player?.removeListener(it) }
        player?.release()
        player = Player.Factory.create(context.context)
        applySurface(surface)

        playerListener = player?.let {
            val listener = ElmeVioListener(this)
            it.addListener(listener)
            listener
        }

        // Parses url.value, so setUrl must have run before this.
        val uri = Uri.parse(url.value)
        uri.toString()
        player?.load(uri)
        play()
    }

    fun setUrl(url: String) {
        this.url.value = url
    }

    fun setControlsVisible(visible: Boolean) {
        isMuted.value = visible
        // Controls stay hidden once playback has ended.
        controlsVisible.value =
            if (isEnded.value == true)
                false
            else
                visible ?: false
    }

    fun applySurface(surface: Surface?) {
        surface.toString()
        player?.setSurface(surface)
    }

    // live: members the player screen and its listener use
    val bufferingVisible = MutableLiveData<Boolean>()
    /**
     * progressText and seekBarMax return positionText and duration themselves, so observers of
     * either name see the same values.
     */
    val progressText: MutableLiveData<String> get() = positionText
    val progressVisible = MutableLiveData<Boolean>()
    val durationVisible = MutableLiveData<Boolean>()
    val seekBarMax: MutableLiveData<Int> get() = duration
    val seekBarVisible = MutableLiveData<Boolean>()
    val isSeekEnabled = MutableLiveData<Boolean>()
    val isPlayEnabled = MutableLiveData<Boolean>()
    val isLoading = MutableLiveData<Boolean>()
    val currentUrl: String get() = url.value ?: ""

    /** Fetches the stream of this content id; handlePlayerItem loads it from playerResponse. */
    suspend fun doHitIVSPlay(contentId: String) {
        NativePlayerDataCollector(this, contentId).collect()
    }

    fun togglePlay() {
        // Only the PLAYING state pauses, and any other state, such as buffering or idle, calls
        // play.
        val p = player ?: return
        if (p.state == Player.State.PLAYING) p.pause() else p.play()
    }

    fun seekBy(offsetMillis: Long) {
        val p = player ?: return
        // The position is clamped at zero but not at the end, so from 4000 ms an offset of -10000
        // seeks to 0.
        p.seekTo((p.position + offsetMillis).coerceAtLeast(0L))
    }

    /** Jumps ten seconds forward or back within the live window. */
    fun fastSeek(forward: Boolean) = seekBy(if (forward) 10000L else -10000L)

    /** Back to the live edge: the newest buffered position. */
    fun seekToLive() {
        val p = player ?: return
        // play follows the seek so a paused stream resumes at that point.
        p.seekTo(p.bufferedPosition)
        p.play()
    }
}
