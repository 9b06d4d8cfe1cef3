// Stand-in for SpeedView (com.github.anastr:speedviewlib, not served): a plain gauge area that keeps the speed set.
package com.github.anastr.speedviewlib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

public class SpeedView extends View {
    private float speed;
    private float speedometerWidth;
    private List<Float> ticks;

    public SpeedView(Context context) {
        super(context);
    }

    public SpeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSpeedAt(float speed) {
        this.speed = speed;
        invalidate();
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeedometerWidth(float width) {
        speedometerWidth = width;
    }

    public void setTicks(List<Float> ticks) {
        this.ticks = ticks;
    }

    private final java.util.ArrayList<com.github.anastr.speedviewlib.components.Section> sections = new java.util.ArrayList<>();
    private kotlin.jvm.functions.Function2<Integer, Float, CharSequence> onPrintTickLabel;

    /** The coloured arcs of the gauge. */
    public void clearSections() {
        sections.clear();
        invalidate();
    }

    public void addSections(List<com.github.anastr.speedviewlib.components.Section> added) {
        sections.addAll(added);
        invalidate();
    }

    /** How each tick's label is printed: from its position and value. */
    public void setOnPrintTickLabel(kotlin.jvm.functions.Function2<Integer, Float, CharSequence> printer) {
        onPrintTickLabel = printer;
    }
}
