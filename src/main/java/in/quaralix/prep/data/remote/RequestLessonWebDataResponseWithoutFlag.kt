/*
 * Matches requestLessonWebDataResponse except that getWebData receives false for its boolean
 * argument, while the URL, token, version, device id and timeout are passed the same way.
 */
package `in`.quaralix.prep.data.remote

import app.dialogs.AppUtils2
import `in`.quaralix.prep.data.remote.service.QuaralixService
import retrofit2.Response

suspend fun requestLessonWebDataResponseWithoutFlag(
    service: QuaralixService,
    url: String,
    remoteData: RemoteData
) : Response<*> {

    // Null values throw NullPointerException before the call.
    return service.getWebData(
        url,
        false,
        "uauth=${AppUtils2.appConstants?.token(remoteData)}",
        AppUtils2.appConstants?.getAppVersion(remoteData)
            ?: throw NullPointerException(),
        AppUtils2.appConstants?.deviceId(remoteData)
            ?: throw NullPointerException(),
        AppUtils2.appConstants?.REQUEST_TIMEOUT
            ?: throw NullPointerException(),
    )
}
