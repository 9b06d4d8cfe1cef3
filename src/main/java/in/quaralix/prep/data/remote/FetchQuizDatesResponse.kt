package `in`.quaralix.prep.data.remote

import app.dialogs.AppUtils2
import `in`.quaralix.prep.data.remote.service.QuaralixService
import retrofit2.Response

suspend fun fetchQuizDatesResponse(
    service: QuaralixService,
    task: String,
    section: String,
    remoteData: RemoteData
): Response<*> {

    // Raw value without the uauth= prefix; `!!` makes a null instance or value throw
    // NullPointerException.
    val bearerToken =
        (AppUtils2.getInstance()?.let { RemoteConfigReader.readValue(remoteData, it) })!!
    val topStackSize =
        AppUtils2.getInstance()?.let { 200 }!!

    return service.fetchQuizDates(task, section, bearerToken, topStackSize)
}
