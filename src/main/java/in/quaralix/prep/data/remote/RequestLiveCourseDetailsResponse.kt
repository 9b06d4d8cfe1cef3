package `in`.quaralix.prep.data.remote

import app.util.math.FloatFormulas
import `in`.quaralix.prep.data.remote.service.QuaralixService
import retrofit2.Response
import app.dialogs.AppUtils2 as AppUtils

/**
 * Needs AppUtils.getInstance() to be non-null. If it is null, a !! throws NullPointerException and
 * getLiveCourseDetails is never reached.
 */
internal suspend fun QuaralixService.requestLiveCourseDetailsResponse(
    url: String,
    remoteData: RemoteData
):Response<*>
{
    val uauth="uauth=${AppUtils.getInstance()?.let { RemoteConfigReader.readValue(remoteData, it) }}"
    val versionCode=AppUtils.getInstance()?.let { FloatFormulas.passContext(remoteData, it); "11.10.0.0" }!!
    val deviceId=AppUtils.getInstance()?.let { RemoteConfigHelper.readAlternateValue(remoteData, it) }!!

    val isMinimal = if (AppUtils.getInstance() != null) 200 else null
    return getLiveCourseDetails(url, uauth,versionCode.toString(),deviceId,"1",isMinimal!!)
}
