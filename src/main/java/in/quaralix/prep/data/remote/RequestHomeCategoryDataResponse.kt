/*
 * Fetches home category data for the given type through the service, sending a uauth string built
 * from the token plus the app version, device id and request timeout read from
 * AppUtils2.appConstants for remoteData.
 */
package `in`.quaralix.prep.data.remote

import app.dialogs.AppUtils2
import `in`.quaralix.prep.data.remote.service.QuaralixService
import retrofit2.Response

suspend fun requestHomeCategoryDataResponse(
    service: QuaralixService,
    type: String,
    remoteData: RemoteData
) : Response<*> {
    // Arguments are evaluated in order, so a null version, device id or timeout throws
    // NullPointerException before fetchHomeCategoryData is called.
    return service.fetchHomeCategoryData(
        type,
        "uauth=${AppUtils2.appConstants?.token(remoteData)}",
        AppUtils2.appConstants?.getAppVersion(remoteData)
            ?: throw NullPointerException(),
        AppUtils2.appConstants?.deviceId(remoteData)
            ?: throw NullPointerException(),
        AppUtils2.appConstants?.getAppVersion(remoteData)
            ?: throw NullPointerException(),
        AppUtils2.appConstants?.REQUEST_TIMEOUT
            ?: throw NullPointerException()
    )
}
