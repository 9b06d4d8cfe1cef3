// Stand-in for the Amazon IVS broadcast SDK's AudioLocalStageStream (com.amazonaws:ivs-broadcast, not served): the audio of a
// microphone of this phone.
package com.amazonaws.ivs.broadcast;

public class AudioLocalStageStream extends LocalStageStream {
    public AudioLocalStageStream(Device microphone) {
        super(microphone, Type.AUDIO);
    }
}
