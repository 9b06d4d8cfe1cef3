// Stand-in for the Amazon IVS broadcast SDK's AudioStageStream (com.amazonaws:ivs-broadcast, not served): the audio of a remote
// participant.
package com.amazonaws.ivs.broadcast;

public class AudioStageStream extends StageStream {
    public AudioStageStream(Device device) {
        super(device, Type.AUDIO);
    }
}
