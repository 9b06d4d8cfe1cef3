package enums

/** Whether the IVS player screen shows itself as playing (pause icon) or paused (play icon). */
enum class PlayingState { PLAYING, PAUSED }
