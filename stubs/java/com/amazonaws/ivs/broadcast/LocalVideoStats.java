// Stand-in for the Amazon IVS broadcast SDK's LocalVideoStats (com.amazonaws:ivs-broadcast, not served): the statistics the stage hands to a stream.
package com.amazonaws.ivs.broadcast;

public class LocalVideoStats {
}
