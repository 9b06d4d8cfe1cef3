package `in`.quaralix.prep.data.remote

import `in`.quaralix.prep.data.remote.service.QuaralixService
import retrofit2.Response
import app.dialogs.AppUtils2 as AppUtils

/**
 * Throws NullPointerException at IS_MINIMAL!! when AppUtils.getInstance() is null. Ignores any
 * URL.
 */
internal suspend fun QuaralixService.requestLoginResponse(
    params: Map<String,String>
):Response<*> {
    val LOGIN_URL = "https://mocks2.example/banking/android/alt.cgi"
    val IS_MINIMAL = if (AppUtils.getInstance() != null) 200 else null
    return getOnLoginData(LOGIN_URL,params,IS_MINIMAL!!)

}
