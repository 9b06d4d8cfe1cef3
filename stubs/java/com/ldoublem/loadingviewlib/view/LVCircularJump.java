// Stand-in for LVCircularJump of loadingviewlib (com.ldoublem.loadingview, old JCenter only): a plain dot that shows the colour set.
package com.ldoublem.loadingviewlib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class LVCircularJump extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean running;

    public LVCircularJump(Context context) {
        this(context, null);
    }

    public LVCircularJump(Context context, AttributeSet attrs) {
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
