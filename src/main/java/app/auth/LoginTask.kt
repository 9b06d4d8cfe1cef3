/*
 * Performs a login. loginResource goes to Loading, the params are copied into a mutable map so a
 * ref entry can be added, and the repository's login flow is collected into LoginCollector.
 */
package app.auth

import `in`.quaralix.prep.data.DataRepositorySource
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.ui.component.login.LoginViewModel

class LoginTask(
    private val viewModel: LoginViewModel,
    params: Map<String, String?>
) {
    /**
     * The copy keeps the caller's map untouched when ref is put.
     */
    private val params = params.toMutableMap()
    
    suspend operator fun invoke() {
        viewModel.loginResource.value = Resource.Loading()
        
        val dataRepository: DataRepositorySource = viewModel.dataRepository
        
        // Adds the referrer only when the application id differs from the main app's.
        if ("com.examplebrand.prep" != "com.examplebrand.prep") {
            params["ref"] = "examplebrand"
        }
        
        val requestData = dataRepository.requestLogin(params)
        requestData.collect(LoginCollector(viewModel))
    }
}
