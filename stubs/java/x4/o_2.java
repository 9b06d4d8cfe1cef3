// Stand-in for the downloader library (Justson Downloader, JitPack only): the "extra" that describes one download.
package x4;

public class o_2 {
    /** The URL to fetch. */
    public String E;
}
