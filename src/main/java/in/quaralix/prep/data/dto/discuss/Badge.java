package in.quaralix.prep.data.dto.discuss;

/** A member's forum badge: its name, level (1-9) and the name of the next one. */
public class Badge {
    private String badge;
    private Integer level;
    private String nextbadge;

    public String getBadge() { return badge; }
    public Integer getLevel() { return level; }
    public String getNextbadge() { return nextbadge; }
}
