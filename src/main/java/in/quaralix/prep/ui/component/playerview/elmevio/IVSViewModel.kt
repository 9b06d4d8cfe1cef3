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
import playback.PlaybackState
import utils.TimeFormatter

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
     * Runs on the main looper and copies the player's position and buffered position into LiveData
     * every 500 ms.
     */
    val progressUpdater = object : Runnable {
        override fun run() {
            // Update UI
            positionText.value = player?.let { TimeFormatter.format(it.position) }
            position.value = player?.position?.toInt()
            bufferedPosition.value = player?.bufferedPosition?.toInt()


            // Reposts only while isEnded is exactly false, so a true or still-null isEnded stops
            // the loop after this tick.
            if (isEnded.value == false) {
                handler.postDelayed(this, 500)
            }
        }
    }

    /**
     * One option per entry of VersionConstants.VERSIONS, marked selected when it equals the
     * current playbackRate.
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
     * "Auto" always comes first and counts as selected when qualityName is "Auto" or unset. The
     * player's qualities follow in player order, and without a player the list holds only "Auto".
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
     * Defaults give state PLAYING, rate "1.0" and quality "Auto", so option lists have a selection
     * before any stream loads.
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

    /**
     * Builds a fresh player for each stream. The surface is attached and the listener added before
     * load(), so the first events and frames reach this view model.
     */
    fun loadStream(surface: Surface?) {
        player = Player.Factory.create(context.context)
        applySurface(surface)

        playerListener = player?.let {
            val listener = ElmeVioListener(this)
            it.addListener(listener)
            listener
        }

        // Reads whatever URL setUrl last stored.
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
        // After the stream has ended the controls stay hidden whatever visibility is requested.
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

}
