// Stand-in for BarEntry of MPAndroidChart (com.github.PhilJay, JitPack only): one bar, its x and height.
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {
    public BarEntry(float x, float y) {
        super(x, y);
    }
}
