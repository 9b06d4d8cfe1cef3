package `in`.quaralix.prep.data

import `in`.quaralix.prep.data.dto.addphone.AddPhoneModelResponse
import `in`.quaralix.prep.data.dto.forgotpassword.ForgotPasswordModelResponse
import `in`.quaralix.prep.data.dto.home.HomeModelResponse
import `in`.quaralix.prep.data.dto.login.LoginModelResponse
import kotlinx.coroutines.flow.Flow

/** What the view models ask of the server; each answer comes as a Resource. */
interface DataRepositorySource {
    suspend fun requestLogin(params: Map<String, String?>): Flow<Resource<LoginModelResponse>>
    suspend fun requestSocialLogin(params: Map<String, String?>): Flow<Resource<LoginModelResponse>>
    suspend fun requestRegister(params: Map<String, String?>): Flow<Resource<LoginModelResponse>>
    suspend fun requestForgetPassword(params: Map<String, String>): Flow<Resource<ForgotPasswordModelResponse>>
    suspend fun addPhoneNumber(uauth: String, params: Map<String, String>): Flow<Resource<AddPhoneModelResponse>>
    suspend fun requestHomeData(homeModelKey: String, getPersonalized: Boolean): Flow<Resource<HomeModelResponse>>
}
