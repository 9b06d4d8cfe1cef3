package app.context;

import media.PlayedItem;

/**
 * Callbacks for playback progress of an item and for play/pause changes.
 */
public interface PlaybackListener {
    void onItemProgress(PlayedItem lastPlayedItem, String contentType, long totalDuration, int startTime, int duration);

    void onPlayingChanged(boolean isPlaying);
}
