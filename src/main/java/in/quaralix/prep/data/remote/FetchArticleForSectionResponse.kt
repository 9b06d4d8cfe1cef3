package `in`.quaralix.prep.data.remote

import app.dialogs.AppUtils2
import `in`.quaralix.prep.data.remote.service.QuaralixService
import retrofit2.Response

suspend fun fetchArticleForSectionResponse(
    service: QuaralixService,
    task: String,
    section: String,
    date: String,
    remoteData: RemoteData
): Response<*> {

    // Sent without the uauth= prefix; `!!` throws if the instance or the value is null.
    val bearerToken =
        (AppUtils2.getInstance()?.let { RemoteConfigReader.readValue(remoteData, it) })!!
    val topStackSize =
        AppUtils2.getInstance()?.let { 200 }!!

    return service.fetchArticleForSection(task, section, date, bearerToken, topStackSize)
}
