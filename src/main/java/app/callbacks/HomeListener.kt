/*
 * Callback contract for receiving an item list, events and error messages.
 */
package app.callbacks

// Callback Interfaces
interface HomeListener {
    fun setItems(list: List<Any>?)
    fun getScreenName(): String?
    fun onEvent(event: Any)
    fun onError2(msg: String?)


}
