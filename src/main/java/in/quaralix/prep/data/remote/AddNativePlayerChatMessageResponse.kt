/*
 * Posts a chat message from the native player, passing params through unchanged along with the
 * token, version, device id and status fields.
 */
package `in`.quaralix.prep.data.remote

import `in`.quaralix.prep.App
import `in`.quaralix.prep.data.remote.service.QuaralixService
import retrofit2.Response
import app.dialogs.AppUtils2 as AppUtils

suspend fun QuaralixService.addNativePlayerChatMessageResponse(
    url: String,
    params: Map<String, String>
): Response<*> {
    // Only this value skips !!, so a null token or instance still concatenates and gives the text
    // uauth=null.
    val uAuth = "uauth=" + AppUtils.getInstance()?.getToken(App.getAppContext())
    val versionName = AppUtils.getInstance()?.getAppVersion(App.getAppContext())!!
    val mobile = AppUtils.getInstance()?.getDeviceId(App.getAppContext())!!
    val statusCode = AppUtils.getInstance()?.let { 200 }!!
    return addNativePlayerChatMessage(url, params, uAuth, versionName, mobile, statusCode)
}
