// Stand-in for the Amazon IVS broadcast SDK's StageStream (com.amazonaws:ivs-broadcast, not served): one audio or video stream of
// a participant, its device and mute state. Statistics from the stage go to the stats callback set on it.
package com.amazonaws.ivs.broadcast;

import java.util.List;
import java.util.Map;

public abstract class StageStream {
    public enum Type { AUDIO, VIDEO }

    /** Told when the stream is muted or unmuted. */
    public interface Listener {
        void onMutedChanged(boolean muted);
    }

    /** Given the audio level (peak and rms, in dBFS) each time statistics arrive. */
    public interface StatsCallback {
        void onStats(float peak, float rms);
    }

    private final Device device;
    private final Type streamType;
    protected long handle;
    private boolean muted;
    private Listener listener;
    private StatsCallback statsCallback;

    protected StageStream(Device device, Type streamType) {
        this.device = device;
        this.streamType = streamType;
    }

    public Device getDevice() { return device; }

    public Type getStreamType() { return streamType; }

    public boolean getMuted() { return muted; }

    public void setListener(Listener listener) { this.listener = listener; }

    public void setStatsCallback(StatsCallback callback) { this.statsCallback = callback; }

    void setHandle(long handle) { this.handle = handle; }

    void setMutedInternal(boolean muted) {
        boolean changed = this.muted != muted;
        this.muted = muted;
        if (changed && listener != null) listener.onMutedChanged(muted);
    }

    void processLocalAudioStats(LocalAudioStats stats) {
        if (statsCallback != null) statsCallback.onStats(stats.peak, stats.rms);
    }

    void processRemoteAudioStats(RemoteAudioStats stats) {
        if (statsCallback != null) statsCallback.onStats(stats.peak, stats.rms);
    }

    void processLocalVideoStats(List<LocalVideoStats> stats) {}

    void processRemoteVideoStats(RemoteVideoStats stats) {}

    void processRTCStats(Map<String, Map<String, String>> stats) {}
}
