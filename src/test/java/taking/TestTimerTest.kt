/*
 * Drives the TestTimer singleton on Robolectric's main looper, advancing virtual time with
 * idleFor. It checks the HH:MM:SS text the timer writes into a TextView and counts how often its
 * finish callback runs.
 */
package taking
import android.os.Looper
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import timer.TestTimer
import timer.TimerConfig
import java.time.Duration

/** The test screen's countdown: it counts down, stands still while paused, and ends the test once at zero. */
@RunWith(RobolectricTestRunner::class)
class TestTimerTest {

    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @Test
    fun countsDownStandsStillWhilePausedAndFinishesOnce() {
        val text = TextView(RuntimeEnvironment.getApplication())
        var finished = 0
        val timer = TestTimer.getInstance()
        // 3723 seconds is 1 h 2 min 3 s, so the first text reads 01:02:03; the lambda counts
        // finish calls.
        timer.setup(text, TimerConfig.Builder(3723).build()) { finished++ }
        timer.start()
        // The timer is unpaused before any idle, so the two seconds advanced below are counted.
        timer.setPaused(false)
        assertEquals("01:02:03", text.text.toString())

        idle(2)
        assertEquals("01:02:01", text.text.toString())

        timer.setPaused(true)
        idle(5)
        assertEquals("01:02:01", text.text.toString())

        timer.setPaused(false)
        // 3721 more seconds takes 01:02:01 to zero; the ten extra seconds after that check that
        // the callback fires once, not on every later tick.
        idle(3721)
        assertEquals("00:00:00", text.text.toString())
        idle(10)
        assertEquals(1, finished)
    }
}
