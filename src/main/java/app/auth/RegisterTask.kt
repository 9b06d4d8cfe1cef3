/*
 * Runs registration. loginResource is set to Loading, then the repository's register flow for the
 * given params is collected into RegisterCollector, which keeps updating loginResource until the
 * flow ends.
 */
package app.auth

import `in`.quaralix.prep.data.DataRepositorySource
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.ui.component.login.LoginViewModel

class RegisterTask(
    private val viewModel: LoginViewModel,
    private val params: Map<String, String>
) {
    
    suspend operator fun invoke() {
        viewModel.loginResource.value = Resource.Loading()
        
        val dataRepository: DataRepositorySource = viewModel.dataRepository
        val requestData = dataRepository.requestRegister(params)
        requestData.collect(RegisterCollector(viewModel))
    }
}
