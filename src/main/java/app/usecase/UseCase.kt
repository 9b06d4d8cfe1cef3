/*
 * A base for background operations: get runs doWork on the IO dispatcher in GlobalScope and
 * delivers its Either to onResult on the Main dispatcher, outside any lifecycle.
 */
package app.usecase

import app.either.Either
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

abstract class UseCase<out Type, in Params> where Type : Any {

    abstract suspend fun doWork(params: Params): Either<Exception, Type>

    operator fun get(params: Params, onResult: (Either<Exception, Type>) -> Unit) {
        val job = GlobalScope.async(Dispatchers.IO) { doWork(params) }
        GlobalScope.launch(Dispatchers.Main) { onResult(job.await()) }
    }
}
