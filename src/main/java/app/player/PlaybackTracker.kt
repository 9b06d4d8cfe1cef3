package app.player

import android.content.Context
import android.media.AudioManager

/** The music stream's volume, which the class player's volume swipe and bar follow. */
class PlaybackTracker(context: Context) {
    @JvmField val audioManager: AudioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    val maxVolume: Int get() = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
}
