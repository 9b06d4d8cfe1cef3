// Stand-in for the Amazon IVS broadcast SDK's Releasable (com.amazonaws:ivs-broadcast, not served): an object holding resources to release.
package com.amazonaws.ivs.broadcast;

public interface Releasable {
    void release();
}
