/*
 * Sends a player error report: gathers the token, app version and device id from AppUtils, then
 * forwards them with url to sentErrorPlayer.
 */
package `in`.quaralix.prep.data.remote

import `in`.quaralix.prep.App
import `in`.quaralix.prep.data.remote.service.QuaralixService
import retrofit2.Response
import app.dialogs.AppUtils2 as AppUtils

suspend fun QuaralixService.addExoPlayerErrorResponse(url: String): Response<*> {
    val uAuth = "uauth=" + AppUtils.getInstance()?.getToken(App.getAppContext())
    val versionName = AppUtils.getInstance()?.getAppVersion(App.getAppContext())!!
    val mobile = AppUtils.getInstance()?.getDeviceId(App.getAppContext())!!
    // Evaluates to 200 whenever AppUtils has an instance; a null instance throws here instead.
    val statuscode = AppUtils.getInstance()?.let { 200 }!!
    return sentErrorPlayer(url, uAuth, versionName, mobile, statuscode)
}
