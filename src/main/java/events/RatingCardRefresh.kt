/*
 * Value-compared payload holding one Boolean named logOutEvent.
 */
package events

data class RatingCardRefresh(
    val logOutEvent: Boolean
)
