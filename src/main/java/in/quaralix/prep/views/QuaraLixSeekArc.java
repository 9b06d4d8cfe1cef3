/*
 * Draws a 270-degree gauge that is open at the bottom. The track and the progress arc share one
 * oval and both start at 135 degrees, at the lower left. The arc covers progress/max of the sweep,
 * and the text is centred in the middle. setMax keeps max at 1 or more, so onDraw never divides by
 * zero. setProgressAnimation steps through setProgress, so every frame is clamped and redrawn.
 */
package in.quaralix.prep.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

/** A score arc: a grey track, a coloured arc for progress out of max, and a text in the middle. */
public class QuaraLixSeekArc extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int max = 100;
    private int progress;
    private long animationLength = 1000L;
    private String text = "";

    public QuaraLixSeekArc(Context context) {
        this(context, null);
    }

    public QuaraLixSeekArc(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(16);
        trackPaint.setColor(Color.LTGRAY);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(16);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(Color.BLUE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(40);
    }

    public void setShadowLayerRadius(int radius) {
        // A radius of 0 gives a transparent shadow colour, so no shadow shows.
        arcPaint.setShadowLayer(radius, 0, 0, radius > 0 ? Color.GRAY : Color.TRANSPARENT);
        invalidate();
    }

    public void setProgressColor(int color) {
        arcPaint.setColor(color);
        invalidate();
    }

    /** A max below 1 counts as 1. */
    public void setMax(int max) {
        this.max = Math.max(1, max);
        invalidate();
    }

    public int getMax() {
        return max;
    }

    /** Clamped to 0..max. */
    public void setProgress(int progress) {
        // For example, with max 100, a value of 130 is stored as 100 and -4 as 0.
        this.progress = Math.max(0, Math.min(max, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void setAnimationLength(long millis) {
        animationLength = millis;
    }

    /** Moves the arc from 0 to progress over the animation length. */
    public void setProgressAnimation(int target) {
        ValueAnimator animator = ValueAnimator.ofInt(0, target);
        animator.setDuration(animationLength);
        // Each animated value passes through setProgress and is clamped to the current max. The
        // duration is set before start, so a later setAnimationLength does not change a running
        // animation.
        animator.addUpdateListener(a -> setProgress((Integer) a.getAnimatedValue()));
        animator.start();
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        invalidate();
    }

    public String getText() {
        return text;
    }

    public void setTextTypeFace(Typeface typeface) {
        textPaint.setTypeface(typeface);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The inset is the full arc stroke width: a 16-pixel stroke on a 200-pixel view gives an
        // oval from 16 to 184.
        float inset = arcPaint.getStrokeWidth();
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(oval, 135, 270, false, trackPaint);
        // progress 50 of 100 sweeps 135 degrees, ending at 270 degrees, which is the top centre.
        canvas.drawArc(oval, 135, 270f * progress / max, false, arcPaint);
        // ascent is negative, so subtracting half of (descent + ascent) moves the baseline down
        // until the glyphs are centred on the middle.
        canvas.drawText(text, getWidth() / 2f, getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2f, textPaint);
    }
}
