/*
 * Declares twelve playback-related callbacks a host implements; two of them, onRequest and
 * onDownload, also carry a HomeListener for the reply, and the rest pass only strings, ints and
 * flags.
 */
package app.callbacks;

public interface PlaybackCallback {
    void onPlaybackStarted(String category, int position, boolean autoplay);
    void onPaused(String section);
    void onRenamed(String key, String name);
    void onRequest(String pid, String cid, HomeListener cb);
    void onProgress(String userid, int tid, String segment, boolean force);
    void onMuted(boolean muted);
    void onStateChanged(String source, int state, String friendly, boolean forced);
    void onPermissionsResult(int requestCode, String[] permissions, int grantResults);
    void onWarning(String msg);
    void onFinished(String uid);
    void onDownload(String pid, String cid, int md, HomeListener cb);
    void onComplete(String category, int position, String userid, boolean mobile, String username, boolean force);
}
