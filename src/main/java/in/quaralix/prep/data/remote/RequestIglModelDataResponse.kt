/*
 * Requests data from a caller-given URL through getIglData, using token, version, device id and
 * timeout values from AppUtils2.appConstants that are resolved against App.getAppContext() instead
 * of a RemoteData.
 */
package `in`.quaralix.prep.data.remote

import app.dialogs.AppUtils2
import `in`.quaralix.prep.App
import `in`.quaralix.prep.data.remote.service.QuaralixService
import retrofit2.Response

suspend fun requestIglModelDataResponse(
    service: QuaralixService,
    url: String
): Response<*> {
    // A null version, device id or timeout throws NullPointerException before the call.
    return service.getIglData(
        url,
        "uauth=${AppUtils2.appConstants?.token(App.getAppContext())}",
        AppUtils2.appConstants?.getAppVersion(App.getAppContext())
            ?: throw NullPointerException(),
        AppUtils2.appConstants?.deviceId(App.getAppContext())
            ?: throw NullPointerException(),
        AppUtils2.appConstants?.REQUEST_TIMEOUT
            ?: throw NullPointerException()
    )
}
