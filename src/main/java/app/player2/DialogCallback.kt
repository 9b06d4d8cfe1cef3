package app.player2

/** Told when the user confirms a dialog. */
interface DialogCallback {
    fun onConfirm()
}
