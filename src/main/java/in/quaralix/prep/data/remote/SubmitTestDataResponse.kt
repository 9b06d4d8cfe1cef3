/*
 * Sends a test submission to the given URL through the service, forwarding the caller's parameters
 * unchanged along with three values derived from `auth` through the shared AppUtils2 instance,
 * plus a fixed 200.
 */
package `in`.quaralix.prep.data.remote

import app.dialogs.AppUtils2
import app.util.math.FloatFormulas
import `in`.quaralix.prep.data.remote.service.QuaralixService
import retrofit2.Response

public suspend fun submitTestDataResponse(
    quaralixService: QuaralixService,
    url: String,
    params: Map<String, String>,
    auth: RemoteData
): Response<*> {
    // Arguments are evaluated in order and each one calls AppUtils2.getInstance() again; the
    // header is "uauth=" followed by what RemoteConfigReader reads.
    return quaralixService.getonSubmitTestData(
        url, params,
        "uauth=" + AppUtils2.getInstance()?.let { RemoteConfigReader.readValue(auth, it) },
        AppUtils2.getInstance()?.let { versioning.AppVersionHelper.getVersionName(auth, it) }!!,
        AppUtils2.getInstance()?.let { RemoteConfigHelper.readAlternateValue(auth, it) }!!,
        if (AppUtils2.getInstance() != null) 200 else null!!
    )
}
