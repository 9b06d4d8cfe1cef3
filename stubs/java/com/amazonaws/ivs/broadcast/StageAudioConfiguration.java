// Stand-in for the Amazon IVS broadcast SDK's StageAudioConfiguration (com.amazonaws:ivs-broadcast, not served): audio settings of
// a local stream, all defaults here.
package com.amazonaws.ivs.broadcast;

public class StageAudioConfiguration {
}
