/*
 * Carries an immutable snapshot of podcast playback and formats its elapsed position for display.
 */
package in.quaralix.prep.data.eventbus;

import java.util.Locale;

/** The podcast player's progress: percent played, state, position and length in ms, title. */
public class PlayerInfos {
    public final float percentage;
    public final boolean isPlaying;
    public final boolean isEnded;
    public final long currentTime;
    public final long totalTime;
    public final String title;

    public PlayerInfos(float percentage, boolean isPlaying, boolean isEnded, long currentTime, long totalTime, String title) {
        this.percentage = percentage;
        this.isPlaying = isPlaying;
        this.isEnded = isEnded;
        this.currentTime = currentTime;
        this.totalTime = totalTime;
        this.title = title;
    }

    /** The position played, "mm:ss". */
    public String getPlayingString() {
        // A negative position clamps to zero, and integer division drops the milliseconds, so
        // 125999 ms gives 125 s.
        long seconds = Math.max(0, currentTime) / 1000;
        // Locale.US keeps the digits ASCII; minutes never wrap into hours, so 3725 s prints
        // "62:05".
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
