package in.quaralix.prep.data.dto.analytics;

/**
 * Event from an analytics page: scroll the host "up" or "down" by a height, or move its pager
 * "left" or "right" of a page.
 */
public class ScrollAnalyticsModel {
    public final String direction;
    public final int currentPosition;

    public ScrollAnalyticsModel(String direction, int currentPosition) {
        this.direction = direction;
        this.currentPosition = currentPosition;
    }
}
