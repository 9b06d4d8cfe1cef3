package `in`.quaralix.prep.data.remote

import app.dialogs.AppUtils2
import `in`.quaralix.prep.data.remote.service.QuaralixService
import retrofit2.Response

suspend fun fetchQuizForIDResponse(
    service: QuaralixService,
    task: String,
    section: String,
    quizId: String,
    remoteData: RemoteData
): Response<*> {

    // No uauth= prefix is added here, and `!!` throws on a null instance or value.
    val bearerToken =
        (AppUtils2.getInstance()?.let { RemoteConfigReader.readValue(remoteData, it) })!!
    val topStackSize =
        AppUtils2.getInstance()?.let { 200 }!!

    return service.fetchQuizForID(task, section, quizId, bearerToken, topStackSize)
}
