package app.dialogs

/**
 * Only the first consume() returns the content; later calls return null, so a re-delivered event
 * is handled once.
 */
open class Event<out T>(private val content: T) {
    var consumed = false
        private set // Allow external read but not write

    fun consume(): T? {
        return if (consumed) {
            null
        } else {
            consumed = true
            content
        }
    }

    fun getContentIfNotHandled(): T? = consume()

    /** The content, whether or not it was consumed. */
    fun peekContent(): T = content
}
