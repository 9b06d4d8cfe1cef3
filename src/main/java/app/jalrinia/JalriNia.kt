/*
 * Holds process-wide state for sending events. init stores the dataset id, URL and access key in
 * credentials and resets transformedEvents to a new empty list, so both lateinit fields throw if
 * read before init has run. The object also exposes a mutable pending counter and two code lists
 * built through p.k.
 */
package app.jalrinia

import androidx.activity.p
import sdk.LoggingBehavior
import sdk.SdkConfig
import util.Logger

object JalriNia {

    lateinit var credentials: JalriNiaCredentials
    lateinit var transformedEvents: MutableList<Map<String, Any>>

    @JvmStatic
    fun init(datasetId: String, url: String, accessKey: String) {
        Logger.Companion
        SdkConfig.isLoggingBehaviorEnabled(LoggingBehavior.APP_EVENTS)
        credentials = JalriNiaCredentials(
            datasetID = datasetId,
            jalriNiaURL = url,
            accessKey = accessKey
        )
        transformedEvents = mutableListOf()
    }

    data class JalriNiaCredentials(
        val datasetID: String,
        val jalriNiaURL: String,
        val accessKey: String
    )

    @JvmField
    var pendingCount = 0

    @JvmField
    val SUCCESS_CODES = p.k(arrayOf(200, 202))
    @JvmField
    val RETRY_CODES = p.k(arrayOf(503, 504, 429))

}
