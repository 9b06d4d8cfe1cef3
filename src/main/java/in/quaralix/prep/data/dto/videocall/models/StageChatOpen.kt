package `in`.quaralix.prep.data.dto.videocall.models

/** Sent when new stage chat messages arrive, so the call screen slides its chat panel in. */
class StageChatOpen
