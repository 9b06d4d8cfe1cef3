// Stand-in for the Amazon IVS broadcast SDK's ParticipantInfo (com.amazonaws:ivs-broadcast, not served): who a participant is,
// whether it is the local one, and what it may do on the stage.
package com.amazonaws.ivs.broadcast;

import java.util.EnumSet;
import java.util.Set;

public class ParticipantInfo {
    public enum Capabilities { PUBLISH, SUBSCRIBE }

    public final String participantId;
    public final boolean isLocal;
    public final Set<Capabilities> capabilities;

    public ParticipantInfo(String participantId, boolean isLocal, Set<Capabilities> capabilities) {
        this.participantId = participantId;
        this.isLocal = isLocal;
        this.capabilities = capabilities == null ? EnumSet.noneOf(Capabilities.class) : capabilities;
    }
}
