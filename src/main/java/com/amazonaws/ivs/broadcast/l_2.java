/*
 * Wraps one target object and offers it through four callbacks, each of which casts y to the type
 * it needs. They are an update-check success for QuaralixUpdateManager, a critical-section task
 * that resets an UploadWorker's store, a display-change listener that sets FrameReleaseTimer's
 * vsync timing, and a preset op that passes a mixer slot to Presets.Configuration.h with the
 * stored BroadcastConfiguration. Only the method that matches the target's type can run without a
 * ClassCastException.
 */
package com.amazonaws.ivs.broadcast;

import android.view.Display;

import androidx.appcompat.app.AppCompatActivity;

import appupdate.UpdateInfo;
import appupdate.UpdateManager;

import in.quaralix.prep.inappupdatemanager.QuaralixUpdateManager;

import kotlin.jvm.internal.Intrinsics;

import outcome.SuccessListener;

import scheduling.UploadWorker;

import sync.CriticalSection;

import util.LogUtil;

import video.FrameReleaseTimer;

import java.util.Objects;

public final class l_2 implements Builder, CriticalSection.Work,
        FrameReleaseTimer.DisplayWatcher.Listener, SuccessListener {

    public final Object y;

    public l_2(Object obj) {
        y = obj;
    }

    @Override
    public void onSuccess(Object result) {
        QuaralixUpdateManager quaralixUpdateManager = (QuaralixUpdateManager) y;
        UpdateInfo updateInfo = (UpdateInfo) result;
        Intrinsics.checkNotNullParameter(quaralixUpdateManager, "this$0");
        // Only availability value 3 starts the update flow, and any other value does nothing.
        if (updateInfo.availability == 3) {
            try {
                // The flow uses the shared instance's manager and update type together with the
                // host activity of y. When there is no shared instance, nothing happens.
                QuaralixUpdateManager quaralixUpdateManager2 = QuaralixUpdateManager.instance;
                if (quaralixUpdateManager2 != null) {
                    UpdateManager updateManager = quaralixUpdateManager2.appUpdateManager;
                    if (updateManager != null) {
                        Integer num = quaralixUpdateManager2.updateType;
                        // A null updateType or host activity throws a NullPointerException, and
                        // the catch below absorbs it as well.
                        Intrinsics.checkNotNull(num);
                        int intValue = num.intValue();
                        AppCompatActivity hostActivity = quaralixUpdateManager.getHostActivity();
                        Intrinsics.checkNotNull(hostActivity);
                        updateManager.startUpdateFlow(updateInfo, intValue, hostActivity, 781);
                        return;
                    }
                    // A null appUpdateManager throws here, and the surrounding catch only prints
                    // the trace.
                    Intrinsics.throwUninitializedPropertyAccessException("appUpdateManager");
                    throw null;
                }
            } catch (Exception e) {
                e.printStackTrace();
                e.getMessage();
            }
        }
    }

    @Override
    public Object execute() {
        UploadWorker uploadWorker = (UploadWorker) y;
        // Returns null because the reset yields no value.
        uploadWorker.store.reset();
        return null;
    }

    public void onDisplayChanged(Display display) {
        FrameReleaseTimer frameReleaseTimer = (FrameReleaseTimer) y;
        Objects.requireNonNull(frameReleaseTimer);
        if (display != null) {
            // This is the frame period in nanoseconds. A 60 Hz display gives 16,666,666 ns, and
            // the offset of 80 percent is 13,333,332 ns.
            long refreshRate = (long) ((1000000000.0d / ((double) display.getRefreshRate())));
            frameReleaseTimer.vsyncDurationNs = refreshRate;
            frameReleaseTimer.vsyncOffsetNs = (refreshRate * 80) / 100;
            return;
        }
        // Without a display, both fields get the same sentinel value so that stale timings are not
        // kept.
        LogUtil.warn("VideoFrameReleaseHelper", "Unable to query display refresh rate");
        frameReleaseTimer.vsyncDurationNs = -9223372036854775807L;
        frameReleaseTimer.vsyncOffsetNs = -9223372036854775807L;
    }

    @Override
    public Object op(Object obj) {
        return Presets.Configuration.h((BroadcastConfiguration) y, (BroadcastConfiguration.Mixer.Slot) obj);
    }
}
