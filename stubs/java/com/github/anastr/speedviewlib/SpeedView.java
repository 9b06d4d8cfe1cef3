// Stand-in for SpeedView (com.github.anastr:speedviewlib, not served): a plain gauge area that draws nothing of its own.
package com.github.anastr.speedviewlib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

public class SpeedView extends View {
    public SpeedView(Context context) {
        super(context);
    }

    public SpeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSpeedAt(float speed) {
    }

    public void setSpeedometerWidth(float width) {
    }

    public void setTicks(List<Float> ticks) {
    }

    /** The coloured arcs of the gauge, which the plain gauge area doesn't draw. */
    public void clearSections() {
    }

    public void addSections(List<com.github.anastr.speedviewlib.components.Section> added) {
    }

    public void setOnPrintTickLabel(kotlin.jvm.functions.Function2<Integer, Float, CharSequence> printer) {
    }
}
