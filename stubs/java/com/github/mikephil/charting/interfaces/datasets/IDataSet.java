// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart v3.1.0, JitPack only, not served here):
// what every data set offers the app.
package com.github.mikephil.charting.interfaces.datasets;

public interface IDataSet {
    void setValueTextSize(float size);
}
