// Stand-in for the Amazon IVS broadcast SDK's TypedLambda (com.amazonaws:ivs-broadcast, not served): a callback given one value.
package com.amazonaws.ivs.broadcast;

public interface TypedLambda<T> {
    void op_3(T value);
}
