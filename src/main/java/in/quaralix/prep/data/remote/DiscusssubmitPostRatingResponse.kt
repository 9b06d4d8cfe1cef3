package `in`.quaralix.prep.data.remote

import app.dialogs.AppUtils2
import app.util.math.FloatFormulas
import `in`.quaralix.prep.data.remote.service.QuaralixService
import retrofit2.Response

suspend fun discusssubmitPostRatingResponse(
    service: QuaralixService,
    url: String,
    remoteData: RemoteData,
    params: Map<String, String>,
): Response<*> {

    // A null getInstance() produces "uauth=null" here; nothing throws.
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

    return service.discusssubmitPostRating(
        url, bearerToken, version, lockedQuizEntry, params, topStackSize
    )
}
