package cache

/** The cache entry point under another package name. */
typealias CacheX = cachex.CacheX
