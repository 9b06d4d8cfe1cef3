package in.quaralix.prep.data.dto.analytics;

/** One gauge tile: its title, the value shown and its icon (a URL or a drawable name). */
public class GuageItemModel {
    public String title;
    public String value;
    public String icon;
}
