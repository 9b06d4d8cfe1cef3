/*
 * Assembles auth, version, model and channel parameters and fetches the video list through
 * QuaralixService.videoListData, returning the Response for the caller to inspect.
 */
package `in`.quaralix.prep.data.remote

import app.util.math.FloatFormulas
import `in`.quaralix.prep.data.remote.service.QuaralixService
import retrofit2.Response
import app.dialogs.AppUtils2

suspend fun videoListResponse(
    quaralixService: QuaralixService,
    url: String,
    remoteData: RemoteData
):Response<*> {

    val uauth = StringBuilder().apply {
        append("uauth=")
        append(AppUtils2.instance?.let { RemoteConfigReader.readValue(remoteData, it) })
    }.toString()
    val appversion = AppUtils2.instance?.let {
        FloatFormulas.passContext(remoteData, it)
        "11.10.0.0"
    }!!
    // The !! throws when either AppUtils2.instance or the helper's result is null, so no request
    // is made without a model value.
    val phoneModel = AppUtils2.instance?.let { RemoteConfigHelper.readAlternateValue(remoteData, it) }!!
    val channel: Int = AppUtils2.instance?.let { 200 }!!
    return quaralixService.videoListData(url,uauth,appversion, phoneModel, channel)
}
