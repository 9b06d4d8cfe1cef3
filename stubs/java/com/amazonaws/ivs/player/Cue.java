// Stand-in for the Amazon IVS player SDK's Cue (not served): a timed cue of a stream.
package com.amazonaws.ivs.player;

public class Cue {
}
