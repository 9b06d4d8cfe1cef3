package app.cache

/** A cached value with its time to live and the time it was stored, both in seconds. */
data class CacheEntry(val value: String?, val ttl: Long, val timestamp: Long)
