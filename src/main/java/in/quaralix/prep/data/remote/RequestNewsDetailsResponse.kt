package `in`.quaralix.prep.data.remote

import app.util.math.FloatFormulas
import `in`.quaralix.prep.data.remote.service.QuaralixService
import retrofit2.Response
import app.dialogs.AppUtils2 as AppUtils

/**
 * date is forwarded unchanged, between url and uauth. Throws NullPointerException when
 * AppUtils.getInstance() is null, before getNewsDetails runs.
 */
internal suspend fun QuaralixService.requestNewsDetailsResponse(
    url: String,
    date: String,
    remoteData: RemoteData
):Response<*>
{
    val uauth="uauth=${AppUtils.getInstance()?.let { RemoteConfigReader.readValue(remoteData, it) }}"
    val versionCode=AppUtils.getInstance()?.let { FloatFormulas.passContext(remoteData, it); "11.10.0.0" }!!
    val deviceId=AppUtils.getInstance()?.let { RemoteConfigHelper.readAlternateValue(remoteData, it) }!!

    val isMinimal = if (AppUtils.getInstance() != null) 200 else null
    return getNewsDetails(url, date,uauth,versionCode.toString(),deviceId,isMinimal!!)
}
