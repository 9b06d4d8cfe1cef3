/*
 * Wraps content with a mutable handled flag that EventObserver sets to true.
 */
package events

open class SingleEvent<T>(
    val content: T
) {

    var handled: Boolean = false

}
