// Stand-in for the Amazon IVS broadcast SDK's ImageLocalStageStream (com.amazonaws:ivs-broadcast, not served): the video of a
// camera of this phone.
package com.amazonaws.ivs.broadcast;

public class ImageLocalStageStream extends LocalStageStream {
    public ImageLocalStageStream(Device camera) {
        super(camera, Type.VIDEO);
    }
}
