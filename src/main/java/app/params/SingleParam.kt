/*
 * Pairs an optional string key with an optional value of covariant type T.
 */
package app.params

data class SingleParam<out T>(
        val key: String?,
        val data: T?
)
