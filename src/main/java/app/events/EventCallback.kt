/*
 * A single-method callback that receives an event payload of any non-null type.
 */
package app.events

interface EventCallback {
    fun onEvent(data: Any)
}
