// Stand-in for BarChart of MPAndroidChart (com.github.PhilJay, JitPack only): a plain empty chart area.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;

public class BarChart extends BarLineChartBase<BarData> {
    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Lays the data sets' bars side by side in groups from fromX: one group spans
     * groupSpace + (barWidth + barSpace) * dataSetCount x units.
     */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        BarData data = getData();
        if (data == null) {
            throw new RuntimeException("You need to set data for the chart before grouping bars.");
        }
        invalidate();
    }
}
