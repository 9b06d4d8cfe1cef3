package com.quaralix.lib.timer.datewheeler;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

/** The same wheel with its labels drawn from the left edge (month names). */
public class DateLoopViewLeft extends DateLoopView {
    public DateLoopViewLeft(Context context) {
        this(context, null);
    }

    public DateLoopViewLeft(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.LEFT);
        selectedPaint.setTextAlign(Paint.Align.LEFT);
    }

    @Override
    protected float textX() {
        return getPaddingLeft();
    }
}
