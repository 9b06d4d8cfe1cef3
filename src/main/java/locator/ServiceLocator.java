package locator;

import app.analytics4.ValueKeys;

/** Gives the value suppliers the configuration in force: holder.current() is that set. */
public final class ServiceLocator {
    public static final ServiceLocator holder = new ServiceLocator();

    private final Config config = new Config();

    public Config current() {
        return config;
    }

    /** Nothing overrides the keys in this app, so each value is its key's default. */
    public static final class Config {
        public long getValue() {
            return ValueKeys.LONG_KEY.defaultValue;
        }
    }
}
