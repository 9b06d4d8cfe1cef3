/*
 * Fetches YouTube data through QuaralixService.getYoutubeData with only the uauth string and the
 * channel, returning the raw Response.
 */
package `in`.quaralix.prep.data.remote

import `in`.quaralix.prep.data.remote.service.QuaralixService
import retrofit2.Response
import app.dialogs.AppUtils2

suspend fun youtubeDataResponse(
    quaralixService: QuaralixService,
    url: String,
    remoteData: RemoteData
):Response<*> {
    // uauth is the literal prefix followed by whatever RemoteConfigReader.readValue returns for
    // remoteData.
    val uauth = StringBuilder().apply {
        append("uauth=")
        append(AppUtils2.instance?.let { RemoteConfigReader.readValue(remoteData, it) })
    }.toString()

    val channel: Int = AppUtils2.instance?.let { 200 }!!
    return quaralixService.getYoutubeData(url,uauth, channel)
}
