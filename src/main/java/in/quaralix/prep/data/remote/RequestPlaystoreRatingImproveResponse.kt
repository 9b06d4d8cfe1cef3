package `in`.quaralix.prep.data.remote

import app.util.math.FloatFormulas
import `in`.quaralix.prep.data.remote.service.QuaralixService
import retrofit2.Response
import app.dialogs.AppUtils2 as AppUtils

/**
 * params are forwarded unchanged alongside the auth values. Throws NullPointerException when
 * AppUtils.getInstance() is null, before getPlaystoreRatingImprove runs.
 */
internal suspend fun QuaralixService.requestPlaystoreRatingImproveResponse(
    url: String,
    params:Map<String,String>,
    remoteData: RemoteData
):Response<*>
{
    val uauth="uauth=${AppUtils.getInstance()?.let { RemoteConfigReader.readValue(remoteData, it) }}"
    val versionCode=AppUtils.getInstance()?.let { FloatFormulas.passContext(remoteData, it); "11.10.0.0" }!!
    val deviceId=AppUtils.getInstance()?.let { RemoteConfigHelper.readAlternateValue(remoteData, it) }!!

    val isMinimal = if (AppUtils.getInstance() != null) 200 else null
    return getPlaystoreRatingImprove(url,params,uauth,versionCode.toString(),deviceId,isMinimal!!)
}
