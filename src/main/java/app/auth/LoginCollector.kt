package app.auth

import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.ui.component.login.LoginViewModel
import kotlinx.coroutines.flow.FlowCollector

class LoginCollector(
    private val viewModel: LoginViewModel
) : FlowCollector<Resource<Any>> {
    
    /**
     * Writes to loginResource, the same target RegisterCollector uses.
     */
    override suspend fun emit(value: Resource<Any>) {
        viewModel.loginResource.j(value)
    }
}
