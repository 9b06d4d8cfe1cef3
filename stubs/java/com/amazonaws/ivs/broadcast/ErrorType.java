// Stand-in for the Amazon IVS broadcast SDK's ErrorType (com.amazonaws:ivs-broadcast, not served): the kinds of error the stage reports.
package com.amazonaws.ivs.broadcast;

public enum ErrorType {
    ERROR,
    ERROR_INVALID_PARAMETER,
    ERROR_INVALID_STATE,
    ERROR_WRONG_THREAD
}
