/*
 * Requests feed info for url, with the token, version and device values read from data via
 * RemoteConfigReader, AppVersionHelper and RemoteConfigHelper instead of from AppUtils directly.
 */
package `in`.quaralix.prep.data.remote

import `in`.quaralix.prep.data.remote.service.QuaralixService
import retrofit2.Response
import app.dialogs.AppUtils2 as AppUtils
import versioning.AppVersionHelper

suspend fun QuaralixService.callFeedInfoResponse(
    url: String,
    data: RemoteData
): Response<*> {
    // No !! here, so a null result still concatenates into the token string.
    val uAuth = "uauth=" + AppUtils.getInstance()?.let { RemoteConfigReader.readValue(data, it) }
    val versionName = AppUtils.getInstance()?.let { AppVersionHelper.getVersionName(data, it) }!!
    val mobile = AppUtils.getInstance()?.let { RemoteConfigHelper.readAlternateValue(data, it) }!!
    val statusCode = AppUtils.getInstance()?.let { 200 }!!
    return CallFeedInfo(url, uAuth, versionName, mobile, statusCode)
}
