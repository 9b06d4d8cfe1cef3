package `in`.quaralix.prep.data.dto.videocall.models

import com.amazonaws.ivs.broadcast.ParticipantInfo

/**
 * What the call knows of one stage participant: how it is subscribed to (a Stage.SubscribeType; Stage
 * itself is built only with the call screen), its mute and publishing states.
 */
class ParticipantData(
    var subscribeType: Enum<*>,
    var audioMuted: Boolean,
    var videoMuted: Boolean,
    var publishing: Boolean,
    var info: ParticipantInfo
)
