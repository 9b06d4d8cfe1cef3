package app.defaults

/** The type of the shared default counter in [Defaults]. */
interface Counter
