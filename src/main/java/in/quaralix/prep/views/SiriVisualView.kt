/*
 * Draws an animated wave figure and keeps it moving by redrawing itself. When straightLine is
 * true, each frame draws waveCount sine paths whose height fades toward both edges, and later
 * waves get a smaller amplitude that turns negative. Otherwise the frame draws horizontal lines
 * through the middle. Every frame shifts phase by phaseSpeed and calls invalidate, so the loop
 * runs until setAnimationState(false) makes onDraw return early.
 */
package `in`.quaralix.prep.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View

class SiriVisualView constructor(context: Context,attrs: AttributeSet) : View(context, attrs) {

    /*
     * when false nothing is drawn; when true the view keeps redrawing itself
     */
    private var animation: Boolean = true

    private var straightLine: Boolean = false

    var mPaintColor: Paint = Paint()

    private var phase: Float = 0.toFloat()
    var amplitude: Float = 1.5.toFloat()

    private var frequency: Float = 1.2.toFloat()
    var attenuation: Float = 0.05.toFloat()
    private var waveCount: Float = 8f
    var phaseSpeed: Float = -0.1.toFloat()
    private var firstStrokeWidth: Float = 2.toFloat()
    private  var strokeWidth: Float = 0.5.toFloat()
    private var pointStep: Float = 5f

    fun setAnimationState(animation: Boolean) {
        this.animation = animation
        if (animation)
            // Restarts the redraw loop, which stops once onDraw returns without calling
            // invalidate.
            invalidate()
    }

    fun setStraightLine(straightLine: Boolean) {
        this.straightLine = straightLine
    }

    override fun onDraw(canvas: Canvas) {
        if (!animation) return
        // draws the waves when straightLine is true, straight lines otherwise
        if (straightLine) {
            for (waveCountIterator in 0 until waveCount.toInt()) {

                // The first wave uses a 2px stroke and every later wave uses 0.5px.
                mPaintColor.strokeWidth = 1 * (if (waveCountIterator == 0) firstStrokeWidth else strokeWidth)
                val middleX = height / 2f
                val round = width / 2f
                val helfH = middleX - 4
                var pc = 1 - waveCountIterator / waveCount
                // With amplitude 1.5, wave 0 (pc 1) gets 1.5 and wave 7 (pc 0.125) gets about
                // -0.469, so later waves are drawn flipped.
                val ampConst = (1.5f * pc - 0.5f) * amplitude
                val path = Path()
                pc = Math.min(1f, (pc / 3 * 2 + .33333334f))
                // Stepping one pointStep past the width makes the path reach the right edge.
                val wStop = width + pointStep
                var x = 0f
                while (x < wStop) {

                    // This is the parabola 1 - ((x - round) / round)^2, which is 0 at both edges
                    // and 1 at the centre. With width 200, x 50 gives 0.75.
                    val scaling = (-Math.pow((1 / round).toDouble() * (x - round), 2.0) + 1).toFloat()
                    // A frequency of 1.2 fits 1.2 sine cycles across the width, shifted by the
                    // current phase.
                    val y =
                        (Math.sin(x / width * 6.283185307179586 * frequency + phase) * (scaling * helfH * ampConst) + middleX).toFloat()
                    if (x == 0f)
                        path.moveTo(x, y)
                    else
                        path.lineTo(x, y)

                    x += pointStep
                }
                mPaintColor.style = Paint.Style.STROKE
                mPaintColor.isAntiAlias = true
                canvas.drawPath(path, mPaintColor)
            }
        } else {
            // draws a straight line from mid left to mid right
            for (waveCountIterator in 5 downTo -5 step 5) {
                // Draws three overlapping lines at half height, starting at x 5, 0 and -5.
                canvas.drawLine(
                    waveCountIterator.toFloat(),
                    height / 2f,
                    width.toFloat(),
                    height / 2f,
                    mPaintColor
                )
            }
        }

        // Advancing phase and invalidating on every frame makes the waves scroll. With phaseSpeed
        // -0.1, they move 0.1 radians per frame.
        phase += phaseSpeed
        invalidate()
    }

}
