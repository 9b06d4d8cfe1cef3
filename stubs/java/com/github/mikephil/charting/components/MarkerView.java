// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart v3.1.0, JitPack only, not served here):
// a marker built from a layout, tied to the chart it is drawn on.
package com.github.mikephil.charting.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.charts.BarLineChartBase;

public class MarkerView extends RelativeLayout implements IMarker {
    private BarLineChartBase<?> chartView;

    public MarkerView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this);
    }

    public BarLineChartBase<?> getChartView() { return chartView; }
    public void setChartView(BarLineChartBase<?> chart) { chartView = chart; }
}
