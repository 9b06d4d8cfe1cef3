/*
 * Exception whose non-null message is passed to AppException unchanged.
 */
package errors

class DetailedException(
    override val message: String
) : AppException(
    message
)
