package utils

/** The test dialogs' listener under another package name. */
typealias TestActionListener = app.dialogs.TestActionListener
