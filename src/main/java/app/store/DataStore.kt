/*
 * Declares a store that hands out read and write use cases, exposes its cache map and removes
 * entries by key.
 */
package app.store

import app.cache.CacheEntry
import app.usecase.ReadUseCase
import app.usecase.WriteUseCase

interface DataStore {
    fun <T : Any> createListStore(): ReadUseCase<T>
    fun <T : Any> createMapStore(): WriteUseCase<T>

    fun getCache(): HashMap<String, CacheEntry>

    fun remove(key: String)
}
