// Stand-in for the Amazon IVS player SDK's PlayerException (not served): an error code and message.
package com.amazonaws.ivs.player;

public class PlayerException extends Exception {
    private final int code;

    public PlayerException(String message, int code) { super(message); this.code = code; }
    public int getCode() { return code; }
    public String getErrorMessage() { return getMessage(); }
}
