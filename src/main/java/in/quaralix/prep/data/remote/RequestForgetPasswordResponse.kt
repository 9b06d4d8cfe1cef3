package `in`.quaralix.prep.data.remote

import app.dialogs.AppUtils2
import `in`.quaralix.prep.data.remote.service.QuaralixService
import rr.x_2

/**
 * Sends no uauth token, version or device id. Only the caller's params and REQUEST_TIMEOUT go out.
 */
suspend fun requestForgetPasswordResponse(
    service: QuaralixService,
    params: Map<String, String>
) : x_2<*> {

    return service.requestForgetPassword(
        params,
        AppUtils2.appConstants?.REQUEST_TIMEOUT
            ?: throw NullPointerException()
    )
}
