// Stand-in for the Amazon IVS broadcast SDK's ResponseCallback (com.amazonaws:ivs-broadcast, not served): gets the response or the error.
package com.amazonaws.ivs.broadcast.net;

public interface ResponseCallback {
    void onResponse(Response response);

    void onError(Exception error);
}
