/*
 * Value-compared payload holding one Int named type.
 */
package events

data class CommonRefreshEvent(
    val type: Int
)
