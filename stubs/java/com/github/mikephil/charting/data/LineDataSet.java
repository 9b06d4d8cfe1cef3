// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart v3.1.0, JitPack only, not served here):
// one line: its points and how it is drawn.
package com.github.mikephil.charting.data;

import android.graphics.DashPathEffect;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds one line's points and drawing style; most flags and the dash effect set here are only
 * stored, since nothing in this stub draws.
 */
public class LineDataSet implements ILineDataSet {
    private List<Entry> values;
    private final String label;
    private int color = Color.rgb(140, 234, 255);
    private boolean drawValues = true;
    private boolean drawIcons = true;
    private float valueTextSize = Utils.convertDpToPixel(17f);
    private boolean drawVerticalHighlightIndicator = true;
    private boolean drawHorizontalHighlightIndicator = true;
    private float lineWidth = Utils.convertDpToPixel(2.5f);
    private boolean drawFilled;
    private Drawable fillDrawable;
    private boolean drawCircles = true;
    private DashPathEffect dashPathEffect;

    public LineDataSet(List<Entry> values, String label) {
        this.values = values == null ? new ArrayList<>() : values;
        this.label = label;
    }

    public List<Entry> getValues() { return values; }
    /**
     * notifyDataSetChanged does nothing in this stub, whereas MPAndroidChart recalculates the
     * set's minimum and maximum values there.
     */
    public void setValues(List<Entry> values) { this.values = values; notifyDataSetChanged(); }
    /** Call after the values changed. */
    public void notifyDataSetChanged() {
    }
    public int getEntryCount() { return values.size(); }
    public Entry getEntryForIndex(int index) { return values.get(index); }
    public int getColor() { return color; }
    public void setColor(int color) { this.color = color; }
    public void setDrawValues(boolean enabled) { drawValues = enabled; }
    public void setDrawIcons(boolean enabled) { drawIcons = enabled; }
    @Override
    public void setValueTextSize(float size) { valueTextSize = Utils.convertDpToPixel(size); }
    public void setDrawVerticalHighlightIndicator(boolean enabled) { drawVerticalHighlightIndicator = enabled; }
    public void setDrawHorizontalHighlightIndicator(boolean enabled) { drawHorizontalHighlightIndicator = enabled; }
    /** Takes dp (clamped to 0.2..10), stores pixels. */
    public void setLineWidth(float width) { lineWidth = Utils.convertDpToPixel(Math.max(0.2f, Math.min(10f, width))); }
    public float getLineWidth() { return lineWidth; }
    public void setDrawFilled(boolean filled) { drawFilled = filled; }
    public void setFillDrawable(Drawable drawable) { fillDrawable = drawable; }
    public Drawable getFillDrawable() { return fillDrawable; }
    public void setDrawCircles(boolean enabled) { drawCircles = enabled; }
    public void enableDashedLine(float lineLength, float spaceLength, float phase) {
        dashPathEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }
}
