// Stand-in for the Amazon IVS player SDK's Quality (not served): a named rendition of a stream.
package com.amazonaws.ivs.player;

public class Quality {
    private final String name;

    public Quality(String name) { this.name = name; }
    public String getName() { return name; }
}
