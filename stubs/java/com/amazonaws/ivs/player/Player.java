// Stand-in for the Amazon IVS player SDK's Player (com.amazonaws:ivs-player, not served): a video streaming host
// that decodes nothing; it keeps the URL, state, position and quality and reports state changes to its listeners.
package com.amazonaws.ivs.player;

import android.content.Context;
import android.net.Uri;
import android.view.Surface;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class Player {
    public enum State { IDLE, READY, BUFFERING, PLAYING, ENDED }

    public abstract static class Listener {
        public abstract void onAnalyticsEvent(String eventName, String jsonData);
        public abstract void onCue(Cue cue);
        public abstract void onDurationChanged(long duration);
        public abstract void onError(PlayerException exception);
        public abstract void onMetadata(String type, java.nio.ByteBuffer data);
        public abstract void onQualityChanged(Quality quality);
        public abstract void onRebuffering();
        public abstract void onSeekCompleted(long position);
        public abstract void onStateChanged(State state);
        public abstract void onVideoSizeChanged(int width, int height);
    }

    public static final class Factory {
        public static Player create(Context context) { return new Player(); }
    }

    private final List<Listener> listeners = new ArrayList<>();
    private State state = State.IDLE;
    private Uri uri;
    private long position;
    private Quality quality;

    public void addListener(Listener l) { listeners.add(l); }
    public void removeListener(Listener l) { listeners.remove(l); }

    private void setState(State s) {
        state = s;
        for (Listener l : new ArrayList<>(listeners)) l.onStateChanged(s);
    }

    /**
     * Load reports READY and a duration of -1 at once, with nothing fetched; the real player loads
     * the stream and reports its states as it goes.
     */
    public void load(Uri uri) {
        this.uri = uri;
        position = 0;
        setState(State.READY);
        for (Listener l : new ArrayList<>(listeners)) l.onDurationChanged(getDuration());
    }

    public void play() { if (uri != null) setState(State.PLAYING); }
    public void pause() { if (state == State.PLAYING) setState(State.READY); }
    public void release() { listeners.clear(); uri = null; state = State.IDLE; }

    public void seekTo(long ms) {
        position = Math.max(0, ms);
        for (Listener l : new ArrayList<>(listeners)) l.onSeekCompleted(position);
    }

    /**
     * Ignored in this stub, so no video is drawn, unlike the real player, which renders onto the
     * surface.
     */
    public void setSurface(Surface surface) {}
    public State getState() { return state; }
    public long getPosition() { return position; }
    public long getBufferedPosition() { return position; }
    /** No stream is decoded here, so the length is unknown (-1, as for a live stream). */
    public long getDuration() { return -1; }
    /**
     * The rate is ignored here.
     */
    public void setPlaybackRate(float rate) { }
    /**
     * Holds only the last quality passed to setQuality, not the stream's renditions.
     */
    public Set<Quality> getQualities() { return quality == null ? Collections.emptySet() : new LinkedHashSet<>(Collections.singleton(quality)); }
    public void setQuality(Quality q) { quality = q; }
    public void setAutoQualityMode(boolean auto) { }
}
