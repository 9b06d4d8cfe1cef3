/*
 * Static helpers for colour maths on packed ARGB ints, single-entry and value-transforming maps,
 * and hash-map capacity sizing. Shared empty constants are built once in the static block. The
 * class also acts as a ValueSupplier whose get reads the current value from FlagSource.
 */
package utils;

import android.graphics.Color;

import app.analytics4.ValueKey;
import app.analytics4.ValueKeys;
import app.analytics4.ValueSupplier;
import kotlin.jvm.internal.Intrinsics;

import collections.BounceInEndListener;
import collections.BounceInListener;

import coroutines.Continuation;

import functions.Function1;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

import serial.ResultHolder;
import serial.SimpleResultHolder;
import serial.SourceDescriptor;

import support.EmptyIterable;
import support.EmptyIterator;
import support.FlagSource;

import tuples.KeyValuePair;

public class ColorUtils implements ValueSupplier {

    public static final Continuation[] EMPTY_ARRAY;
    public static final Iterator EMPTY_ITERATOR;
    public static final Iterable EMPTY_ITERABLE;
    public static final ValueSupplier INSTANCE;


    /**
     * Ignores both arguments and always returns a holder wrapping null.
     */
    public static ResultHolder createEmptyResult(SourceDescriptor descriptor, int index) {
        return new SimpleResultHolder(null);
    }

    public static final Map singletonPairMap(KeyValuePair pair) {
        Intrinsics.checkNotNullParameter(pair, "pair");
        Map map = Collections.singletonMap(pair.first, pair.second);
        Intrinsics.checkNotNullExpressionValue(map, "singletonMap(pair.first, pair.second)");
        return map;
    }

    /**
     * Only alpha is scaled, with rounding, and RGB stay unchanged: alpha 200 with factor 0.5 gives
     * 100.
     */
    public static int scaleAlpha(int color, float factor) {
       int alpha = Color.alpha(color);
       int newAlpha = Math.round(alpha * factor);
       return Color.argb(newAlpha, Color.red(color), Color.green(color), Color.blue(color));
    }

    public static boolean isLightColor(int color) {
        // The weights follow perceived luminance. White gives darkness 0 and counts as light;
        // mid-grey 128 gives about 0.498 and does not.
        double darkness = 1 - (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
        return darkness < 0.4;
    }

    public static int darkenColor(int color, float fraction) {
        // A fraction of exactly 1 returns the input as is, with no HSV round trip.
        if (fraction == 1) {
            return color;
        } else {
            int alpha = Color.alpha(color);
            float[] hsv = new float[3];
            Color.colorToHSV(color, hsv);
            hsv[2] = hsv[2] * fraction;
            // HSVToColor yields an opaque colour, so the mask keeps only its low 24 RGB bits and
            // the original alpha is put back above them. A fraction of 0.5 halves the brightness
            // value.
            return alpha << 24 | 16777215 & Color.HSVToColor(hsv);
        }
    }

    public static final Map firstEntryAsMap(Map map) {
        // Throws NoSuchElementException on an empty map, because next is called without a check.
        Map.Entry firstEntry = (Map.Entry) map.entrySet().iterator().next();
        Map result = Collections.singletonMap(firstEntry.getKey(), firstEntry.getValue());
        Intrinsics.checkNotNullExpressionValue(result, "with(entries.iterator().\u2026ingletonMap(key, value) }");
        return result;
    }


    public static final Map transformValues(Map map, Function1 transform) {
        Intrinsics.checkNotNullParameter(map, "<this>");
        // When the map is already a BounceInListener, the new wrapper is built around the map from
        // getMap, repeating until the inner map is not a BounceInListener.
        return map instanceof BounceInListener ? transformValues(((BounceInListener) map).getMap(), transform) : new BounceInEndListener<>(map, transform);
    }

    public static final int growCapacity(int size) {
        if (size < 0) {
            return size;
        } else if (size < 3) {
            return size + 1;
        } else {
            // Sizes for a 0.75 load factor: size 12 gives 12/0.75+1 = 17. Sizes below 3 just add
            // one, negatives pass through unchanged, and sizes from 2^30 up cap at
            // Integer.MAX_VALUE.
            return size < 1073741824 ? (int)((float)size / 0.75F + 1.0F) : Integer.MAX_VALUE;
        }
    }

    @Override
    public Object get() {
        ValueKey<Long> key = ValueKeys.LONG_KEY;
        return FlagSource.INSTANCE.holder.get().getValue();
    }

    static {
        EMPTY_ARRAY = new Continuation[0];
        EMPTY_ITERATOR = new EmptyIterator();
        EMPTY_ITERABLE = new EmptyIterable();
        INSTANCE = new ColorUtils();
    }
}
