package app.dialogs

/**
 * One process-wide holder, so every snackbar shown through SnackbarUtils updates the same count.
 */
object SnackbarCounterRegistry {
    // number of snackbars currently shown
    val globalCounter = AtomicCounter(name = "GLOBAL")
}
