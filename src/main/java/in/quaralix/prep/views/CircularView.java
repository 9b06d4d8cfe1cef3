/*
 * Fills the largest circle that fits in the view, centred and in a fixed colour. The frame layout
 * then draws its children on top of it.
 */
package in.quaralix.prep.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A round button face: its children drawn over a filled circle of the accent colour. */
public class CircularView extends FrameLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircularView(Context context) {
        this(context, null);
    }

    public CircularView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A FrameLayout skips onDraw by default; without this call the circle would never be
        // drawn.
        setWillNotDraw(false);
        paint.setColor(0xFF1E88E5);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, paint);
    }
}
