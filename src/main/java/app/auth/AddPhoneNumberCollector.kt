/*
 * Acts as the add-phone flow's collector: each emitted Resource is written straight into the view
 * model's addPhoneResource.
 */
package app.auth

import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.addphone.AddPhoneModelResponse
import `in`.quaralix.prep.ui.component.login.LoginViewModel
import kotlinx.coroutines.flow.FlowCollector

class AddPhoneNumberCollector(
    private val viewModel: LoginViewModel
) : FlowCollector<Resource<AddPhoneModelResponse>> {
    
    override suspend fun emit(value: Resource<AddPhoneModelResponse>) {
        // No filtering is done, so each later emission overwrites the earlier state.
        viewModel.addPhoneResource.value = value
    }
}
