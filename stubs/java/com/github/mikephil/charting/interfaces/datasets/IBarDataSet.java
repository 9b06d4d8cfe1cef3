// Stand-in for MPAndroidChart's IBarDataSet (com.github.PhilJay, JitPack only): the type of one bar data set.
package com.github.mikephil.charting.interfaces.datasets;

public interface IBarDataSet extends IDataSet {
}
