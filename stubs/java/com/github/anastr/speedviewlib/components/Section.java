// Stand-in for SpeedView's Section (com.github.anastr:speedviewlib, not served): one coloured arc of the gauge, from start to end (0..1).
package com.github.anastr.speedviewlib.components;

public class Section {
    private final int color;

    public Section(float startOffset, float endOffset, int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }
}
