/*
 * Draws a full base ring and a progress arc on one shared oval, starting at the top and sweeping
 * progress percent of 360 degrees, clockwise or, with anti set, anticlockwise. An optional dot at
 * the arc's end is placed with the same angle. The width and colour setters redraw at once.
 * setAnti only stores its flag, so a new direction shows at the next draw.
 */
package in.quaralix.prep.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** A ring showing a percentage (0-100): a base ring and a progress arc drawn from the top. */
public class CircularIndicatorProgressBar extends View {
    private final Paint basePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;
    private boolean anti;
    private boolean animated = true;

    public CircularIndicatorProgressBar(Context context) {
        this(context, null);
    }

    public CircularIndicatorProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        basePaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        basePaint.setStrokeWidth(10);
        progressPaint.setStrokeWidth(10);
        basePaint.setColor(Color.LTGRAY);
        progressPaint.setColor(Color.BLUE);
    }

    public int getProgress() {
        return progress;
    }

    /** Values outside 0-100 are clamped. */
    public void setProgress(int value) {
        // For example, 150 becomes 100 and -5 becomes 0.
        progress = Math.max(0, Math.min(100, value));
        invalidate();
    }

    public void setProgressWidth(int width) {
        progressPaint.setStrokeWidth(width);
        invalidate();
    }

    public void setBaseWidth(int width) {
        basePaint.setStrokeWidth(width);
        invalidate();
    }

    public void setColors(int progressColor, int baseColor) {
        progressPaint.setColor(progressColor);
        basePaint.setColor(baseColor);
        invalidate();
    }

    /** Anti-clockwise when true. */
    public boolean isAnti() {
        return anti;
    }

    public void setAnti(boolean anti) {
        this.anti = anti;
    }

    public void setAnimated(boolean animated) {
        this.animated = animated;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Strokes are centred on the path, so insetting by half the wider stroke keeps both rings
        // inside the view; widths 10 and 20 give an inset of 10.
        float inset = Math.max(basePaint.getStrokeWidth(), progressPaint.getStrokeWidth()) / 2f;
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(oval, 0, 360, false, basePaint);
        // A progress of 25 gives a sweep of 90 degrees; with anti set, it is drawn as -90, ending
        // at nine o'clock.
        float sweep = 360f * progress / 100f;
        // Canvas angles run clockwise from three o'clock, so -90 is the top of the ring.
        canvas.drawArc(oval, -90, anti ? -sweep : sweep, false, progressPaint);
        if (indicatorEnabled) {
            drawIndicator(canvas, sweep);
        }
    }

    private boolean indicatorEnabled;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** When enabled, a dot in the progress colour marks the end of the progress arc. */
    public void setIndicatorEnabled(boolean enabled) {
        indicatorEnabled = enabled;
        invalidate();
    }

    private void drawIndicator(Canvas canvas, float sweep) {
        // With y pointing down, clockwise progress 25 gives -90 + 90 = 0 degrees; cos is 1 and sin
        // is 0, so the dot sits at the ring's right edge.
        double angle = Math.toRadians(-90 + (anti ? -sweep : sweep));
        float radius = oval.width() / 2f;
        // The colour is copied on every draw so the dot follows setColors.
        indicatorPaint.setColor(progressPaint.getColor());
        // The dot's radius equals the progress stroke width, so the dot is twice as wide as the
        // arc.
        canvas.drawCircle((float) (oval.centerX() + radius * Math.cos(angle)),
                (float) (oval.centerY() + radius * Math.sin(angle)),
                progressPaint.getStrokeWidth(), indicatorPaint);
    }
}
