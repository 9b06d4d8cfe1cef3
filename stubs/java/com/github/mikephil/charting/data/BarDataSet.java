// Stand-in for BarDataSet of MPAndroidChart (com.github.PhilJay, JitPack only): the bars of one
// series, its label, colour and value-text style.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.List;

public class BarDataSet implements IBarDataSet {
    private final List<BarEntry> entries;
    private final String label;
    private int color;
    private boolean drawValues = true;
    private final List<Integer> valueColors = new ArrayList<>();
    private float valueTextSize;

    public BarDataSet(List<BarEntry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public List<BarEntry> getEntries() { return entries; }
    public void setColor(int color) { this.color = color; }
    public int getColor() { return color; }
    public void setDrawValues(boolean draw) { this.drawValues = draw; }
    public void setValueTextColor(int color) { valueColors.clear(); valueColors.add(color); }
    /**
     * Stores the size as given, whereas MPAndroidChart converts it from dp to pixels.
     */
    public void setValueTextSize(float size) { this.valueTextSize = size; }
}
