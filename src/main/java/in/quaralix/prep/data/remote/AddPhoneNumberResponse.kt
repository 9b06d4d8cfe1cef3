/*
 * Registers a phone number at a fixed endpoint, taking uauth from the caller and reading the
 * version and device values out of data through helpers.
 */
package `in`.quaralix.prep.data.remote

import `in`.quaralix.prep.data.remote.service.QuaralixService
import retrofit2.Response
import app.dialogs.AppUtils2 as AppUtils
import versioning.AppVersionHelper

suspend fun QuaralixService.addPhoneNumberResponse(
    uauth:String,
    data: RemoteData,
    params:Map<String, String>
): Response<*> {
    val versionName = AppUtils.getInstance()?.let { AppVersionHelper.getVersionName(data, it) }!!
    val mobile = AppUtils.getInstance()?.let { RemoteConfigHelper.readAlternateValue(data, it) }!!
    val statuscode = AppUtils.getInstance()?.let { 200 }!!
    // Here params goes between mobile and the status code, unlike the other senders.
    return addPhoneNumber("https://www.learning-app.example/android/addmobile.cgi",uauth, versionName, mobile, params,statuscode)
}
