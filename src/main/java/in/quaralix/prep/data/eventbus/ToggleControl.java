package in.quaralix.prep.data.eventbus;

/** The podcast service's play state: playing or not, the episode's url, and whether it is buffering. */
public class ToggleControl {
    public final boolean playing;
    public final String url;
    private final boolean buffering;

    public ToggleControl(boolean playing, String url, boolean buffering) {
        this.playing = playing;
        this.url = url;
        this.buffering = buffering;
    }

    public boolean isBuffering() {
        return buffering;
    }
}
