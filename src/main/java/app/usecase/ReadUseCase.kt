/*
 * Reads one cached value of type T for a TypedKey through CacheWorkers and the preference store.
 * The key's clazz must be non-null.
 */
package app.usecase

import app.either.Either
import app.params.TypedKey
import app.prefs.PrefStore
import cachex.worker.CacheWorkers

class ReadUseCase<T : Any> (private val cacheWorker : CacheWorkers, private val preferenceStore : PrefStore)
    : UseCase<T , TypedKey<T>>() {

    override suspend fun doWork(params: TypedKey<T>): Either<Exception, T> {
        return cacheWorker.getCacheSingle (params.key, params.clazz!!, preferenceStore) as Either<Exception, T>
    }
}
