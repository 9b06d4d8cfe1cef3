/*
 * Pairs a required, non-null context holder with a mutable timestamp that starts at zero until
 * callers set it.
 */
package app.analytics4;

import common.ContextHolder;

import java.util.Objects;

public final class TimestampedSource {
    public final ContextHolder source;
    public long timestamp;

    public TimestampedSource(ContextHolder contextHolder) {
        Objects.requireNonNull(contextHolder, "null reference");
        this.source = contextHolder;
    }
}
