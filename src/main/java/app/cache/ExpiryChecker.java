/*
 * Decides whether a cache entry is stale by comparing its timestamp plus ttl, both in seconds,
 * with the system clock. An entry whose value is null or empty always counts as expired.
 * getInstance lazily builds one shared checker and creates the shared TimeSource first if none
 * exists.
 */
package app.cache;

import android.text.TextUtils;

import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import timing.TimeSource;

/**
 * Utility to check validity of CacheEntries
 */
public final class ExpiryChecker {
    public static ExpiryChecker instance;

    public final TimeSource store;

    public static final Pattern SESSION_ID_PATTERN = Pattern.compile("\\AA[\\w-]{38}\\z");

    public ExpiryChecker(TimeSource store) {
        this.store = store;
    }

    public static ExpiryChecker getInstance() {
        if (TimeSource.instance == null) {
            TimeSource.instance = new TimeSource();
        }
        TimeSource store = TimeSource.instance;
        if (instance == null) {
            instance = new ExpiryChecker(store);
        }
        return instance;
    }

    public long nowMillis() {
        // The store is only null-checked here; the time itself comes from
        // System.currentTimeMillis.
        Objects.requireNonNull(store);
        return System.currentTimeMillis();
    }

    public long nowSeconds() {
       return TimeUnit.MILLISECONDS.toSeconds(nowMillis());
    }

    public static final long ONE_HOUR_SECONDS = TimeUnit.HOURS.toSeconds(1);

    public  boolean isExpired(CacheEntry entry) {
        if (TextUtils.isEmpty(entry.getValue())) {
            return true;
        } else {
            long ttl = entry.getTtl();
            long timestampSeconds = entry.getTimestamp();

            // Entries expire an hour early. For example, timestamp 1000 with ttl 7200 gives 8200,
            // and at now 5000 the right side is 8600, so the entry already counts as expired.
            return timestampSeconds + ttl < nowSeconds() + ONE_HOUR_SECONDS;
        }
    }
}
