package `in`.quaralix.prep.data.remote

import okhttp3.Interceptor
import okhttp3.Response

/** Sends the device's own user agent (the http.agent property) with every call. */
class UserAgentInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val agent = System.getProperty("http.agent") ?: return chain.proceed(chain.request())
        return chain.proceed(chain.request().newBuilder().header("User-Agent", agent).build())
    }
}
