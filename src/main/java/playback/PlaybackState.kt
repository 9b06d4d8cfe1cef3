package playback

/** The IVS view model's name for the player screen's playing state. */
typealias PlaybackState = enums.PlayingState
