package app.analytics4;

/** The configuration keys the value suppliers read. */
public final class ValueKeys {
    public static final ValueKey<Long> LONG_KEY = new ValueKey<>("long_value", 0L);

    private ValueKeys() {
    }
}
