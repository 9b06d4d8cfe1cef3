/*
 * Drives a once-per-second countdown to a stream's start on the player activity, updating the
 * title, progress ring and time text. When the countdown finishes, it requests the stream's player
 * data.
 */
package `in`.quaralix.prep.ui.component.playerview

import android.os.CountDownTimer
import android.view.View

class StreamStartCountdown(
    millisInFuture: Long,
    private val activity: NativeVideoPlayerActivity,
    private val label: String,
    private val totalSeconds: Long
) : CountDownTimer(millisInFuture, 1000) {

    override fun onTick(millisUntilFinished: Long) {
        try {
            val seconds = millisUntilFinished / 1000
            activity.binding.titleText.text = "" + label
            // Progress is the remaining share as a percentage, so 30 s left of 120 gives 25. A
            // zero total throws, and that tick is silently skipped.
            activity.binding.circularProgress.progress =
                ((Math.round(seconds.toDouble()) * 100) / totalSeconds).toInt()
            activity.binding.subtitleText.text = activity.formatHms(seconds)
        } catch (exception: Exception) {
        }
    }

    override fun onFinish() {
        try {
            activity.spinAnimator?.cancel()
        } catch (_: Exception) {
        }

        // A missing stream_url extra throws before the menu is hidden, and the failure is
        // swallowed, so the menu stays visible.
        try {
            activity.binding.titleText.text = "Class will start soon....."
            activity.viewModel.getNativePlayerData(
                activity.intent.extras!!.getString("stream_url")!!
            )
            activity.binding.menuLayout.visibility = View.GONE
        } catch (_: Exception) {
        }
    }
}
