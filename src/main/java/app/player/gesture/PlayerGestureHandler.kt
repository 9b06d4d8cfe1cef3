/*
 * Turns touches on the player view into player actions: a pinch switches the resize mode between
 * zoom and fit, and a one-finger horizontal swipe seeks. A one-finger vertical drag changes volume
 * on the right half and brightness on the left half, and a single tap toggles the controls or
 * flashes the lock icon. onTouch passes every event to both detectors. The shared flag
 * gestureActive, set during a pinch, makes onScroll ignore the touch, and scrolling, set by
 * onScroll, tells onTouch to fade the overlays when the finger lifts. Every action reaches the
 * activity by casting this handler to NativeVideoPlayerActivity.VideoGestureHandler, so any other
 * subclass fails with a ClassCastException.
 */
package app.player.gesture

import android.content.Context
import android.graphics.Color
import android.media.AudioManager
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import animation.ViewAnimator
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import `in`.quaralix.prep.R
import `in`.quaralix.prep.ui.component.playerview.NativeVideoPlayerActivity
import java.util.concurrent.TimeUnit
import kotlin.math.abs

abstract class PlayerGestureHandler(context: Context, view: View): View.OnTouchListener {
    /**
     * Set once onScroll accepts a vertical drag and cleared on ACTION_UP. While it is true, later
     * scroll steps skip the small-move check, so a drag that has started keeps adjusting volume or
     * brightness even when it turns sideways.
     */
    var scrolling = false
    /**
     * True from onScaleBegin until the last finger lifts (ACTION_UP, not ACTION_POINTER_UP). This
     * blocks onScroll for the rest of a touch sequence that contained a pinch.
     */
    var gestureActive: Boolean = false
    /**
     * Running product of the pinch steps. It is reset to 1 in onScaleBegin and read in onScaleEnd.
     */
    var scaleFactor = 0f
    val gestureDetector = GestureDetector(context, GestureListener())
    var scaleDetector: ScaleGestureDetector = ScaleGestureDetector(context, ScaleListener())
    /**
     * Only its width is read, to split the screen into a volume half and a brightness half.
     */
    var targetView: View = view

    override fun onTouch(view: View?, event: MotionEvent): Boolean {
        event.action

        // The flag is cleared before the detectors see the final ACTION_UP, so the next touch
        // sequence starts unblocked.
        if (gestureActive) {
            if (event.action == MotionEvent.ACTION_UP) { gestureActive = false }
        }

        // Both detectors get every event, so a single sequence can drive scale callbacks and
        // gesture callbacks together.
        gestureDetector.onTouchEvent(event)
        scaleDetector.onTouchEvent(event)

        // When a drag that changed volume or brightness ends, each visible overlay is animated
        // with the flag false, the counterpart of the true call onScroll uses to show it. This
        // happens only while the playlist is hidden.
        if (event.action == MotionEvent.ACTION_UP) {
            if (scrolling) {
                scrolling = false
                val activity = (this as NativeVideoPlayerActivity.VideoGestureHandler).activity
                if (activity.playlistLayout.visibility == View.GONE) {
                    val animationType = ViewAnimator.AnimationType.SCALE_AND_ALPHA
                    if (activity.volumeLayout!!.visibility == View.VISIBLE) {
                        ViewAnimator.animate(activity.volumeLayout, animationType, false, 200L, 200L, null)
                    }
                    if (activity.brightnessLayout!!.visibility == View.VISIBLE) {
                        ViewAnimator.animate(activity.brightnessLayout, animationType, false, 200L, 200L, null)
                    }
                }
            }
        }

        // Always consumes the event, so this view keeps receiving the rest of the touch sequence
        // whatever the detectors return.
        return true
    }

    open inner class ScaleListener: ScaleGestureDetector.OnScaleGestureListener {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // Each step's factor is multiplied in, so this is the whole pinch's factor since
            // onScaleBegin. onScaleEnd compares it against 1.
            scaleFactor *= detector.scaleFactor
            gestureActive = true
            return true
        }

        /**
         * Starting from 1 makes the product in onScale measure only this pinch. Without the reset,
         * the factor from the previous pinch would carry over.
         */
        override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
            scaleFactor = 1f
            gestureActive = true
            return true
        }

        override fun onScaleEnd(detector: ScaleGestureDetector) {
            val activity =
                (this@PlayerGestureHandler as NativeVideoPlayerActivity.VideoGestureHandler).activity
            // Spreading fingers (factor above 1) switches to zoom, screenMode 1. Otherwise it
            // switches to fit, screenMode 0, including when scaleFactor is still 1 because onScale
            // never ran.
            if (scaleFactor > 1f) {
                try {
                    // Does nothing when the screen is locked or the mode already matches. Any
                    // exception, such as a null resizeIcon, is swallowed, so a failed switch
                    // leaves the mode unchanged without crashing.
                    if (!activity.isScreenLocked && activity.screenMode != 1) {
                        activity.mExoPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM)
                        activity.screenMode = 1
                        activity.resizeText.text = "Zoom Screen"
                        activity.resizeIcon!!.setImageResource(R.drawable.player_screen_fit)
                    }
                } catch (e: Exception) {
                }
            } else {
                try {
                    if (!activity.isScreenLocked && activity.screenMode != 0) {
                        activity.mExoPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT)
                        activity.screenMode = 0
                        activity.resizeText.text = "Fit Screen"
                        activity.resizeIcon!!.setImageResource(R.drawable.player_screen_crop)
                    }
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * Handles the one-finger gestures: seeking and volume or brightness drags in onScroll, and
     * control toggling in onSingleTapUp.
     */
    inner class GestureListener: GestureDetector.SimpleOnGestureListener(){

        override fun onDown(event: MotionEvent): Boolean {
            return true
        }

        override fun onScroll(
            event1: MotionEvent,
            event2: MotionEvent,
            distanceX: Float,
            distanceY: Float
        ): Boolean {
            val animationType = ViewAnimator.AnimationType.SCALE_AND_ALPHA

            // Only a single finger outside a pinch is handled. Multi-finger moves fall through to
            // return true with no effect.
            if (event2.pointerCount == 1 && !gestureActive) {
                // Both differences are measured from the original down event, so they are totals
                // for the whole swipe, not for this step.
                val diffY = event2.y - event1.y
                val diffX = event2.x - event1.x

                // Horizontal swipe seeks the video
                if (abs(diffX) > abs(diffY) && abs(diffX) > 100) {
                    val activity =
                        (this@PlayerGestureHandler as NativeVideoPlayerActivity.VideoGestureHandler).activity
                    // Seeking is refused while locked, on a trailer, while either adjustment
                    // overlay is showing, or while the playlist is open.
                    if (
                        !activity.isScreenLocked
                        && !activity.onTrailer
                        && activity.brightnessLayout?.visibility != View.VISIBLE
                        && activity.volumeLayout?.visibility != View.VISIBLE
                        && activity.playlistLayout.visibility == View.GONE
                    ) {
                        activity.seekLayout.visibility = View.VISIBLE
                        // Over visible controls the seek panel is transparent and the player
                        // switch icon is hidden. Otherwise the panel gets the overlay color.
                        if (activity.playerControlLayer.visibility == View.VISIBLE) {
                            activity.seekLayout.setBackgroundColor(
                                Color.TRANSPARENT
                            )
                            activity.ivChangePlayer.visibility = View.GONE
                        } else {
                            activity.seekLayout.setBackgroundColor(
                                ContextCompat.getColor(
                                    (activity.applicationContext),
                                    R.color.video_overlay_color
                                )
                            )
                        }
                        // Setting this also makes the volume and brightness branches below skip,
                        // because they require controllersVisible to be false. A seek swipe
                        // therefore never changes volume or brightness.
                        activity.controllersVisible = true
                        activity.seekWindowIndex = activity.exoPlayer.currentWindowIndex
                        activity.pause()
                        var msPerPx = 0L
                        try {
                            // Integer division, so the result is milliseconds per pixel. For
                            // example, mediaRepeatMode 600 gives 100 ms/px. If mediaRepeatMode is
                            // 0, the ArithmeticException is caught and msPerPx stays 0, giving a
                            // zero-length seek.
                            msPerPx = 60000L / activity.mediaRepeatMode
                        } catch (e: ArithmeticException) {
                        }
                        activity.tvMediaPosition
                        // Copies the current position text into the seek panel's total-time label.
                        if (activity.tvMediaPosition.text != null) {
                            activity.seekTotalTime.text =
                                activity.tvMediaPosition.text.toString()
                        }
                        // The sign follows the swipe direction. For example, diffX -150 at 100
                        // ms/px gives -15000, which shows "[ - 00:15 ]" and calls seekBy(15000,
                        // false, false). Rightward swipes pass true instead.
                        val seekTime: Float = diffX * msPerPx
                        if (seekTime < 0) {
                            val seekTimeMs = (0 - seekTime).toLong()
                            activity.seekStatus.text = ("[ - 00:"
                                    + TimeUnit.MILLISECONDS
                                .toSeconds(seekTimeMs) + " ]")
                            activity.seekBy(seekTimeMs, false, false)
                        } else {
                            val seekTimeMs = seekTime.toLong()
                            activity.seekStatus.text = ("[ +00:"
                                    + TimeUnit.MILLISECONDS
                                .toSeconds(seekTimeMs) + " ]")
                            activity.seekBy(seekTimeMs, true, false)
                        }
                    }
                }
                // Even after a seek, the same step goes on to the vertical check. If the total
                // vertical travel is 40 px or less, or this step moved more sideways than up or
                // down, the drag is not yet accepted unless one is already in progress.
                val smallVerticalMove = abs(event2.y - event1.y) <= 40
                if (!scrolling && (smallVerticalMove || abs(distanceX) > abs(distanceY))) {
                    return false
                }
                scrolling = true
                // Right half of the view controls volume, left half brightness
                val isRightSide: Boolean = event1.x > targetView.width / 2
                val isLeftSide: Boolean = !isRightSide
                if (isRightSide) {
                    // GestureDetector reports distanceY as the previous y minus the current y, so
                    // moving the finger up gives a positive jump and raises the level. toInt
                    // truncates, so a 0.7 px step adds nothing.
                    val volumeJump = distanceY.toInt()
                    val activity =
                        (this@PlayerGestureHandler as NativeVideoPlayerActivity.VideoGestureHandler).activity
                    if (
                        !activity.onTrailer
                        && !activity.isScreenLocked
                        && activity.playlistLayout.visibility == View.GONE
                        && !activity.controllersVisible
                    ) {
                        // ProgressBar clamps the result to its range, so the level cannot go past
                        // the ends of the bar.
                        activity.volumeProgressBar.incrementProgressBy(volumeJump)
                        // For example, progress 50 with progressJumps 100 gives 0.5. With
                        // volumeLevels 15, that sets stream volume 7, since 7.5 is truncated.
                        val volumePercentage: Float =
                            (activity.volumeProgressBar.progress.toFloat() /
                                    activity.progressJumps)
                        val volumeLevel =
                            (activity.volumeLevels * volumePercentage).toInt()
                        activity.audioController?.let {
                            it.audioManager.setStreamVolume(
                                AudioManager.STREAM_MUSIC,
                                volumeLevel,
                                0
                            )
                        }
                        // The icon uses four bands: exactly 0 is off, below 0.25 is mute, below
                        // 0.75 is down, and anything else is up.
                        val icon: Int = if (volumePercentage <= 0.0f) R.drawable.ic_volume_off_white_72dp else if (volumePercentage < 0.25)
                            R.drawable.ic_volume_mute_white_72dp else if (volumePercentage < 0.75)
                            R.drawable.ic_volume_down_white_72dp else
                            R.drawable.ic_volume_up_white_72dp
                        activity.vIV.setImageDrawable(
                            AppCompatResources.getDrawable(
                                (activity.applicationContext), icon
                            )
                        )
                        // Shows the volume overlay and hides the brightness overlay, so only one
                        // adjustment overlay is visible at a time.
                        if (activity.volumeLayout!!.visibility != View.VISIBLE)
                            ViewAnimator.animate(activity.volumeLayout, animationType, true, 200L, 0L, null)
                        if (activity.brightnessLayout!!.visibility == View.VISIBLE)
                            activity.brightnessLayout!!.visibility = View.GONE
                    }
                } else if (isLeftSide) {
                    val brightJump = distanceY.toInt()
                    val activity =
                        (this@PlayerGestureHandler as NativeVideoPlayerActivity.VideoGestureHandler).activity
                    if (
                        !activity.onTrailer
                        && !activity.isScreenLocked
                        && activity.playlistLayout.visibility == View.GONE
                        && !activity.controllersVisible
                    ) {
                        activity.brightnessProgressBar.incrementProgressBy(brightJump)
                        val brightPercentage: Float =
                            (activity.brightnessProgressBar.progress.toFloat() /
                                    activity.progressJumps)
                        // The attributes are assigned back to the window because changing the
                        // copied LayoutParams alone does not apply the new brightness.
                        val lp: WindowManager.LayoutParams = activity.window.attributes
                        lp.screenBrightness = brightPercentage
                        activity.window.attributes = lp
                        // The value is saved under "chunk_float_brightness" with a synchronous
                        // commit, so it is written before this step returns.
                        activity.prefs?.let {
                            it.editor.putFloat(
                                "chunk_float_brightness",
                                brightPercentage
                            )
                            it.editor.commit()
                        }
                        // Brightness has three icon bands: below 0.25 is low, below 0.75 is
                        // medium, and anything else is high.
                        val icon: Int = if (brightPercentage < 0.25)
                            R.drawable.ic_brightness_low_white_72dp else if (brightPercentage < 0.75)
                            R.drawable.ic_brightness_medium_white_72dp else
                            R.drawable.ic_brightness_high_white_72dp
                        activity.brightnessIcon!!.setImageDrawable(
                            AppCompatResources.getDrawable(
                                activity.applicationContext,
                                icon
                            )
                        )
                        if (activity.brightnessLayout!!.visibility != View.VISIBLE)
                            ViewAnimator.animate(activity.brightnessLayout, animationType, true, 200L, 0L, null)
                    }
                    // Left-side drags return false, while right-side drags reach return true
                    // below. onTouch ignores the detector's result either way.
                    return false
                }
                return true
            }
            return true
        }

        override fun onFling(
            e1: MotionEvent,
            e2: MotionEvent,
            velocityX: Float,
            velocityY: Float
        ): Boolean {
            var result = false
            if (e2.action == MotionEvent.ACTION_DOWN) {
                val yCurrent = e2.y
                val yInitial = e1.y
            }
            try {
                val diffY = e2.y - e1.y
                val diffX = e2.x - e1.x
                if (abs(diffX) > abs(diffY)) {
                    if (abs(diffX) > 100f && abs(
                            velocityX
                        ) > 100f
                    ) {
                        if (diffX > 0) {
                        } else {
                        }
                    }
                } else if (abs(diffY) > 100f && abs(
                        velocityY
                    ) > 100f
                ) {
                    if (diffY > 0) {
                    } else {
                    }
                }
                result = true
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
            return result
        }

        /**
         * When the comments panel is open, a tap first hides the soft keyboard, and any failure
         * there is ignored. The tap then acts only when a player exists.
         */
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            val activity =
                (this@PlayerGestureHandler as NativeVideoPlayerActivity.VideoGestureHandler).activity
            try {
                if (activity.binding.commentsLayout.visibility == View.VISIBLE) {
                    val imm = activity
                        .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(
                        activity.currentFocus?.windowToken,
                        0
                    )
                }
            } catch (e1: Exception) {
            }
            if (activity.player != null) {
                if (!activity.isScreenLocked) {
                    // Clears pending handler work, such as a scheduled auto-hide, so it cannot
                    // fire after the state this tap sets.
                    activity.handler?.removeCallbacksAndMessages(null)
                    // Trailers toggle trailerControlLayer and normal playback toggles
                    // playerControlLayer. Hiding also hides the system UI, while showing schedules
                    // an automatic hide. With the playlist open, a tap only calls showResizer.
                    if (activity.onTrailer) {
                        if (activity.trailerControlLayer.visibility == View.VISIBLE) {
                            activity.hideControls()
                            activity.hideSystemUi()
                            try {
                                activity.handler!!.removeCallbacksAndMessages(null)
                            } catch (e1: Exception) {
                            }
                        } else {
                            activity.showControls()
                            activity.scheduleHideControls()
                        }
                    } else if (activity.playlistLayout.visibility == View.GONE) {
                        if (activity.playerControlLayer.visibility == View.VISIBLE) {
                            activity.hideControls()
                            activity.hideSystemUi()
                            try {
                                activity.handler!!.removeCallbacksAndMessages(null)
                            } catch (e1: Exception) {
                            }
                        } else {
                            activity.showControls()
                            activity.scheduleHideControls()
                        }
                    } else {
                        activity.showResizer()
                    }
                } else {
                    // On a locked screen, the tap only shows the lock icon at full opacity and
                    // then fades it over 9000 ms.
                    activity.ivLockScreen.visibility = View.VISIBLE
                    activity.ivLockScreen.alpha = 1.0f
                    ViewAnimator.fade(activity.ivLockScreen, false, 9000L, 0L)
                }
            }

            // Returns false, so the detector reports the tap as unhandled. onTouch still consumes
            // the event.
            return false
        }
    }
}
