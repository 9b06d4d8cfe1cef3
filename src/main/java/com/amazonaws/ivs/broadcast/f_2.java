/*
 * Orders values for sorting in one of two ways. The shared instance z (mode 0) ranks camera sizes
 * through CameraSource.d, and A (mode 1) ranks lists by their first TrackPicker.Candidate entries.
 */
package com.amazonaws.ivs.broadcast;

import android.util.Size;

import java.util.Comparator;
import java.util.List;

import tracks.TrackPicker;

public final class f_2 implements Comparator {
    public static final f_2 z = new f_2(0);
    public static final f_2 A = new f_2(1);
    // 0 compares camera sizes, anything else compares the first entries of two lists.
    public final int y;

    public f_2(int mode) {
        this.y = mode;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        switch (y) {
            case 0:
                return CameraSource.d((Size) o1, (Size) o2);
            default:
                // Both lists must be non-empty and must start with a Candidate, or get(0) or the
                // cast throws.
                return ((TrackPicker.Candidate) ((List) o1).get(0)).compareTo(((TrackPicker.Candidate) ((List) o2).get(0)));
        }
    }
}
