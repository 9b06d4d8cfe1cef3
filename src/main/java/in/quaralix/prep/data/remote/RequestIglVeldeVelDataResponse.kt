/*
 * Sends the caller's URL through getIglSubjectData, with the token, version, device id and timeout
 * read from AppUtils2.appConstants via App.getAppContext(), just as the model-data call does.
 */
package `in`.quaralix.prep.data.remote

import app.dialogs.AppUtils2
import `in`.quaralix.prep.App
import `in`.quaralix.prep.data.remote.service.QuaralixService
import retrofit2.Response

suspend fun requestIglVeldeVelDataResponse(
    service: QuaralixService,
    url: String
) : Response<*> {

    // If any of these values is null, a NullPointerException is thrown before the service is
    // reached.
    return service.getIglSubjectData(
        url,
        "uauth=${AppUtils2.appConstants?.token(App.getAppContext())}",
        AppUtils2.appConstants?.getAppVersion(App.getAppContext())
            ?: throw NullPointerException(),
        AppUtils2.appConstants?.deviceId(App.getAppContext())
            ?: throw NullPointerException(),
        AppUtils2.appConstants?.REQUEST_TIMEOUT
            ?: throw NullPointerException(),
    )
}
