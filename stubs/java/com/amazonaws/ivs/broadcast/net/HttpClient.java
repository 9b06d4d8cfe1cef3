// Stand-in for the Amazon IVS broadcast SDK's HttpClient (com.amazonaws:ivs-broadcast, not served): sends the SDK's HTTP requests.
package com.amazonaws.ivs.broadcast.net;

public interface HttpClient {
    void execute(Request request, ResponseCallback callback);

    void release();
}
