package in.quaralix.prep.data.eventbus;

/** A home banner's click: the section it belongs to, the list position and type it opens, its link. */
public class BannerInfo {
    public final String sectionName;
    public final String tabName;
    public final int position;
    public final int type;
    public final String url;

    public BannerInfo(String sectionName, String tabName, int position, int type, String url) {
        this.sectionName = sectionName;
        this.tabName = tabName;
        this.position = position;
        this.type = type;
        this.url = url;
    }

    public String getSectionName() {
        return sectionName;
    }
}
