/*
 * Fetches mock sectional info from the caller's URL, using the same header recipe as the other
 * callers in this package.
 */
package `in`.quaralix.prep.data.remote

import app.util.math.FloatFormulas
import `in`.quaralix.prep.data.remote.service.QuaralixService
import app.dialogs.AppUtils2 as AppUtils

/**
 * Because this function is inline, its body is copied into each calling coroutine, including its
 * four separate getInstance() lookups.
 */
suspend inline fun callMockSectionalInfoResponse(
    service: QuaralixService,
    url: String,
    data: RemoteData,
) = service.callMockSectionalInfo(
    url = url,
    authorizationTokenString = "uauth=" + AppUtils.getInstance()?.let { readValue(data, it) },
    appHeadVersionString = AppUtils.getInstance()?.let { FloatFormulas.passContext(data, it); "11.10.0.0" }!!,
    deviceIdString = AppUtils.getInstance()?.let { readAlternateValue(data, it) }!!,
    platformStringCode = AppUtils.getInstance()?.let { 200 }!!
)
