package app.dialogs

/** The screens' dialog-result listener under the name the screens implement. */
interface ResultActionCallback : DialogResultListener
