package animation

import android.view.View

/**
 * Shows or hides one of the player's overlays (volume, brightness, lock) with a short animation:
 * a fade, or a fade with a slight zoom. Hidden views end GONE.
 */
object ViewAnimator {

    enum class AnimationType { ALPHA, SCALE_AND_ALPHA }

    private const val SMALL = 0.8f

    @JvmStatic
    fun animate(view: View?, type: AnimationType, enterOrExit: Boolean, duration: Long, delay: Long, execOnEnd: Runnable?) {
        if (view == null) return
        val scaled = type == AnimationType.SCALE_AND_ALPHA
        view.animate().cancel()
        if (enterOrExit) {
            view.alpha = 0f
            if (scaled) {
                view.scaleX = SMALL
                view.scaleY = SMALL
            }
            view.visibility = View.VISIBLE
            view.animate().alpha(1f).scaleX(1f).scaleY(1f).setStartDelay(delay).setDuration(duration)
                .withEndAction { execOnEnd?.run() }.start()
        } else {
            val to = if (scaled) SMALL else view.scaleX
            view.animate().alpha(0f).scaleX(to).scaleY(to).setStartDelay(delay).setDuration(duration)
                .withEndAction {
                    view.visibility = View.GONE
                    execOnEnd?.run()
                }.start()
        }
    }

    @JvmStatic
    fun fade(view: View?, enterOrExit: Boolean, duration: Long, delay: Long) =
        animate(view, AnimationType.ALPHA, enterOrExit, duration, delay, null)
}
