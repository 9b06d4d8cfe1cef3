// Stand-in for the Amazon IVS broadcast SDK's HTTP Request (com.amazonaws:ivs-broadcast, not served): url, method, headers and
// body of a request, which can be cancelled while it runs.
package com.amazonaws.ivs.broadcast.net;

import java.nio.ByteBuffer;
import java.util.LinkedHashMap;
import java.util.Map;

public class Request {
    public interface Cancellable {
        void cancel();
    }

    private final String url;
    private final Method method;
    private final Map<String, String> headers = new LinkedHashMap<>();
    private final ByteBuffer content;
    private final Object lock = new Object();
    private Cancellable cancellable;
    private boolean cancelled;

    public Request(String url, Method method, ByteBuffer content) {
        this.url = url;
        this.method = method;
        this.content = content;
    }

    public String getUrl() { return url; }
    public Method getMethod() { return method; }
    public Map<String, String> getHeaders() { return headers; }
    public ByteBuffer getContent() { return content; }
    public Object lock() { return lock; }

    public void setCancellable(Cancellable cancellable) {
        synchronized (lock) { this.cancellable = cancellable; }
    }

    public boolean isCancelled() {
        synchronized (lock) { return cancelled; }
    }

    public void cancel() {
        synchronized (lock) {
            cancelled = true;
            if (cancellable != null) cancellable.cancel();
        }
    }
}
