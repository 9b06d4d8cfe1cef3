// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart v3.1.0, JitPack only, not served here):
// what the app sets on an axis: grid and axis line, granularity, range and label formatter.
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.DashPathEffect;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

public abstract class AxisBase extends ComponentBase {
    private ValueFormatter valueFormatter;
    private int gridColor = Color.GRAY;
    private float granularity = 1f;
    private boolean granularityEnabled;
    private boolean drawGridLines = true;
    private boolean drawAxisLine = true;
    private boolean centerAxisLabels;
    private DashPathEffect gridDashPathEffect;
    private final List<Object> limitLines = new ArrayList<>();
    /**
     * The range stays 0 to 0 unless set; the real axis computes its bounds from the data when none
     * is set.
     */
    public float mAxisMaximum = 0f;
    public float mAxisMinimum = 0f;
    public float mAxisRange = 0f;

    public ValueFormatter getValueFormatter() { return valueFormatter; }
    public void setValueFormatter(ValueFormatter f) { valueFormatter = f; }
    public int getGridColor() { return gridColor; }
    public void setGridColor(int color) { gridColor = color; }
    public float getGranularity() { return granularity; }
    public void setGranularity(float g) { granularity = g; granularityEnabled = true; }
    public boolean isGranularityEnabled() { return granularityEnabled; }
    public void setGranularityEnabled(boolean e) { granularityEnabled = e; }
    /**
     * Only stored here; nothing in this stub draws grid or axis lines.
     */
    public void setDrawGridLines(boolean e) { drawGridLines = e; }
    public void setDrawAxisLine(boolean e) { drawAxisLine = e; }
    public void setCenterAxisLabels(boolean e) { centerAxisLabels = e; }
    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        gridDashPathEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }
    public void removeAllLimitLines() { limitLines.clear(); }
    public float getAxisMaximum() { return mAxisMaximum; }
    public float getAxisMinimum() { return mAxisMinimum; }
    public void setAxisMaximum(float max) { mAxisMaximum = max; mAxisRange = Math.abs(max - mAxisMinimum); }
    public void setAxisMinimum(float min) { mAxisMinimum = min; mAxisRange = Math.abs(mAxisMaximum - min); }
}
