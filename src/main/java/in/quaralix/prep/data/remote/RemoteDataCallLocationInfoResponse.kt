/*
 * Posts location params with only a token and a platform code, and no version or device id
 * arguments.
 */
package `in`.quaralix.prep.data.remote

import `in`.quaralix.prep.data.remote.service.QuaralixService
import app.dialogs.AppUtils2 as AppUtils

/**
 * The platform code is 200 when getInstance() is non-null, and !! throws otherwise.
 */
suspend inline fun callLocationInfoResponse(
    service: QuaralixService,
    param: Map<String, String>,
    data: RemoteData,
) = service.sendLocationData(
    params = param,
    authorizationTokenString = "uauth=" + AppUtils.getInstance()?.let { readValue(data, it) },
    platformStringCode = AppUtils.getInstance()?.let { 200 }!!
)
