package app.util3

import com.amazonaws.ivs.broadcast.BroadcastConfiguration

/** The size of the call's video: portrait, as the stage's mixer slots are. */
object StreamResolution {
    val portraitResolution = BroadcastConfiguration.Vec2(360f, 640f)
}
