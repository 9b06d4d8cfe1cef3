/*
 * Collects the registration flow by writing each Resource into loginResource, so registration
 * results reach the same observers as login results.
 */
package app.auth

import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.login.LoginModelResponse
import `in`.quaralix.prep.ui.component.login.LoginViewModel
import kotlinx.coroutines.flow.FlowCollector

class RegisterCollector(
    private val viewModel: LoginViewModel
) : FlowCollector<Resource<LoginModelResponse>> {
    
    override suspend fun emit(value: Resource<LoginModelResponse>) {
        viewModel.loginResource.value = value
    }
}
