// Stand-in for the Amazon IVS broadcast SDK's HTTP Response (com.amazonaws:ivs-broadcast, not served): status, url, headers, and
// the consumer of the body and the executor to read it on.
package com.amazonaws.ivs.broadcast.net;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executor;

public class Response {
    private final int status;
    private final String url;
    private final Map<String, String> headers = new LinkedHashMap<>();
    private Executor executor;
    private InputStreamConsumer consumer;

    public Response(int status, String url) {
        this.status = status;
        this.url = url;
    }

    public int getStatus() { return status; }
    public String getUrl() { return url; }
    public Map<String, String> getHeaders() { return headers; }
    public void setHeader(String name, String value) { headers.put(name, value); }

    public void setConsumer(Executor executor, InputStreamConsumer consumer) {
        this.executor = executor;
        this.consumer = consumer;
    }

    public Executor getExecutor() { return executor; }
}
