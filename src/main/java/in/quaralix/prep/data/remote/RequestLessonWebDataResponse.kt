/*
 * Loads web content from a caller-given URL through getWebData with its boolean argument set to
 * true, plus the token, app version, device id and timeout from AppUtils2.appConstants for
 * remoteData.
 */
package `in`.quaralix.prep.data.remote

import app.dialogs.AppUtils2
import `in`.quaralix.prep.data.remote.service.QuaralixService
import retrofit2.Response

suspend fun requestLessonWebDataResponse(
    service: QuaralixService,
    url: String,
    remoteData: RemoteData
) : Response<*> {

    return service.getWebData(
        url,
        true,
        "uauth=${AppUtils2.appConstants?.token(remoteData)}",
        AppUtils2.appConstants?.getAppVersion(remoteData)
            ?: throw NullPointerException(),
        AppUtils2.appConstants?.deviceId(remoteData)
            ?: throw NullPointerException(),
        AppUtils2.appConstants?.REQUEST_TIMEOUT
            ?: throw NullPointerException(),
    )
}
