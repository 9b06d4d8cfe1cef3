/*
 * Value-compared payload holding one Boolean named logOutEvent.
 */
package events

data class RatingCardRefreshVisibility(
    val logOutEvent: Boolean
)
