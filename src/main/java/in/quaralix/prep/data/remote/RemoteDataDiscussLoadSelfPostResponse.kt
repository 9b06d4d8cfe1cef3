/*
 * Reads the stored auth and alternate values through remoteData using the AppUtils2 instance,
 * passes them to service.discussLoadSelfPost with url, params and source, and hands back the
 * resulting Response.
 */
package `in`.quaralix.prep.data.remote

import app.dialogs.AppUtils2
import `in`.quaralix.prep.data.remote.service.QuaralixService
import retrofit2.Response

suspend fun <T>RemoteData.discussLoadSelfPostResponse(service: QuaralixService, url: String, remoteData: RemoteData, params: Map<String?, String?>):Response<T>
{
    val authentications: String = "uauth=${AppUtils2.getInstance()?.let { remoteData.readValue(it) }}"
    // Each !! throws NullPointerException if there is no AppUtils2 instance, which ends the call
    // before any request is made.
    val passingAlternateToken: String? = AppUtils2.getInstance()?.let { remoteData.readAppVersion(it); "11.10.0.0" }!!
    val readAlternateToken: String? = AppUtils2.getInstance()?.let { remoteData.readAlternateValue(it) }!!
    val source: Int? = if (AppUtils2.getInstance() != null) 200 else null
    // T is erased at runtime, so this cast to Response<T> is not checked here, and a mismatched
    // body type fails only where the body is read.
    return service.discussLoadSelfPost(url, authentications, passingAlternateToken,readAlternateToken,params,source!!) as Response<T>


}
