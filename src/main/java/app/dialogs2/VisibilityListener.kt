/*
 * Two callbacks that tell a listener something was shown or hidden.
 */
package app.dialogs2

interface VisibilityListener {
    fun onShow()
    fun onHide()
}
