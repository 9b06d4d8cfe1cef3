package events

/**
 * Data class, so instances with equal logOutEvent flags are equal.
 */
data class RatingCardRefreshVisiblity(
    val logOutEvent: Boolean
)
