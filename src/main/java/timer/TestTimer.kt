package timer

import android.os.Handler
import android.os.Looper
import android.widget.TextView
import java.util.Locale

/**
 * The test screen's countdown: shows the time left as hh:mm:ss on a TextView, once a second on the
 * main thread. While paused the time left stands still. At zero it stops and tells its listener
 * once. One instance for the process, so a restarted screen takes over the running countdown.
 */
class TestTimer private constructor() {

    fun interface Listener {
        fun onTimerFinish()
    }

    private val handler = Handler(Looper.getMainLooper())
    private var textView: TextView? = null
    private var listener: Listener? = null
    private var secondsLeft = 0L
    private var paused = false
    private val tick = object : Runnable {
        override fun run() {
            if (!paused && secondsLeft > 0) secondsLeft--
            show()
            if (secondsLeft > 0) handler.postDelayed(this, 1000L) else listener?.onTimerFinish()
        }
    }

    fun setup(textView: TextView, config: TimerConfig, listener: Listener) {
        handler.removeCallbacks(tick)
        this.textView = textView
        this.listener = listener
        secondsLeft = config.seconds
        // A new countdown runs: a pause left by an earlier test does not carry over.
        paused = false
        show()
    }

    fun start() {
        handler.removeCallbacks(tick)
        if (secondsLeft > 0) handler.postDelayed(tick, 1000L)
    }

    fun stop() {
        handler.removeCallbacks(tick)
        textView = null
        listener = null
    }

    fun setPaused(paused: Boolean) {
        this.paused = paused
    }

    fun isPaused() = paused

    private fun show() {
        textView?.text = String.format(Locale.US, "%02d:%02d:%02d", secondsLeft / 3600, secondsLeft / 60 % 60, secondsLeft % 60)
    }

    companion object {
        private val timer by lazy { TestTimer() }

        @JvmStatic
        fun getInstance(): TestTimer = timer
    }
}
