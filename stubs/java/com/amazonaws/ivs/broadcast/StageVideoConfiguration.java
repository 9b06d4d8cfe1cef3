// Stand-in for the Amazon IVS broadcast SDK's StageVideoConfiguration (com.amazonaws:ivs-broadcast, not served): video settings of
// a local stream, all defaults here.
package com.amazonaws.ivs.broadcast;

public class StageVideoConfiguration {
}
