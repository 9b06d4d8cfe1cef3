package dialogs

/** The dialog-result listener under another package name. */
typealias DialogResultListener = app.dialogs.DialogResultListener
