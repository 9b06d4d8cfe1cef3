/*
 * Requests force-update info with param, a token and device value read from data, and the status
 * code; unlike the other senders, it passes no url or version name.
 */
package `in`.quaralix.prep.data.remote

import `in`.quaralix.prep.data.remote.service.QuaralixService
import retrofit2.Response
import app.dialogs.AppUtils2 as AppUtils

suspend fun QuaralixService.callForceUpdateInfoResponse(
    param: Map<String, String>,
    data: RemoteData
): Response<*> {
    val uAuth = "uauth=" + AppUtils.getInstance()?.let { RemoteConfigReader.readValue(data, it) }
    val mobile =  AppUtils.getInstance()?.let { RemoteConfigHelper.readAlternateValue(data, it) }!!
    val statuscode = AppUtils.getInstance()?.let { 200 }!!
    return callForceUpdateInfo(param, uAuth, mobile,statuscode)
}
