// Stand-in for LVBlock of loadingviewlib (com.ldoublem.loadingview, old JCenter only): a plain dot that shows the colour set.
package com.ldoublem.loadingviewlib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class LVBlock extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean running;

    public LVBlock(Context context) {
        this(context, null);
    }

    public LVBlock(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF1E88E5);
    }

    public void setViewColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setBarColor(int color) {
        setViewColor(color);
    }

    public void startAnim() {
        running = true;
    }

    /** The time (ms) of one turn is not used: the dot does not move. */
    public void startAnim(int time) {
        startAnim();
    }

    public void stopAnim() {
        running = false;
    }

    public boolean isRunning() {
        return running;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 4f, paint);
    }
}
