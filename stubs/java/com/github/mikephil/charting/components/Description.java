// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart v3.1.0, JitPack only, not served here):
// the description text drawn in a chart corner.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
