/*
 * Saves the install referrer string to the Installconstant shared preferences once the referrer
 * service answers, and ends the client connection in each case it handles. The client comes from
 * the App passed in, so with a null app every step is a no-op. On OK it reads the referrer,
 * commits it under installreef, then ends the connection. If any of that throws, it still tries to
 * end the connection. The unavailable, unsupported and disconnected outcomes only end the
 * connection and swallow any exception.
 */
package app.di4

import android.content.Context
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import `in`.quaralix.prep.App

class InstallReferrerListener(private val app: App?) : InstallReferrerStateListener {

    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        // Any response code other than these three falls through the when and does nothing.
        when (responseCode) {
            InstallReferrerClient.InstallReferrerResponse.OK -> {
                try {
                    val client = app?.installReferrerClient
                    val referrer = client?.installReferrer?.installReferrer
                    // A null referrer is stored as the text "null" by the
                    // string template.
                    val prefs = app?.applicationContext?.getSharedPreferences("Installconstant", Context.MODE_PRIVATE)
                    // commit writes synchronously on the thread that delivers this callback, and
                    // its result is ignored.
                    prefs?.edit()?.putString("installreef", "$referrer")?.commit()
                    app?.installReferrerClient?.endConnection()
                } catch (e: Exception) {
                    try {
                        app?.installReferrerClient?.endConnection()
                    } catch (e2: Exception) {
                    }
                }
            }

            InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE -> {
                try {
                    app?.installReferrerClient?.endConnection()
                } catch (e: Exception) {
                }
                try {
                    app?.installReferrerClient?.endConnection()
                } catch (e: Exception) {
                }
            }

            InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> {
                try {
                    app?.installReferrerClient?.endConnection()
                } catch (e: Exception) {
                }
            }
        }
    }

    override fun onInstallReferrerServiceDisconnected() {
        try {
            app?.installReferrerClient?.endConnection()
        } catch (e: Exception) {
        }
    }
}
