/*
 * Fetches dynamic home data from the same fixed endpoint as the home data call, and adds the
 * literal "prepapp" to the token, version, device id and timeout values read from
 * AppUtils2.appConstants.
 */
package `in`.quaralix.prep.data.remote

import app.dialogs.AppUtils2
import `in`.quaralix.prep.data.remote.service.QuaralixService
import retrofit2.Response

suspend fun requestHomeDynamicDataResponse(
    service: QuaralixService,
    remoteData: RemoteData
) : Response<*> {

    // The elvis checks run in argument order, so a missing value throws NullPointerException and
    // no request is sent.
    return service.fetchHomeDynamicData(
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
        "prepapp",
        AppUtils2.appConstants?.REQUEST_TIMEOUT
            ?: throw NullPointerException()
    )
}
