package in.quaralix.prep.data.eventbus;

/** The podcast service's play state: playing (buffering) or not, the episode's url, service running. */
public class ToggleControl {
    private final boolean buffering;
    public final String url;
    public final boolean serviceActive;

    public ToggleControl(boolean buffering, String url, boolean serviceActive) {
        this.buffering = buffering;
        this.url = url;
        this.serviceActive = serviceActive;
    }

    public boolean isBuffering() {
        return buffering;
    }
}
