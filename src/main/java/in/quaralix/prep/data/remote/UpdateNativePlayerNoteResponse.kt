/*
 * Sends a native-player note update to the given URL, forwarding the caller's parameter map
 * unchanged.
 */
package `in`.quaralix.prep.data.remote

import app.dialogs.AppUtils2
import `in`.quaralix.prep.App
import `in`.quaralix.prep.data.remote.service.QuaralixService
import retrofit2.Response

public suspend fun updateNativePlayerNoteResponse(
    quaralixService: QuaralixService,
    url: String,
    params: Map<String, String>
): Response<*> {
    // The values come from AppUtils2 with the application context, in the same order as the
    // feedback submission: the token inside a "uauth=" string, then the app version, then the
    // device id, then a fixed 200.
    return quaralixService.updateNativePlayerNote(
        url,
        params,
        "uauth=${AppUtils2.getInstance()?.getToken(App.getAppContext())}",
        AppUtils2.getInstance()?.getAppVersion(App.getAppContext())!!,
        AppUtils2.getInstance()?.getDeviceId(App.getAppContext())!!,
        if (AppUtils2.getInstance() != null) 200 else null!!
    )
}
