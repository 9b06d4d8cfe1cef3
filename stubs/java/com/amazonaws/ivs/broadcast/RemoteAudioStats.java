// Stand-in for the Amazon IVS broadcast SDK's RemoteAudioStats (com.amazonaws:ivs-broadcast, not served): an audio level the stage hands to a stream.
package com.amazonaws.ivs.broadcast;

public class RemoteAudioStats {
    public final float peak;
    public final float rms;

    public RemoteAudioStats(float peak, float rms) {
        this.peak = peak;
        this.rms = rms;
    }
}
