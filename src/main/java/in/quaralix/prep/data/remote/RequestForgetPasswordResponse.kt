/*
 * Sends the forget-password request through the service with the caller's params map and the
 * request timeout read from AppUtils2.appConstants.
 */
package `in`.quaralix.prep.data.remote

import app.dialogs.AppUtils2
import `in`.quaralix.prep.data.remote.service.QuaralixService
import retrofit2.Response

suspend fun requestForgetPasswordResponse(
    service: QuaralixService,
    params: Map<String, String>
) : Response<*> {

    return service.requestForgetPassword(
        params,
        AppUtils2.appConstants?.REQUEST_TIMEOUT
            ?: throw NullPointerException()
    )
}
