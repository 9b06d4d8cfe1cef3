package in.quaralix.prep.data.eventbus;

/** Selects a podcast episode: its length text (as its row shows it), its audio url, and its title. */
public class PodcastContoller {
    private final String title;
    public final String url;
    public final String duration;

    public PodcastContoller(String duration, String url, String title) {
        this.title = title;
        this.url = url;
        this.duration = duration;
    }

    public String getTitle() {
        return title;
    }
}
