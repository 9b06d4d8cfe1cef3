/*
 * A Runnable that carries an owner object and two strings, and whose run method branches on the
 * kind set at construction. Kind 0 passes the owner, as a Stage, and both strings to Stage.i. Any
 * other kind treats the owner as a Context, the first string as a SharedPreferences file name and
 * the second as an application id. It sends an install event only when no timestamp is yet stored
 * for that id.
 */
package com.amazonaws.ivs.broadcast;

import android.content.Context;
import android.content.SharedPreferences;

import collections.EmptyCollections;

import app.belvera.BelveRa;

import kotlin.jvm.internal.Intrinsics;

import ondevice.DayPickerDialog;
import ondevice.DismissListener;

public final class g0_2 implements Runnable {

    public final int y;
    public final Object B;
    public final String z;
    public final String A;

    public g0_2(Object owner, String field2, String field3, int kind) {
        this.y = kind;
        this.B = owner;
        this.z = field2;
        this.A = field3;
    }

    @Override
    public final void run() {
        switch (y) {
            case 0:
                Stage.i((Stage) B, z, A);
                return;
            default:
                // Sends the install event once per application id and remembers when it was sent.
                Context context = (Context) B;
                String str = z;
                String str2 = A;
                DayPickerDialog instance = DayPickerDialog.INSTANCE;
                // The whole step is skipped once BelveRa has recorded a crash for DayPickerDialog,
                // and any throwable inside is reported against that class instead of escaping run.
                if (!BelveRa.isReported(DayPickerDialog.class)) {
                    try {
                        Intrinsics.checkNotNullParameter(context, "$context");
                        SharedPreferences sharedPreferences = context.getSharedPreferences(str, 0);
                        // The key is the application id followed by pingForOnDevice, so an id "x"
                        // uses "xpingForOnDevice" and each id keeps its own marker in the same
                        // file.
                        String pingKey = Intrinsics.stringPlus(str2, "pingForOnDevice");
                        // A stored 0, or no value at all, means the event has not been sent for
                        // this id.
                        if (sharedPreferences.getLong(pingKey, 0) == 0) {
                            DismissListener dismissListener = DismissListener.INSTANCE;
                            if (!BelveRa.isReported(DismissListener.class)) {
                                try {
                                    Intrinsics.checkNotNullParameter(str2, "applicationId");
                                    dismissListener.sendEvent(DismissListener.EventType.MOBILE_APP_INSTALL, str2, EmptyCollections.INSTANCE);
                                } catch (Throwable th) {
                                    BelveRa.reportCrash(th, DismissListener.class);
                                }
                            }
                            // The timestamp is written even when the event call was skipped or its
                            // crash was caught above, so later runs for this id skip the event.
                            SharedPreferences.Editor edit = sharedPreferences.edit();
                            edit.putLong(pingKey, System.currentTimeMillis());
                            edit.apply();
                        }
                    } catch (Throwable th2) {
                        BelveRa.reportCrash(th2, DayPickerDialog.class);
                    }
                }
                return;
        }
    }
}
