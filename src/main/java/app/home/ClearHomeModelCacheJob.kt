/*
 * Removes one key from the CacheX data store, printing and swallowing any failure instead of
 * propagating it.
 */
package app.home

import cache.CacheX
import errors.MessageException
import `in`.quaralix.prep.ui.component.home.HomeViewModel

fun HomeViewModel.clearHomeModelCache(homeModelKey: String) {
    try {
        val cacheX = CacheX.instance
            ?: throw MessageException("CacheX not initialized properly. Make sure to initialize CacheX before accessing it's instance.")
        // A null dataStore throws here, and the catch below absorbs it.
        cacheX.dataStore!!.remove(homeModelKey)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
