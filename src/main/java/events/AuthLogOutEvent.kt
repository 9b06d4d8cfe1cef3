/*
 * Value-compared payload holding a single Boolean logOutEvent flag.
 */
package events

data class AuthLogOutEvent(
    val logOutEvent: Boolean
)
