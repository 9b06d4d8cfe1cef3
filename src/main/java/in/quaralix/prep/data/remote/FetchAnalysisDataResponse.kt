package `in`.quaralix.prep.data.remote

import app.dialogs.AppUtils2
import app.util.math.FloatFormulas
import `in`.quaralix.prep.data.remote.service.QuaralixService
import retrofit2.Response

suspend fun fetchAnalysisDataResponse(
    service: QuaralixService, url: String, remoteData: RemoteData,
): Response<*> {

    // If getInstance() is null the token becomes "uauth=null" instead of failing.
    val bearerToken = "uauth=${
        AppUtils2.getInstance()?.let { RemoteConfigReader.readValue(remoteData, it) }
    }"
    val version = (AppUtils2.getInstance()?.let {
        FloatFormulas.passContext(remoteData, it)

        return@let "11.10.0.0"
    })!!
    val lockedQuizEntry =
        AppUtils2.getInstance()?.let { RemoteConfigHelper.readAlternateValue(remoteData, it) }!!

    val topStackSize =
        AppUtils2.getInstance()?.let { 200 }!!

    return service.fetchAnalysisData(
        url, bearerToken, version, lockedQuizEntry, topStackSize
    )
}
