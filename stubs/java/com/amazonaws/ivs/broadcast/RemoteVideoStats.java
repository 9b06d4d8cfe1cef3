// Stand-in for the Amazon IVS broadcast SDK's RemoteVideoStats (com.amazonaws:ivs-broadcast, not served): the statistics the stage hands to a stream.
package com.amazonaws.ivs.broadcast;

public class RemoteVideoStats {
}
