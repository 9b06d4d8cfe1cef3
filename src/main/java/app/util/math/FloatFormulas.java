/*
 * Small float arithmetic helpers, plus one method that passes a RemoteData's context to
 * AppUtils2.getAppVersion and ignores any result.
 */
package app.util.math;

import app.dialogs.AppUtils2;

import in.quaralix.prep.data.remote.RemoteData;

public final class FloatFormulas {
    public static float divideAddSubtract(float x, float a, float y, float b) {
        // Division binds first: (x / a) + y - b. An a of 0 gives infinity or NaN under float
        // rules.
        return x / a + y - b;
    }

    public static void passContext(RemoteData data, AppUtils2 util) {
        util.getAppVersion(data.contextModule.getContext());
    }

    public static float divideAddAdd(float x, float y, float a, float b) {
        return x / y + a + b;
    }
}
