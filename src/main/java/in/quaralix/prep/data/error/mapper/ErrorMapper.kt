/*
 * Turns an error code into a resource message string, with a default for codes not listed.
 */
package `in`.quaralix.prep.data.error.mapper

import android.content.Context
import `in`.quaralix.prep.R

/** Maps the app's error codes (negative: client checks, positive: HTTP status) to their messages. */
class ErrorMapper(private val context: Context) {

    /**
     * The getter rebuilds the map on every read, so the strings follow the context's current
     * locale.
     */
    val errorsMap: Map<Int, String>
        get() = mapOf(
            -1 to context.getString(R.string.data_error_network),
            -101 to context.getString(R.string.data_error_password_empty),
            -105 to context.getString(R.string.data_error_email_invalid),
            -108 to context.getString(R.string.data_error_login_failed),
            -109 to context.getString(R.string.data_error_register_failed),
            -110 to context.getString(R.string.data_error_google_no_email),
            401 to context.getString(R.string.data_error_session),
        )

    /**
     * An unlisted code such as 500 falls through to the default message.
     */
    fun getErrorString(errorCode: Int): String =
        errorsMap[errorCode] ?: context.getString(R.string.data_error_default)
}
