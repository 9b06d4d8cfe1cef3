package in.quaralix.prep.data.dto.test;

/** Tells the question pages that the test was rebuilt (from the cache) and which page is current. */
public class ReloadOldInstance {
    private final boolean reload;
    private final int position;

    public ReloadOldInstance(boolean reload, int position) {
        this.reload = reload;
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
