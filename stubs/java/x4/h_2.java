// Stand-in for the downloader library (Justson Downloader, JitPack only): one download task and its flags.
package x4;

public class h_2 extends o_2 {
    /** Show a notification (kept for callers; nothing is shown here). */
    public boolean b0;
    /** Report progress quickly (kept for callers). */
    public boolean y;
    /** Parallel download (kept for callers). */
    public boolean z;
}
