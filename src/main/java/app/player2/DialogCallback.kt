package app.player2

/** Told when the user confirms a dialog, or picks another row of a choice dialog. */
interface DialogCallback {
    fun onConfirm()

    fun onPositionSelected(position: Int)
}
