/*
 * Implements an IVS stage renderer that turns stage callbacks into changes on a StageViewModel,
 * which holds all shared state: the connection flag, a participant map, per-participant audio and
 * video stream maps, mixer slots, video participant ids and UI tiles. Joins create a participant
 * entry, and publish and mute callbacks update that entry in place. Added remote streams go
 * through launchSafely blocks, which register a mixer slot, store the stream, and create or
 * replace a video tile that is announced through viewAddObserver and viewRemoveObserver. Each
 * stream add or remove ends with refreshParticipant and refreshBroadcastSlots calls after the
 * loop.
 */
package `in`.quaralix.prep.ui.component.videocall.viewmodel

import com.amazonaws.ivs.broadcast.AnalyticsStageRenderer
import com.amazonaws.ivs.broadcast.AudioStageStream
import com.amazonaws.ivs.broadcast.BroadcastConfiguration
import com.amazonaws.ivs.broadcast.BroadcastException
import com.amazonaws.ivs.broadcast.Device
import com.amazonaws.ivs.broadcast.ImageStageStream
import com.amazonaws.ivs.broadcast.ParticipantInfo
import com.amazonaws.ivs.broadcast.Stage
import com.amazonaws.ivs.broadcast.StageStream

import coroutines.launchSafely

import `in`.quaralix.prep.data.dto.videocall.models.ParticipantData

/**
 * Keeps no state of its own; every callback reads and writes the view model passed in.
 */
class VideoCallStageRenderer(private val viewModel: StageViewModel) : AnalyticsStageRenderer {
    override fun onConnectionStateChanged(
        stage: Stage,
        state: Stage.ConnectionState,
        exception: BroadcastException?
    ) {
        // The exception is reported before the state is handled, so an error is logged whatever
        // the new state is.
        if (exception != null) {
            onError(exception);
        }

        when (state) {
            Stage.ConnectionState.CONNECTED -> {
                viewModel.isConnected.value = true
            }

            // The stage is released before it is reset, and isConnected is cleared last.
            Stage.ConnectionState.DISCONNECTED -> {
                viewModel.releaseStage()
                viewModel.resetStage()
                viewModel.isConnected.value = false
            }

            else -> {}
        }

        if (state == Stage.ConnectionState.DISCONNECTED) {
            launchSafely {
                viewModel.resetStage()
            }
        }
    }

    override fun onError(error: BroadcastException) {
        launchSafely {
        }
        error.printStackTrace()
    }

    /**
     * Keys the entry by participantId, so a repeated join with the same id replaces the earlier
     * entry; the three booleans start false until publish or mute callbacks set them.
     */
    override fun onParticipantJoined(stage: Stage, participantInfo: ParticipantInfo) {
        viewModel.participants[participantInfo.participantId] = ParticipantData(
            viewModel.subscribeStrategy.shouldSubscribeToParticipant(
                stage,
                participantInfo
            ),
            false,
            false,
            false,
            participantInfo
        )
    }

    /**
     * Only the participant entry is dropped here; tiles and video ids are cleared in
     * onStreamsRemoved.
     */
    override fun onParticipantLeft(stage: Stage, participantInfo: ParticipantInfo) {
        viewModel.participants.remove(participantInfo.participantId)
    }

    override fun onParticipantPublishStateChanged(
        stage: Stage,
        participantInfo: ParticipantInfo,
        state: Stage.PublishState
    ) {
        // An id with no entry skips the data update but still has its tile relabelled below.
        val participantData = viewModel.participants[participantInfo.participantId]
        if (participantData != null) {
            participantData.subscribeType =
                viewModel.subscribeStrategy.shouldSubscribeToParticipant(stage, participantInfo)
            participantData.publishing = state == Stage.PublishState.PUBLISHED
            participantData.info = participantInfo
        }
        // The local participant's tile is stored under the "default" key, not its id; for id "abc"
        // the label becomes "You (abc)".
        if (participantInfo.isLocal) {
            viewModel.participantTiles["default"]?.let {
                it.label = "You (${participantInfo.participantId})"
            }
        } else {
            viewModel.participantTiles[participantInfo.participantId]?.let {
                it.label = participantInfo.participantId
            }
        }
    }

    override fun onParticipantSubscribeStateChanged(
        stage: Stage,
        participantInfo: ParticipantInfo,
        state: Stage.SubscribeState
    ) {
    }

    override fun onStreamsAdded(
        stage: Stage,
        participantInfo: ParticipantInfo,
        streams: List<StageStream>
    ) {
        for (stream in streams) {
            // Local streams get no slot, stored stream or tile, only the listener set below.
            if (!participantInfo.isLocal) {
                launchSafely {
                    val participantId = participantInfo.participantId
                    // One slot per participant: when audio and video arrive together, the first
                    // stream creates the 360x640 slot at zIndex 4, and the second finds it and
                    // reuses it.
                    if (!viewModel.mixerSlots.containsKey(participantId)) {
                        viewModel.mixerSlots.put(
                            participantId,
                            BroadcastConfiguration.Mixer.Slot.with { config ->
                                config.name = participantId
                                config.preferredAudioInput =
                                    Device.Descriptor.DeviceType.USER_AUDIO
                                config.preferredVideoInput =
                                    Device.Descriptor.DeviceType.USER_IMAGE
                                config.size = BroadcastConfiguration.Vec2(360f, 640f)
                                config.zIndex = 4
                                config
                            })
                    }
                    // The cast to AudioStageStream relies on the stream type checked here.
                    if (stream.streamType === StageStream.Type.AUDIO) {
                        viewModel.participants[participantId]?.audioMuted =
                            stream.muted
                        viewModel.audioStreams[participantId] = stream as AudioStageStream
                        stream.setStatsCallback(
                            StageViewModel.AudioStatsListener(
                                participantId,
                                stream.getDevice().descriptor.deviceId
                            )
                        )
                    }
                    if (stream.streamType === StageStream.Type.VIDEO) {
                        viewModel.participants[participantId]?.videoMuted =
                            stream.muted
                        viewModel.videoStreams[participantId] = stream as ImageStageStream
                        val preview = stream.getPreview()
                        // If the participant already has a video tile, the old one is removed and
                        // emitted for removal before a fresh tile is built, so a new video stream
                        // replaces the tile rather than adding a second one.
                        if (viewModel.videoParticipantIds.contains(participantId)) {
                            viewModel.participantTiles.remove(participantId)
                                ?.let { viewModel.viewRemoveObserver.emit(it) }
                        } else {
                            viewModel.videoParticipantIds.add(participantId)
                        }
                        val videoParticipantTile = viewModel.createTile(participantId)
                        viewModel.participantTiles[participantId] = videoParticipantTile
                        viewModel.viewAddObserver.emit(videoParticipantTile)
                        // The preview is attached after the tile has been emitted to
                        // viewAddObserver.
                        videoParticipantTile.preview = preview
                    }
                }
            }
            // Every stream gets a listener, local ones included, outside the launchSafely block.
            stream.setListener(
                StageViewModel.StreamListener(participantInfo.participantId, stream.streamType)
            )
        }
        viewModel.refreshParticipant(participantInfo.participantId)
        viewModel.refreshBroadcastSlots()
    }

    /**
     * Ids with no participant entry are ignored, as are stream types other than audio and video.
     */
    override fun onStreamsMutedChanged(
        stage: Stage,
        participantInfo: ParticipantInfo,
        streams: List<StageStream>
    ) {
        val participantId = participantInfo.participantId
        for (stream in streams) {
            val participantData = viewModel.participants[participantId]
            if (participantData != null) {
                if (stream.streamType === StageStream.Type.AUDIO) {
                    participantData.audioMuted = stream.muted
                } else if (stream.streamType === StageStream.Type.VIDEO) {
                    participantData.videoMuted = stream.muted
                }
            }
        }
        viewModel.refreshParticipant(participantInfo.participantId)
    }

    override fun onStreamsRemoved(
        stage: Stage,
        participantInfo: ParticipantInfo,
        streams: List<StageStream>
    ) {
        // Each removed remote stream runs the same cleanup, so the video tile goes even when only
        // audio is removed. With audio and video removed together, the first block removes and
        // emits the tile, and the second finds null and emits nothing.
        for (stream in streams) {
            if (!participantInfo.isLocal) {
                launchSafely {
                    val participantId = participantInfo.participantId
                    viewModel.videoParticipantIds.remove(participantId)
                    val tile = viewModel.participantTiles.remove(participantId)
                    if (tile != null) {
                        viewModel.viewRemoveObserver.emit(tile)
                    }
                }
            }
        }
        viewModel.refreshParticipant(participantInfo.participantId)
        viewModel.refreshBroadcastSlots()
    }

    override fun onAnalyticsEvent(name: String, properties: String) {
    }
}
