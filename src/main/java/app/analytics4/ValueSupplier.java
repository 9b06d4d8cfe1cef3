package app.analytics4;

/** Hands out one configuration value each time it is asked (the flag suppliers merged into utility classes). */
public interface ValueSupplier {
    Object get();
}
