/*
 * Callbacks for an item's check state by position, and for selecting any data.
 */
package app.dialogs

interface ItemCallback {
    fun onItemUpdated(itemPosition: Int, isChecked: Boolean)

    fun onItemSelected(selectedItemData: Any)
}
