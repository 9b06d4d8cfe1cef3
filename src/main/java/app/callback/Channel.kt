/*
 * A messaging contract to send messages, raise events, make requests answered through a Callback,
 * register callbacks, toggle activity and report status.
 */
package app.callback

interface Channel {
    fun sendMessage (message: String)

    fun notifyEvent(id : String,
                    priority : String,
                    oneShot : Boolean,
                    category : Int)

    fun request(message : String, callback : Callback<Any>)

    fun register (callback: Callback<Any>)

    fun setActive (state: Boolean)

    fun getStatus (): String
}
