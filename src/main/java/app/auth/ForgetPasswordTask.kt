/*
 * Starts a forgot-password request. forgotPasswordResource is set to Loading before the repository
 * call, so observers react first, and then the resulting flow is collected through
 * ForgetPasswordCollector until it completes.
 */
package app.auth

import `in`.quaralix.prep.data.DataRepositorySource
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.ui.component.login.LoginViewModel

class ForgetPasswordTask(
    private val viewModel: LoginViewModel,
    private val params: Map<String, String>
) {
    
    suspend operator fun invoke() {
        viewModel.forgotPasswordResource.value = Resource.Loading()
        
        val dataRepository: DataRepositorySource = viewModel.dataRepository
        val requestData = dataRepository.requestForgetPassword(params)
        requestData.collect(ForgetPasswordCollector(viewModel))
    }
}
