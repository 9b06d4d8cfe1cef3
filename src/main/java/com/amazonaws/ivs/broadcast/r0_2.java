/*
 * Runs one of two deferred tasks chosen by y. Mode 0 adds a renderer to a stage. Other modes send
 * an app ping through the analytics client's Retrofit service when the device is online, or cancel
 * the client's ping timer when it is offline.
 */
package com.amazonaws.ivs.broadcast;

import app.dialogs.AnalyticsClient;
import network.NetworkUtils;

import android.content.Context;
import android.content.SharedPreferences;

import callbacks.PingCallback;

import in.quaralix.prep.App;
import in.quaralix.prep.data.dto.ping.AppPingModel;
import in.quaralix.prep.data.remote.service.QuaralixService;

import java.util.Objects;
import java.util.Timer;

public final class r0_2 implements Runnable {
    public final int y;
    public final Object z;
    public final Object A;

    public r0_2(Object o, Object o1, int mode) {
        y = mode;
        z = o;
        A = o1;
    }

    @Override
    public final void run() {
        // The mode selects which captured task runs.
        switch (y) {
            case 0:
                // Adds the captured renderer to the stage through Stage's public renderer API.
                ((Stage) this.z).addRenderer((StageRenderer) A);
                return;
            default:
                {
                    AnalyticsClient.Scheduler.PingTask task = (AnalyticsClient.Scheduler.PingTask) this.z;
                    AppPingModel appPingModel = (AppPingModel) A;
                    int taskId = AnalyticsClient.Scheduler.PingTask.ID;
                    // The task is only null-checked; the ping itself is driven by the client
                    // singleton and the captured model.
                    Objects.requireNonNull(task);
                    AnalyticsClient instance = AnalyticsClient.getInstance();
                    if (NetworkUtils.isConnected(App.appContext)) {
                        String pingurl = appPingModel.getPingurl();
                        // The service is created from the client's Retrofit instance on each run.
                        QuaralixService quaralixService = instance.getRetrofit().create(QuaralixService.class);
                        Context context = App.appContext;
                        // The token is read with an empty default, so a missing login still sends
                        // the header as "uauth=". The call is kept in instance.callAppPing before
                        // being enqueued, and PingCallback handles the reply.
                        SharedPreferences sharedPreferences = context.getSharedPreferences("LoginPref", 0);
                        sharedPreferences.edit();
                        (instance.callAppPing = quaralixService.callAppPing(pingurl, "uauth=" + sharedPreferences.getString("token", ""),
                                "11.10.0.0", instance.getDeviceId(App.appContext), 200)).enqueue(new PingCallback(instance));
                    } else {
                        // Without a connection the ping timer is stopped.
                        Timer timer = instance.pingTimer;
                        // The timer may not have been created, so it is cancelled only when
                        // present.
                        if (timer != null) {
                            timer.cancel();
                        }
                    }
                    return;
                }
        }
    }
}
