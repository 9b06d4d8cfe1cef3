/*
 * Routes two system signals to one optional listener: focus changes arrive through
 * focusChangeListener, and a headphone unplug through noisyReceiver, which reports it as a full
 * focus loss. Neither is registered here; the owner passes focusChangeListener in its focus
 * request and registers noisyReceiver, and while listener is null both events are dropped.
 */
package audiofocus

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioManager

/**
 * Audio focus for the podcast player: turns focus changes, and the headphones being unplugged
 * (AUDIO_BECOMING_NOISY, through noisyReceiver), into calls on listener.
 */
class AudioFocusHelper(val context: Context) {

    interface AudioFocusListener {
        fun onFocusGain()
        fun onFocusLoss()
        fun onFocusLossTransient()
        fun onFocusLossTransientCanDuck()
    }

    var listener: AudioFocusListener? = null

    val audioManager: AudioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    /**
     * Other codes, such as AUDIOFOCUS_GAIN_TRANSIENT, match no branch and are ignored.
     */
    val focusChangeListener = AudioManager.OnAudioFocusChangeListener { change ->
        when (change) {
            AudioManager.AUDIOFOCUS_GAIN -> listener?.onFocusGain()
            AudioManager.AUDIOFOCUS_LOSS -> listener?.onFocusLoss()
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> listener?.onFocusLossTransient()
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> listener?.onFocusLossTransientCanDuck()
        }
    }

    val noisyReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (AudioManager.ACTION_AUDIO_BECOMING_NOISY == intent.action) listener?.onFocusLoss()
        }
    }
}
