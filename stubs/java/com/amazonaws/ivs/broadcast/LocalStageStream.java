// Stand-in for the Amazon IVS broadcast SDK's LocalStageStream (com.amazonaws:ivs-broadcast, not served): a stream from a device of
// this phone, with its mute state and configurations.
package com.amazonaws.ivs.broadcast;

public abstract class LocalStageStream extends StageStream {
    private StageVideoConfiguration videoConfiguration = new StageVideoConfiguration();
    private StageAudioConfiguration audioConfiguration = new StageAudioConfiguration();
    private ParticipantInfo participantInfo;

    protected LocalStageStream(Device device, Type streamType) {
        super(device, streamType);
    }

    public void setMuted(boolean muted) { setMutedInternal(muted); }

    public StageVideoConfiguration getVideoConfiguration() { return videoConfiguration; }

    public void setVideoConfiguration(StageVideoConfiguration configuration) { videoConfiguration = configuration; }

    public StageAudioConfiguration getAudioConfiguration() { return audioConfiguration; }

    public void setAudioConfiguration(StageAudioConfiguration configuration) { audioConfiguration = configuration; }


    void setParticipantInfo(ParticipantInfo info) { participantInfo = info; }
}
