/*
 * Deletes a player note at the caller's URL. Token and device id come from AppUtils methods given
 * the application context, not from a RemoteData value.
 */
package `in`.quaralix.prep.data.remote

import `in`.quaralix.prep.App
import `in`.quaralix.prep.data.remote.service.QuaralixService
import app.dialogs.AppUtils2 as AppUtils

suspend inline fun deleteNativePlayerNoteResponse(
    service: QuaralixService,
    url: String
) = service.deleteNativePlayerNote(
    url = url,
    authorizationTokenString = "uauth=" + AppUtils.getInstance()?.getToken(App.getAppContext()),
    appHeadVersionString = AppUtils.getInstance()?.let { it.getAppVersion(App.getAppContext()); "11.10.0.0" }!!,
    deviceIdString = AppUtils.getInstance()?.getDeviceId(App.getAppContext())!!,
    platformStringCode = AppUtils.getInstance()?.let { 200 }!!
)
