package `in`.quaralix.prep.ui.component.videocall.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.ui.base.BaseViewModel
import com.amazonaws.ivs.broadcast.AudioLocalStageStream
import com.amazonaws.ivs.broadcast.AudioStageStream
import com.amazonaws.ivs.broadcast.BroadcastConfiguration
import com.amazonaws.ivs.broadcast.DeviceDiscovery
import com.amazonaws.ivs.broadcast.ImageLocalStageStream
import com.amazonaws.ivs.broadcast.ImageStageStream
import com.amazonaws.ivs.broadcast.LocalStageStream
import com.amazonaws.ivs.broadcast.ParticipantInfo
import com.amazonaws.ivs.broadcast.Stage
import com.amazonaws.ivs.broadcast.StageStream
import `in`.quaralix.prep.App
import `in`.quaralix.prep.data.DataRepositorySource
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.videocall.IVSModelResponse
import `in`.quaralix.prep.data.dto.videocall.models.ParticipantData
import stage.ParticipantTile

/**
 * The state of a stage video call (StageNativeActivity): the join answer from the server, the
 * stage and its strategy, the local audio/video streams, and what VideoCallStageRenderer records of
 * the participants (their data, tiles, mixer slots and streams). Tiles added to or removed from
 * the call go to the screen through the listener slots.
 */
class StageViewModel(private val dataRepository: DataRepositorySource) : BaseViewModel() {

    /** Holds the one listener that the screen sets for a kind of view event. */
    class ListenerSlot<T> {
        var listener: Observer<*>? = null

        @Suppress("UNCHECKED_CAST")
        fun emit(value: T) {
            (listener as Observer<T>?)?.onChanged(value)
        }
    }

    val ivsModelResource = MutableLiveData<Resource<IVSModelResponse>>()

    @JvmField
    var stage: Stage? = null
    var joinedToken: String? = null

    /** Whether this participant publishes; cleared while the screen is stopped or publishing is stopped. */
    var inStage = false

    /** A strategy waiting to replace the current one; the screen drops it when it stops. */
    var pendingStrategy: Stage.Strategy? = null

    private var subscribeType = Stage.SubscribeType.AUDIO_VIDEO
    private var videoEnabled = false

    val deviceDiscovery: DeviceDiscovery by lazy { DeviceDiscovery(App.getAppContext()) }

    @JvmField
    var audioStream: AudioLocalStageStream? = null

    @JvmField
    var videoStream: ImageLocalStageStream? = null

    val isConnected = MutableLiveData<Boolean>()

    /** The screen's controls show while the stage is connected. */
    val categoryStageEvents: LiveData<Boolean> get() = isConnected
    val switchEvents = MutableLiveData<Boolean>()

    @JvmField
    val stageEnabled = MutableLiveData<Boolean>()

    val participants = HashMap<String, ParticipantData>()

    @JvmField
    val participantTiles = HashMap<String, ParticipantTile>()
    val mixerSlots = HashMap<String, BroadcastConfiguration.Mixer.Slot>()
    val audioStreams = HashMap<String, AudioStageStream>()
    val videoStreams = HashMap<String, ImageStageStream>()
    val videoParticipantIds = ArrayList<String>()

    val viewAddObserver = ListenerSlot<ParticipantTile>()
    val viewRemoveObserver = ListenerSlot<ParticipantTile>()
    val categoryObserver = ListenerSlot<ParticipantTile>()
    val childClearObserver = ListenerSlot<Boolean>()
    val stageRemoveObserver = ListenerSlot<Boolean>()

    /** Publishes the local streams while inStage, and subscribes to others as set by setSubscribeType. */
    val subscribeStrategy: Stage.Strategy = object : Stage.Strategy {
        override fun shouldPublishFromParticipant(stage: Stage, participant: ParticipantInfo): Boolean =
            inStage && (audioStream != null || videoStream != null)

        override fun shouldSubscribeToParticipant(stage: Stage, participant: ParticipantInfo): Stage.SubscribeType =
            subscribeType

        override fun stageStreamsToPublishForParticipant(stage: Stage, participant: ParticipantInfo): List<LocalStageStream> =
            listOfNotNull(audioStream, videoStream?.takeIf { videoEnabled })
    }

    /** Asks the server for the stage at url; ivsModelResource gets Loading, then the answer. */
    suspend fun loadIvsUrl(url: String) {
        ivsModelResource.value = Resource.Loading()
        dataRepository.getIVSToken(url).collect { ivsModelResource.value = it }
    }

    /** Makes a new stage for token, with this model's strategy and renderer, then runs onReady. */
    fun joinWithToken(token: String, onReady: () -> Unit) {
        releaseStage()
        stage = Stage(App.getAppContext(), token, subscribeStrategy).also {
            it.addRenderer(VideoCallStageRenderer(this))
        }
        joinedToken = token
        inStage = true
        onReady()
    }

    fun isInStage(): Boolean = stage != null && isConnected.value == true

    fun setSubscribeType(type: Stage.SubscribeType) {
        subscribeType = type
    }

    fun setVideoEnabled(enabled: Boolean) {
        videoEnabled = enabled
    }

    fun stopPublishing() {
        inStage = false
        stage?.refreshStrategy()
    }

    fun releaseStage() {
        stage?.let {
            it.leave()
            it.release()
        }
        stage = null
        joinedToken = null
    }

    /** Forgets every participant and tile, and tells the screen to clear its video views. */
    fun resetStage() {
        participants.clear()
        participantTiles.clear()
        mixerSlots.clear()
        audioStreams.clear()
        videoStreams.clear()
        videoParticipantIds.clear()
        stageRemoveObserver.emit(true)
    }

    fun createTile(participantId: String): ParticipantTile =
        ParticipantTile(App.getAppContext()).apply { label = participantId }

    /** Shows or hides the participant's video on its tile as its video is unmuted or muted. */
    fun refreshParticipant(participantId: String) {
        val data = participants[participantId] ?: return
        participantTiles[participantId]?.preview?.visibility =
            if (data.videoMuted) android.view.View.INVISIBLE else android.view.View.VISIBLE
    }

    /** Drops the mixer slots of participants who have left. */
    fun refreshBroadcastSlots() {
        mixerSlots.keys.retainAll(participants.keys)
    }

    /** Keeps the latest audio level (peak and rms, dBFS) of one participant's microphone. */
    class AudioStatsListener(val participantId: String, val deviceId: String) : StageStream.StatsCallback {
        var peak = 0f
        var rms = 0f

        override fun onStats(peak: Float, rms: Float) {
            this.peak = peak
            this.rms = rms
        }
    }

    /** Keeps whether one participant's stream of the given type is muted. */
    class StreamListener(val participantId: String, val streamType: StageStream.Type) : StageStream.Listener {
        var muted = false

        override fun onMutedChanged(muted: Boolean) {
            this.muted = muted
        }
    }
}
