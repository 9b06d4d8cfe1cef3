// Stand-in for the Amazon IVS broadcast SDK's StageConfiguration (com.amazonaws:ivs-broadcast, not served): the stage's settings,
// all defaults here.
package com.amazonaws.ivs.broadcast;

public class StageConfiguration {
}
