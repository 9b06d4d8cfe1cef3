/*
 * Runs one of three deferred tasks chosen by y, using the two captured objects z and A. Mode 0
 * forwards a stage and publish state to Stage.k. Mode 1 sends a mobile-install event to the Graph
 * API once per application id and records the time in shared preferences. Other modes ask a
 * manager for a new value on its looper and register the owning reference with it.
 */
package com.amazonaws.ivs.broadcast;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.facebook.GraphRequest;
import com.google.android.exoplayer2.drm.b_2;

import app.belvera.BelveRa;

import deviceids.DeviceIds;

import installevents.EventJson;

import java.util.Arrays;
import java.util.Objects;

import nullsafety.NullChecks;

import org.json.JSONException;
import org.json.JSONObject;

import sdkcore.CrashShieldConfig;
import sdkcore.LogCategory;
import sdkcore.SdkException;

import sdkinternal.AttributionIds;
import sdkinternal.SdkLog;

public final class p0_2 implements Runnable {
    public final int y;
    public final Object z;
    public final Object A;

    public p0_2(Object o, Object o1, int mode) {
        // The fields are untyped, and run casts them by mode, so a mismatched mode and argument
        // pair fails with ClassCastException when run executes.
        y = mode;
        z = o;
        A = o1;
    }

    @Override
    public final void run() {
        // The mode selects which captured task runs.
        switch (y) {
            case 0:
                Stage.k((Stage) this.z, (Stage.PublishState) A);
                return;
            case 1:
                {
                    Context context = (Context) this.z;
                    String applicationId = (String) A;
                    CrashShieldConfig config = CrashShieldConfig.INSTANCE;
                    NullChecks.requireParam(context, "$applicationContext");
                    NullChecks.requireParam(applicationId, "$applicationId");
                    CrashShieldConfig guarded = CrashShieldConfig.INSTANCE;
                    if (!BelveRa.isDisabled(guarded)) {
                        try {
                            AttributionIds ids = AttributionIds.fromContext(context);
                            // The preference key is the application id plus "ping", so each
                            // application id keeps its own record.
                            SharedPreferences sharedPreferences = context.getSharedPreferences("com.facebook.sdk.attributionTracking",
                                    0);
                            String pingKey = NullChecks.concat(applicationId, "ping");
                            // A stored 0 means no install ping has been recorded yet.
                            long lastPing = sharedPreferences.getLong(pingKey, 0L);
                            JSONObject object;
                            try {
                                EventJson builder = EventJson.INSTANCE;
                                object = EventJson.build(EventJson.Type.MOBILE_INSTALL_EVENT, ids, DeviceIds.getAnonymousId(context),
                                        CrashShieldConfig.isLimitEventUsage(context), context);
                            } catch (JSONException e) {
                                // JSON errors become SdkException, which the Exception handler
                                // below absorbs, so run does not throw it.
                                throw new SdkException("An error occurred while publishing install.", e);
                            }
                            // For an id of "123", the path becomes "123/activities".
                            String graphPath = String.format("%s/activities", Arrays.copyOf(new Object[]{applicationId}, 1));
                            NullChecks.requireValue(graphPath, "java.lang.String.format(format, *args)");
                            Objects.requireNonNull((q_2) CrashShieldConfig.requestCreator);
                            GraphRequest request = GraphRequest.j.i(null, graphPath, object, null);
                            // Only the first successful install ping is recorded.
                            if (lastPing == 0L && request.c().c == null) {
                                SharedPreferences.Editor editor = sharedPreferences.edit();
                                // Storing the current time makes every later run skip the request.
                                editor.putLong(pingKey, System.currentTimeMillis());
                                editor.apply();
                                SdkLog.Companion.log(LogCategory.APP_EVENTS, "y4.m", "MOBILE_APP_INSTALL has been logged");
                            }
                        } catch (Exception e) {
                            // Failures of the install ping are ignored.
                        } catch (Throwable e) {
                            // Throwables that are not Exceptions are reported against the guard
                            // instead of being dropped.
                            BelveRa.report(e, guarded);
                        }
                    }
                    return;
                }
            default:
                {
                    b_2.e_2 reference = (b_2.e_2) this.z;
                    com.google.android.exoplayer2.n_2 format = (com.google.android.exoplayer2.n_2) A;
                    b_2 manager = reference.this$0;
                    // Work happens only when the manager's p_2 is nonzero and the reference's A
                    // flag is false.
                    if (manager.p_2 != 0 && !reference.A) {
                        Looper looper = manager.t;
                        Objects.requireNonNull(looper);
                        reference.z = manager.e(looper, reference.y, format, false);
                        // The reference is added to the manager's n collection only after its z
                        // has been assigned.
                        reference.this$0.n.add(reference);
                    }
                    return;
                }
        }
    }
}
