/*
 * Writes one value under a key through CacheWorkers and the preference store. The key and data
 * must be non-null, and the Boolean result comes back in an Either.
 */
package app.usecase

import app.either.Either
import app.params.SingleParam
import app.prefs.PrefStore
import cachex.worker.CacheWorkers

class WriteUseCase<T : Any> (private val cacheWorker : CacheWorkers, private val preferenceStore : PrefStore)
    : UseCase<Boolean , SingleParam<T>>() {

    override suspend fun doWork(params: SingleParam<T>): Either<Exception, Boolean> {
        return cacheWorker.cacheSingle(params.key!!, params.data!!, preferenceStore)
    }
}
