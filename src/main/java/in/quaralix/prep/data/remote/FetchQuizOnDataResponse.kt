package `in`.quaralix.prep.data.remote

import app.dialogs.AppUtils2
import `in`.quaralix.prep.data.remote.service.QuaralixService
import retrofit2.Response

suspend fun fetchQuizOnDataResponse(
    service: QuaralixService, endpoint: String, date: String, remoteData: RemoteData
): Response<*> {
    // A null instance gives uauth=null here, but the size line below then throws anyway.
    val bearerToken =
        "uauth=${AppUtils2.getInstance()?.let { RemoteConfigReader.readValue(remoteData, it) }}"

    val topStackSize =
        AppUtils2.getInstance()?.let { 200 }!!

    // Fixed value passed as the last argument of getQuizOnDateSelected.
    val xModel = "in.quaralix.prep"

    return service.getQuizOnDateSelected(
        endpoint,
        date,
        bearerToken,
        topStackSize,
        xModel
    )
}
