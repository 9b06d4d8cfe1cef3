// Stand-in for the Amazon IVS broadcast SDK's InputStreamConsumer (com.amazonaws:ivs-broadcast, not served): the request and the
// provider that opens the response body, which the SDK's native side would read.
package com.amazonaws.ivs.broadcast.net;

import java.io.IOException;
import java.io.InputStream;

public class InputStreamConsumer {
    public interface Provider {
        InputStream getInputStream(int totalSize) throws IOException;
    }

    public final Request request;
    public final Provider provider;

    public InputStreamConsumer(Request request, Provider provider) {
        this.request = request;
        this.provider = provider;
    }
}
