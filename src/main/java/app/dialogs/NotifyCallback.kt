/*
 * Single callback reporting a clicked item's string together with its position.
 */
package app.dialogs

interface NotifyCallback {
    fun onItemClicked(item: String,position: Int)
}
