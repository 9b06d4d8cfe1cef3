// Stand-in for the Amazon IVS broadcast SDK's AnalyticsStageRenderer (com.amazonaws:ivs-broadcast, not served): a renderer that
// also receives analytics events.
package com.amazonaws.ivs.broadcast;

public interface AnalyticsStageRenderer extends StageRenderer {
    void onAnalyticsEvent(String name, String properties);
}
