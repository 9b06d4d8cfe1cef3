/*
 * Runs one of two deferred tasks chosen by y. Mode 0 passes remote video stats to Stage.t. Other
 * modes deliver an HTTP response to a callback through a forwarding wrapper, turning the delivery
 * into a "Canceled" failure if the wrapped call was cancelled meanwhile.
 */
package com.amazonaws.ivs.broadcast;

import http.CallAdapters;
import http.HttpResponse;
import http.ResponseCallback;

import java.io.IOException;

public final class u0 implements Runnable {
    public final int y;
    public final Object z;
    public final Object A;
    public final Object B;

    public u0(Object o, Object o1, Object o2, int mode) {
        y = mode;
        z = o;
        A = o1;
        B = o2;
    }

    @Override
    public final void run() {
        // The mode selects which captured task runs.
        switch (y) {
            case 0:
                Stage.t((Stage) this.z, (String) A, (RemoteVideoStats) B);
                return;
            default:
                {
                    CallAdapters.ExecutorCall.ForwardingCallback forwarding = (CallAdapters.ExecutorCall.ForwardingCallback) this.z;
                    ResponseCallback callback = (ResponseCallback) A;
                    HttpResponse response = (HttpResponse) B;
                    // The cancel check runs at delivery time, so a response that arrives after
                    // cancellation is reported as an IOException rather than passed on.
                    if (forwarding.this$0.delegate.isCanceled()) {
                        callback.onFailure(forwarding.this$0, new IOException("Canceled"));
                    } else {
                        callback.onResponse(forwarding.this$0, response);
                    }
                    return;
                }
        }
    }
}
