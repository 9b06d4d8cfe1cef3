/*
 * Offers one shared main-thread scope whose SupervisorJob stops a failed child from cancelling its
 * siblings.
 */
package app.common

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** Process-wide coroutine scopes. */
object DispatcherScopes {
    val mainScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
}
