// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart v3.1.0, JitPack only, not served here):
// the enabled flag, offsets, typeface, text size and colour every chart component carries.
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.Typeface;

import com.github.mikephil.charting.utils.Utils;

public abstract class ComponentBase {
    private boolean enabled = true;
    private float xOffset = 5f;
    private float yOffset = 5f;
    private Typeface typeface;
    private float textSize = Utils.convertDpToPixel(10f);
    private int textColor = Color.BLACK;

    public boolean isEnabled() { return enabled; }
    public void setEnabled(boolean enabled) { this.enabled = enabled; }
    public float getXOffset() { return xOffset; }
    /** Takes dp, stores pixels. */
    public void setXOffset(float dp) { xOffset = Utils.convertDpToPixel(dp); }
    public float getYOffset() { return yOffset; }
    /** Takes dp, stores pixels. */
    public void setYOffset(float dp) { yOffset = Utils.convertDpToPixel(dp); }
    public Typeface getTypeface() { return typeface; }
    public void setTypeface(Typeface typeface) { this.typeface = typeface; }
    public float getTextSize() { return textSize; }
    /** Takes dp (clamped to 6..24), stores pixels. */
    public void setTextSize(float dp) {
        textSize = Utils.convertDpToPixel(Math.max(6f, Math.min(24f, dp)));
    }
    public int getTextColor() { return textColor; }
    public void setTextColor(int color) { textColor = color; }
}
