/*
 * Saves a note from the native player and picks the endpoint by the position entry of param: -1
 * selects the untimed call, and any other value selects the timed one, which also sends param.
 */
package `in`.quaralix.prep.data.remote

import `in`.quaralix.prep.App
import `in`.quaralix.prep.data.remote.service.QuaralixService
import retrofit2.Response
import app.dialogs.AppUtils2 as AppUtils

suspend fun QuaralixService.addNativePlayerNoteResponse(
    param: Map<String, Long>,
    url: String,
    params: Map<String, String>
): Response<*> {
    // A position of -1 marks a note that is saved without a timestamp.
    if (param["position"]?.toInt() == -1) {
        val uAuth = "uauth=" + AppUtils.getInstance()?.getToken(App.getAppContext())
        val versionName = AppUtils.getInstance()?.getAppVersion(App.getAppContext())!!
        val mobile = AppUtils.getInstance()?.getDeviceId(App.getAppContext())!!
        val statuscode = AppUtils.getInstance()?.let { 200 }!!
        return addNativePlayerWithoutTimeNote(url, params, uAuth, versionName, mobile, statuscode)
    } else {
        // Reached for any other position, and also when param has no position key, because null
        // never equals -1; for example, position 12000 lands here.
        val uAuth = "uauth=" + AppUtils.getInstance()?.getToken(App.getAppContext())
        val versionName = AppUtils.getInstance()?.getAppVersion(App.getAppContext())!!
        val mobile = AppUtils.getInstance()?.getDeviceId(App.getAppContext())!!
        val statuscode = AppUtils.getInstance()?.let { 200 }!!
        // Unlike the untimed call, this one also forwards param, carrying its position entry.
        return addNativePlayerNote(url, params, param, uAuth, versionName, mobile, statuscode)
    }
}
