package app.dialogs

/**
 * Receives the choices of the test dialogs (confirm, submit): the positive or negative button, the
 * cancel of a data-load prompt, and the submit action code (1-4 from the submit dialog, 3 or 6 from
 * a section confirm).
 */
interface TestActionListener {
    fun onPositiveClick()
    fun onNegativeClick()
    fun onDataLoadCancel()
    fun onSubmitAction(action: Int)
}
