/*
 * Groups four unrelated callbacks in one class, and kind picks how apply behaves. apply either
 * reads a value from a Database (kind 0) or, for any other kind, drains a Cursor and joins the
 * blob in column 0 of each row into one byte array. accept releases the source held by a
 * SourceList.Holder. extract reports the app's target SDK version as text. c rebuilds a Selection
 * from a Bundle.
 */
package app.bundle;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.os.Bundle;

import creators.SharedCreator;

import encoding.Encoding;

import eventstore.EventStore;

import primitives.IntLists;

import selection.Selection;

import source.GroupArray;
import source.SourceList;

import sqlite.Database;

import util.Consumer;

import versions.VersionComponent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

public final class ConstantFunctions implements EventStore.Function, Consumer, com.google.android.exoplayer2.f_2.a_2,
        VersionComponent.VersionExtractor {

    /**
     * Every shared instance has a non-zero kind, so calling apply on any of them takes the cursor
     * path.
     */
    public static final ConstantFunctions KIND_ONE = new ConstantFunctions(1);
    public static final ConstantFunctions KIND_TWO = new ConstantFunctions(2);
    public static final ConstantFunctions KIND_THREE = new ConstantFunctions(3);
    public static final ConstantFunctions KIND_FOUR = new ConstantFunctions(4);

    public final int kind;

    public ConstantFunctions(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object arg0) {
        switch (kind) {
            case 0:
                return ((Database) arg0).getValue();
            default:
                Cursor cursor = (Cursor) arg0;
                Encoding encoding = EventStore.DEFAULT_ENCODING;
                ArrayList<byte[]> byteArrays = new ArrayList<>();
                int totalLength = 0;
                // The first pass collects the rows and sums their lengths so the result can be
                // allocated once. For example, blobs of 3 and 5 bytes give totalLength 8. An empty
                // cursor yields a zero-length array.
                while (cursor.moveToNext()) {
                    byte[] bytes = cursor.getBlob(0);
                    byteArrays.add(bytes);
                    totalLength += bytes.length;
                }

                byte[] mergedArray = new byte[totalLength];
                int index = 0;
                // Copies the blobs in row order and advances index by each blob's length. In the
                // example, the 3-byte blob fills positions 0 to 2 and the 5-byte blob fills
                // positions 3 to 7.
                for (int i = 0; i < byteArrays.size(); i++) {
                    byte[] bytes = byteArrays.get(i);
                    System.arraycopy(bytes, 0, mergedArray, index, bytes.length);
                    index += bytes.length;
                }
                return mergedArray;
        }
    }

    @Override
    public void accept(Object holder) {
        ((SourceList.Holder) holder).source.release();
    }

    @Override
    public String extract(Object context) {
        ApplicationInfo applicationInfo = ((Context) context).getApplicationInfo();
        // Returns an empty string rather than null when no ApplicationInfo is available.
        return applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
    }

    @Override
    public com.google.android.exoplayer2.f_2 c(Bundle bundle) {
        Bundle bundle2 = bundle.getBundle(Selection.keyFor(0));
        // Both the nested track-group bundle and the int array are required, and a missing one
        // throws NullPointerException.
        Objects.requireNonNull(bundle2);
        GroupArray trackGroups = (GroupArray) ((SharedCreator) GroupArray.CREATOR).c(bundle2);
        int[] intArray = bundle.getIntArray(Selection.keyFor(1));
        Objects.requireNonNull(intArray);
        // An empty int array maps to Collections.emptyList(). Otherwise the array is handed to an
        // IntLists.IntArrayList.
        return new Selection(trackGroups, intArray.length == 0 ? Collections.emptyList() : new IntLists.IntArrayList(intArray));
    }
}
