// Stand-in for the Amazon IVS broadcast SDK's ImageStageStream (com.amazonaws:ivs-broadcast, not served): the video of a remote
// participant and the view that shows it.
package com.amazonaws.ivs.broadcast;

import android.view.View;

public class ImageStageStream extends StageStream {
    private final View preview;

    public ImageStageStream(Device device, View preview) {
        super(device, Type.VIDEO);
        this.preview = preview;
    }

    public View getPreview() { return preview; }
}
