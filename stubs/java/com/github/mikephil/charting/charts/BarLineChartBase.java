// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart v3.1.0, JitPack only, not served here):
// what LineChart and BarChart share: axes, legend, description, marker, data, highlight, visible
// range and the Y animation. The stand-in draws nothing itself (a plain empty chart area).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.highlight.Highlight;

public abstract class BarLineChartBase<T extends ChartData<?>> extends View {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private Description description = new Description();
    private IMarker marker;
    private T data;
    private float visibleXRangeMaximum = Float.MAX_VALUE;
    private Highlight[] highlighted;
    protected final ChartAnimator mAnimator = new ChartAnimator(animation -> postInvalidate());

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() { return xAxis; }
    public YAxis getAxisLeft() { return axisLeft; }
    public YAxis getAxisRight() { return axisRight; }
    public Legend getLegend() { return legend; }
    public Description getDescription() { return description; }
    public void setDescription(Description description) { this.description = description; }
    public IMarker getMarker() { return marker; }
    public void setMarker(IMarker marker) { this.marker = marker; }
    public T getData() { return data; }
    public void setData(T data) { this.data = data; highlighted = null; notifyDataSetChanged(); }
    public void notifyDataSetChanged() { invalidate(); }
    public void setDrawGridBackground(boolean enabled) { }
    public void setDragEnabled(boolean enabled) { }
    public void setScaleEnabled(boolean enabled) { }
    public void setVisibleXRangeMaximum(float maxXRange) { visibleXRangeMaximum = maxXRange; }

    /** The lowest x shown: the axis minimum, as the stand-in never scrolls. */
    public float getLowestVisibleX() { return xAxis.mAxisMinimum; }

    /** The highest x shown: the axis minimum plus at most the visible range, capped at the axis maximum. */
    public float getHighestVisibleX() {
        return Math.min(xAxis.mAxisMaximum, xAxis.mAxisMinimum + visibleXRangeMaximum);
    }

    public void highlightValue(Highlight high, boolean callListener) {
        highlighted = high == null ? null : new Highlight[]{high};
        invalidate();
    }

    public Highlight[] getHighlighted() { return highlighted; }

    public void animateY(int durationMillis, Easing.EasingFunction easing) {
        mAnimator.animateY(durationMillis, easing);
    }
}
