// Stand-in for the Amazon IVS broadcast SDK's Logging (com.amazonaws:ivs-broadcast, not served): writes to the Android log
// under the tag "AmazonIVS" at or above the level set.
package com.amazonaws.ivs.broadcast;

import android.util.Log;

public final class Logging {
    private static final String TAG = "AmazonIVS";
    private static int level = Log.DEBUG;

    private Logging() {}

    public static void setLogLevel(int systemLogLevel) { level = systemLogLevel; }

    public static void d(String message) { if (level <= Log.DEBUG) Log.d(TAG, message); }

    public static void i(String message) { if (level <= Log.INFO) Log.i(TAG, message); }

    public static void w(String message) { if (level <= Log.WARN) Log.w(TAG, message); }

    public static void e(String message) { if (level <= Log.ERROR) Log.e(TAG, message); }
}
