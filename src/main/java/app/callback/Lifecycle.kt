/*
 * Callbacks for visibility changes and for start.
 */
package app.callback

interface Lifecycle {
    fun onVisibilityChanged (visible: Boolean)
    fun onStart ()
}
