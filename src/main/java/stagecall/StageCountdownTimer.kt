package stagecall

import android.os.CountDownTimer
import android.view.View
import `in`.quaralix.prep.ui.component.videocall.StageNativeActivity

/**
 * Counts down the time the stage offers its web link (the "more" container): each second the
 * progress ring shows the share of totalSeconds left, and at the end the offer goes away.
 */
class StageCountdownTimer(
    millisInFuture: Long,
    private val activity: StageNativeActivity,
    private val totalSeconds: Long
) : CountDownTimer(millisInFuture, 1000) {

    override fun onTick(millisUntilFinished: Long) {
        val seconds = millisUntilFinished / 1000
        StageNativeActivity.bindingOf(activity).progressIndicator.progress = ((seconds * 100) / totalSeconds).toInt()
        StageNativeActivity.bindingOf(activity).statusText.text = "$seconds"
    }

    override fun onFinish() {
        StageNativeActivity.bindingOf(activity).moreContainer.visibility = View.GONE
    }
}
