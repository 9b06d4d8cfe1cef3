/*
 * Forwards every Resource from the forgot-password flow into the view model's
 * forgotPasswordResource, unchanged and in the order it is emitted.
 */
package app.auth

import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.forgotpassword.ForgotPasswordModelResponse
import `in`.quaralix.prep.ui.component.login.LoginViewModel
import kotlinx.coroutines.flow.FlowCollector

class ForgetPasswordCollector(
    private val viewModel: LoginViewModel
) : FlowCollector<Resource<ForgotPasswordModelResponse>> {
    
    override suspend fun emit(value: Resource<ForgotPasswordModelResponse>) {
        // The latest emission replaces the previous state.
        viewModel.forgotPasswordResource.value = value
    }
}
