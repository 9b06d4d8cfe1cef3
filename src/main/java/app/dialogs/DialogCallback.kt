/*
 * Callback pair: report a saved result's path and file name, then dismiss.
 */
package app.dialogs

interface DialogCallback {
    fun onResultSaved(path: String, fileName: String)
    fun dismiss()
}
