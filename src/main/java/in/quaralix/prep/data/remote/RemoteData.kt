package `in`.quaralix.prep.data.remote

import app.dialogs.AvailabilityCheck
import `in`.quaralix.prep.data.ContextModule
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.addphone.AddPhoneModel
import `in`.quaralix.prep.data.dto.addphone.AddPhoneModelResponse
import `in`.quaralix.prep.data.dto.forgotpassword.ForgotPasswordModel
import `in`.quaralix.prep.data.dto.forgotpassword.ForgotPasswordModelResponse
import `in`.quaralix.prep.data.dto.home.HomeModel
import `in`.quaralix.prep.data.dto.home.HomeModelResponse
import `in`.quaralix.prep.data.dto.login.LoginModel
import `in`.quaralix.prep.data.dto.login.LoginModelResponse
import `in`.quaralix.prep.data.remote.service.QuaralixService
import java.io.IOException
import retrofit2.Response

/**
 * Runs each server call through its wrapper and turns the answer into a Resource: Success with
 * the body, DataError with the HTTP status, or DataError(NETWORK_ERROR) when offline or the call fails.
 */
class RemoteData(
    @JvmField val serviceGenerator: ServiceGenerator,
    @JvmField val networkConnectivity: AvailabilityCheck,
    @JvmField val contextModule: ContextModule
) {
    private val service: QuaralixService = serviceGenerator.createService(QuaralixService::class.java)

    @Suppress("UNCHECKED_CAST")
    private suspend fun <B, R> process(wrap: (B) -> R, call: suspend () -> Response<*>): Resource<R> {
        if (!networkConnectivity.isAvailable()) return Resource.DataError(NETWORK_ERROR)
        return try {
            val response = call()
            val body = response.body() as B?
            if (response.isSuccessful && body != null) Resource.Success(wrap(body)) else Resource.DataError(response.code())
        } catch (e: IOException) {
            Resource.DataError(NETWORK_ERROR)
        }
    }

    suspend fun requestLogin(params: Map<String, String>): Resource<LoginModelResponse> =
        process(::LoginModelResponse) { service.requestLoginResponse(params) }

    suspend fun requestForgetPassword(params: Map<String, String>): Resource<ForgotPasswordModelResponse> =
        process(::ForgotPasswordModelResponse) { requestForgetPasswordResponse(service, params) }

    suspend fun addPhoneNumber(uauth: String, params: Map<String, String>): Resource<AddPhoneModelResponse> =
        process(::AddPhoneModelResponse) { service.addPhoneNumberResponse(uauth, this, params) }

    suspend fun requestHomeData(personalized: Boolean): Resource<HomeModelResponse> =
        process<HomeModel, HomeModelResponse>(::HomeModelResponse) {
            if (personalized) requestHomeDynamicDataResponse(service, this) else requestHomeDataResponse(service, this)
        }

    companion object {
        const val NETWORK_ERROR = -1
    }
}
