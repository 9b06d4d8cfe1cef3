// Stand-in for SpeedView (com.github.anastr:speedviewlib, not served): a plain gauge area that keeps the speed set.
package com.github.anastr.speedviewlib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

public class SpeedView extends View {
    private float speed;
    private float speedometerWidth;
    private List<Float> ticks;

    public SpeedView(Context context) {
        super(context);
    }

    public SpeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSpeedAt(float speed) {
        this.speed = speed;
        invalidate();
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeedometerWidth(float width) {
        speedometerWidth = width;
    }

    public void setTicks(List<Float> ticks) {
        this.ticks = ticks;
    }
}
