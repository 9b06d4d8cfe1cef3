// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart v3.1.0, JitPack only, not served here):
// a view drawn over a highlighted value.
package com.github.mikephil.charting.components;

public interface IMarker {
}
