/*
 * Holds one nullable shared LazyInstanceHolder, which AppConstants fills once under a lock.
 */
package app.dialogs

internal class LazyInstanceHolder {
    companion object {
        var instance: LazyInstanceHolder? = null
    }
}
