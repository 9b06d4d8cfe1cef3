package `in`.quaralix.prep.data

import android.content.Context

/** Hands the application context to the data layer. */
class ContextModule(val context: Context)
