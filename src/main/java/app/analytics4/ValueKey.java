package app.analytics4;

/** A named configuration value with the default that holds while nothing else is set. */
public final class ValueKey<T> {
    public final String name;
    public final T defaultValue;

    public ValueKey(String name, T defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }
}
