package in.quaralix.prep.data.eventbus;

/** Selects a podcast episode: its title, its audio url, and its length text. */
public class PodcastContoller {
    private final String title;
    public final String url;
    public final String duration;

    public PodcastContoller(String title, String url, String duration) {
        this.title = title;
        this.url = url;
        this.duration = duration;
    }

    public String getTitle() {
        return title;
    }
}
