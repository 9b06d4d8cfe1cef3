/*
 * Fetches home data from a fixed endpoint through the service, sending a uauth string built from
 * the token plus the app version, device id and request timeout taken from AppUtils2.appConstants
 * for remoteData.
 */
package `in`.quaralix.prep.data.remote

import app.dialogs.AppUtils2
import `in`.quaralix.prep.data.remote.service.QuaralixService
import retrofit2.Response

suspend fun requestHomeDataResponse(
    service: QuaralixService,
    remoteData: RemoteData
) : Response<*> {

    // If any of the elvis-checked values is null, a NullPointerException is thrown before
    // fetchHomeData is called.
    return service.fetchHomeData(
        "https://u1.example/android/start-v16.cgi",
        "uauth=${AppUtils2.appConstants?.token(remoteData)}",
        AppUtils2.appConstants?.getAppVersion(remoteData)
            ?: throw NullPointerException(),
        AppUtils2.appConstants?.deviceId(remoteData)
            ?: throw NullPointerException(),
        AppUtils2.appConstants?.getAppVersion(remoteData)
            ?: throw NullPointerException(),
        AppUtils2.appConstants?.REQUEST_TIMEOUT
            ?: throw NullPointerException(),
        AppUtils2.appConstants?.REQUEST_TIMEOUT
            ?: throw NullPointerException()
    )
}
