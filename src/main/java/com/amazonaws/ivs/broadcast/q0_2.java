/*
 * Runs one of three deferred tasks chosen by y. Mode 0 forwards a stage and renderer to Stage.n.
 * Mode 1 passes a codec error to the dispatcher's listener. Other modes fetch a messaging token
 * and complete the captured task source with either the token or the exception.
 */
package com.amazonaws.ivs.broadcast;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.a_2;

import java.util.Objects;

import mediautil.PlatformInfo;

import tasks.TaskSource;

import videoevents.VideoListener;

public final class q0_2 implements Runnable {
    public final int y;
    public final Object z;
    public final Object A;

    public q0_2(Object o, Object o1, int mode) {
        y = mode;
        z = o;
        A = o1;
    }

    @Override
    public final void run() {
        // The mode selects which captured task runs.
        switch (y) {
            case 0:
                Stage.n((Stage) z, (StageRenderer) A);
                return;
            case 1:
                {
                    VideoListener.Dispatcher dispatcher = (VideoListener.Dispatcher) z;
                    Exception error = (Exception) A;
                    VideoListener listener = dispatcher.listener;
                    int sdkInt = PlatformInfo.SDK_INT;
                    listener.onCodecError(error);
                    return;
                }
            default:
                {
                    FirebaseMessaging messaging = (FirebaseMessaging) z;
                    TaskSource source = (TaskSource) A;
                    a_2 store = FirebaseMessaging.o;
                    Objects.requireNonNull(messaging);
                    try {
                        // Any Exception from a() is delivered to the task instead of escaping run,
                        // so anything waiting on the task still receives an outcome.
                        String token = messaging.a();
                        source.task.setResult(token);
                    } catch (Exception e) {
                        source.task.setException(e);
                    }
                    return;
                }
        }
    }
}
