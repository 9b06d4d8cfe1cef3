/*
 * Exception carrying a non-null message, forwarded to AppException as is.
 */
package errors

class MessageException(
    override val message: String
) : AppException(
    message
)
