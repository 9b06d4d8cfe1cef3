/*
 * Suspending contract for reading and writing one keyed object in a PrefStore, with failures
 * returned as Either.Left.
 */
package cachex.worker

import app.prefs.PrefStore
import app.either.Either

interface CacheWorkers {
    suspend fun <T : Any> getCacheSingle(key: String, clazz: Class<T>, prefStore: PrefStore): Either<Exception, T?>
    suspend fun <T : Any> cacheSingle(key: String, data: T, prefStore: PrefStore): Either<Exception, Boolean>
}
