package oq

import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi
import kotlinx.coroutines.flow.MutableSharedFlow

/** kotlinx.coroutines.flow.MutableSharedFlow under its R8 name, with d = emit. */
@OptIn(ExperimentalForInheritanceCoroutinesApi::class)
interface l_2<T> : MutableSharedFlow<T> {
    suspend fun d(value: T) = emit(value)
}
