/*
 * Posts a doubt from the native player by forwarding url and params, together with the token,
 * version, device id and status fields, to addNativePlayerDoubt.
 */
package `in`.quaralix.prep.data.remote

import `in`.quaralix.prep.App
import `in`.quaralix.prep.data.remote.service.QuaralixService
import retrofit2.Response
import app.dialogs.AppUtils2 as AppUtils

suspend fun QuaralixService.addNativePlayerDoubtResponse(
    url: String,
    params: Map<String, String>
): Response<*> {
    val uAuth = "uauth=" + AppUtils.getInstance()?.getToken(App.getAppContext())
    // Throws NullPointerException if AppUtils has no instance or returns no version, before any
    // request is made.
    val versionName = AppUtils.getInstance()?.getAppVersion(App.getAppContext())!!
    val mobile = AppUtils.getInstance()?.getDeviceId(App.getAppContext())!!
    val statusCode = AppUtils.getInstance()?.let { 200 }!!
    return addNativePlayerDoubt(url, params, uAuth, versionName, mobile, statusCode)
}
