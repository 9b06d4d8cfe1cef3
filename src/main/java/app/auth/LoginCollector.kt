/*
 * Writes each Resource emitted by the login flow into the view model's loginResource, which is the
 * same field RegisterCollector writes.
 */
package app.auth

import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.login.LoginModelResponse
import `in`.quaralix.prep.ui.component.login.LoginViewModel
import kotlinx.coroutines.flow.FlowCollector

class LoginCollector(
    private val viewModel: LoginViewModel
) : FlowCollector<Resource<LoginModelResponse>> {
    
    override suspend fun emit(value: Resource<LoginModelResponse>) {
        viewModel.loginResource.value = value
    }
}
