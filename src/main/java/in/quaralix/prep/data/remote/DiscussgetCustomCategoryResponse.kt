/*
 * Calls QuaralixService.discussgetCustomCategory with the caller's endpoint and field map plus
 * four values derived from the AppUtils2 instance, returning the Retrofit response as is.
 */
package `in`.quaralix.prep.data.remote

import app.util.math.FloatFormulas.passContext
import `in`.quaralix.prep.data.remote.service.QuaralixService
import retrofit2.Response
import app.dialogs.AppUtils2

suspend fun RemoteData.discussgetCustomCategoryResponse(
    service: QuaralixService,
    endpoint: String,
    fieldMap: Map<String, String>
): Response<*> {
    val userAuth = "uauth=${AppUtils2.getInstance()?.let { readValue(this, it) }}"

    // the result of passContext is not used; the value sent is fixed
    val tagB64 = AppUtils2.getInstance()?.let { passContext(this, it); "11.10.0.0" }!!
    val rqCode = AppUtils2.getInstance()?.let { readAlternateValue(this, it) }!!
    // With an instance present this is always 200; without one the !! throws NullPointerException
    // before any request is made.
    val eValue = AppUtils2.getInstance()?.let { 200 }!!

    return service.discussgetCustomCategory(endpoint, userAuth, tagB64, rqCode, fieldMap, eValue)
}
