package app.dialogs

/** The app's constants under the name some screens use. */
typealias AppPrefs = AppConstants
