// Stand-in for the Amazon IVS broadcast SDK's BroadcastException (com.amazonaws:ivs-broadcast, not served): an error with its
// source, type, code, detail and whether it is fatal.
package com.amazonaws.ivs.broadcast;

public class BroadcastException extends RuntimeException {
    private final ErrorType error;
    private final int code;
    private final String detail;

    public BroadcastException(String source, ErrorType error, int code, String detail, boolean isFatal) {
        super(source + ": " + detail);
        this.error = error;
        this.code = code;
        this.detail = detail;
    }

    public ErrorType getError() { return error; }
    public int getCode() { return code; }
    public String getDetail() { return detail; }
}
