package in.quaralix.prep.data.dto.test;

/** One section of a test, under its name (the key shown in the section list). */
public class SectionKeyValue {
    private final String key;

    public SectionKeyValue(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
