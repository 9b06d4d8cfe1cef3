/*
 * Holds four shared, stateless instances of a class that implements several callbacks. op forwards
 * a broadcast configuration to a preset transform. c rebuilds a flag set from an integer list
 * stored in a Bundle. apply returns -1 for any task, and onStateUpdate completes a pending in-app
 * update once the reported status is 11.
 */
package com.amazonaws.ivs.broadcast;

import android.os.Bundle;
import android.util.SparseBooleanArray;

import core.UnitHolder;

import in.quaralix.prep.inappupdatemanager.QuaralixUpdateManager;

import install.UpdateState;

import java.util.ArrayList;

import mediautil.BooleanFlags;

import sdkcore.CrashShieldConfig;

import tasks.PendingTask;
import tasks.TaskMapper;

import updates.StateListener;

public final class q_2 implements Builder, CrashShieldConfig.RequestCreator, com.google.android.exoplayer2.f_2.a_2, TaskMapper, StateListener
{
    public static final q_2 y_2 = new q_2();
    public static final q_2 z = new q_2();
    public static final q_2 A = new q_2();
    public static final q_2 B = new q_2();

    @Override
    public Object op(final Object o) {
        return Presets.Configuration.e((BroadcastConfiguration) o);
    }

    @Override
    public com.google.android.exoplayer2.f_2 c(Bundle bundle) {
        com.google.android.exoplayer2.y.b_2 empty = com.google.android.exoplayer2.y.b_2.z;
        // Integer.toString(0, 36) is "0", so the integer list is read from the key "0".
        ArrayList<Integer> integerArrayList = bundle.getIntegerArrayList(Integer.toString(0, 36));
        com.google.android.exoplayer2.y.b_2 commands;
        if (integerArrayList == null) {
            // A missing list yields the shared b_2.z value rather than a new empty object.
            commands = com.google.android.exoplayer2.y.b_2.z;
        } else {
            SparseBooleanArray flags = new SparseBooleanArray();
            for (int i = 0; i < integerArrayList.size(); i++) {
                // Each integer becomes a true flag, and repeated values simply set the same flag
                // again. For example, [3, 5, 3] yields flags 3 and 5.
                flags.append(integerArrayList.get(i).intValue(), true);
            }
            commands = new com.google.android.exoplayer2.y.b_2(new BooleanFlags(flags, null), null);
        }

        return commands;
    }

    @Override
    public Object apply(final PendingTask task) {
        final Object unit = UnitHolder.INSTANCE;
        // The task is not inspected, so the result is always -1.
        return -1;
    }

    @Override
    public void onStateUpdate(final Object o) {
        if (((UpdateState) o).status == 11) {
            final QuaralixUpdateManager quaralixUpdateManager = QuaralixUpdateManager.instance;
            // The static instance may be null, and in that case the update is not completed here.
            if (quaralixUpdateManager != null) {
                quaralixUpdateManager.completeUpdate();
            }
        }
    }
}
