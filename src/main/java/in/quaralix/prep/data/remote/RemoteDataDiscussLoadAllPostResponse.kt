/*
 * Builds the authentication and token arguments from values read through remoteData with the
 * AppUtils2 instance, then forwards them with url and params to service.discussLoadAllPost and
 * returns its Response.
 */
package `in`.quaralix.prep.data.remote

import app.dialogs.AppUtils2
import `in`.quaralix.prep.data.remote.service.QuaralixService
import retrofit2.Response

suspend fun <T> RemoteData.discussLoadAllPostResponse(service: QuaralixService, url: String, remoteData: RemoteData, params: Map<String?, String?>):Response<T>
{
    // The value from readValue follows the "uauth=" prefix, and the template writes "null" there
    // if the instance is missing.
    val authentications: String = "uauth=${AppUtils2.getInstance()?.let { remoteData.readValue(it) }}"
    // Each !! here and on source throws NullPointerException when AppUtils2.getInstance() returns
    // null, so the service is reached only with an instance present.
    val passingAlternateToken: String? = AppUtils2.getInstance()?.let { remoteData.readAppVersion(it); "11.10.0.0" }!!
    val readAlternateToken: String? = AppUtils2.getInstance()?.let { remoteData.readAlternateValue(it) }!!
    val source: Int? = if (AppUtils2.getInstance() != null) 200 else null
     return service.discussLoadAllPost(url, authentications,passingAlternateToken,readAlternateToken,params,source!!)
 as Response<T>

}
