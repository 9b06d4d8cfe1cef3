// Stand-in for the Amazon IVS player SDK's TextMetadataCue (not served): a cue carrying text metadata.
package com.amazonaws.ivs.player;

public class TextMetadataCue extends Cue {
    public String text;
}
