// Stand-in for the Amazon IVS broadcast SDK's StageRenderer (com.amazonaws:ivs-broadcast, not served): receives the stage's events.
package com.amazonaws.ivs.broadcast;

import java.util.List;

public interface StageRenderer {
    void onError(BroadcastException exception);

    void onConnectionStateChanged(Stage stage, Stage.ConnectionState state, BroadcastException exception);

    void onParticipantJoined(Stage stage, ParticipantInfo participantInfo);

    void onParticipantLeft(Stage stage, ParticipantInfo participantInfo);

    void onParticipantPublishStateChanged(Stage stage, ParticipantInfo participantInfo, Stage.PublishState state);

    void onParticipantSubscribeStateChanged(Stage stage, ParticipantInfo participantInfo, Stage.SubscribeState state);

    void onStreamsAdded(Stage stage, ParticipantInfo participantInfo, List<StageStream> streams);

    void onStreamsRemoved(Stage stage, ParticipantInfo participantInfo, List<StageStream> streams);

    void onStreamsMutedChanged(Stage stage, ParticipantInfo participantInfo, List<StageStream> streams);
}
