/*
 * Implements DataStore by giving each new ReadUseCase or WriteUseCase the same options and
 * backend. It returns its own cache map and removes keys through the PrefStore backend.
 */
package app.store

import app.cache.CacheEntry
import app.prefs.PrefStore
import app.usecase.ReadUseCase
import app.usecase.WriteUseCase
import cachex.worker.CacheWorkers

class DataStoreImpl(
    var backend: PrefStore,
    var options: CacheWorkers
) : DataStore {

    /**
     * getCache returns this map itself, so changes callers make to it land here.
     */
    private val cache = HashMap<String, CacheEntry>()

    /**
     * Each call builds a new use case, and T is not checked against what the backend holds.
     */
    override fun <T : Any> createListStore(): ReadUseCase<T> = ReadUseCase(options, backend)
    override fun <T : Any> createMapStore(): WriteUseCase<T> = WriteUseCase(options, backend)

    override fun getCache(): HashMap<String, CacheEntry> = cache

    /**
     * Only the backend entry is removed; the cache map returned by getCache is left as is.
     */
    override fun remove(key: String) {
        backend.removeKey(key)
    }
}
