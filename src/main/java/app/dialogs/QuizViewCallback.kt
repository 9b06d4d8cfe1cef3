/*
 * Callbacks for data loaded, cancel, dismiss and an integer progress value.
 */
package app.dialogs

interface QuizViewCallback {
    fun onDataLoaded()
    fun onCancel()

    fun onDismiss2()

    fun onProgressChanged2(timeFracUsed: Int)
}
