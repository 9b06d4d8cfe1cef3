// Stand-in for the Amazon IVS broadcast SDK's Platform (com.amazonaws:ivs-broadcast, not served): the SDK's native library
// can't be had here, so there is nothing to load.
package com.amazonaws.ivs.broadcast;

public final class Platform {
    private Platform() {}

    public static void loadBroadcastLibrary() {}
}
