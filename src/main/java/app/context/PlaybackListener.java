/*
 * Callback contract through which playback reports progress for a played item and changes between
 * playing and paused.
 */
package app.context;

import com.google.android.exoplayer2.source.MediaSource;

public interface PlaybackListener {
    void onItemProgress(MediaSource lastPlayedItem, String contentType, long totalDuration, int startTime, int duration);

    void onPlayingChanged(boolean isPlaying);
}
