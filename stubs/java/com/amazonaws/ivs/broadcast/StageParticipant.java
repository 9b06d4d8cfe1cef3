// Stand-in for the Amazon IVS broadcast SDK's StageParticipant (com.amazonaws:ivs-broadcast, not served): the stage's record of
// one participant, its streams and states.
package com.amazonaws.ivs.broadcast;

import java.util.ArrayList;
import java.util.List;

class StageParticipant {
    final ParticipantInfo info;
    final List<StageStream> streams = new ArrayList<>();
    Stage.SubscribeType desiredSubscribeType = Stage.SubscribeType.NONE;
    Stage.PublishState publishState = Stage.PublishState.NOT_PUBLISHED;
    Stage.SubscribeState subscribeState = Stage.SubscribeState.NOT_SUBSCRIBED;
    boolean audioMuted;
    boolean videoStopped;
    boolean hasReportedPublishStateAtLeastOnce;

    StageParticipant(ParticipantInfo info) {
        this.info = info;
    }

    boolean canPublish() { return info.capabilities.contains(ParticipantInfo.Capabilities.PUBLISH); }

    boolean canSubscribe() { return info.capabilities.contains(ParticipantInfo.Capabilities.SUBSCRIBE); }
}
