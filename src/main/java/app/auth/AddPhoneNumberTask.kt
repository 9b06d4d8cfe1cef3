/*
 * Runs the add-phone request. It marks addPhoneResource as Loading, builds an "uauth=" token
 * string, calls the repository with the params, and then collects the returned flow into
 * AddPhoneNumberCollector.
 */
package app.auth

import app.dialogs.AppUtils2
import `in`.quaralix.prep.App
import `in`.quaralix.prep.data.DataRepositorySource
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.ui.component.login.LoginViewModel

class AddPhoneNumberTask(
    private val viewModel: LoginViewModel,
    private val params: Map<String, String>
) {
    
    suspend operator fun invoke() {
        viewModel.addPhoneResource.value = Resource.Loading()
        
        val dataRepository: DataRepositorySource = viewModel.dataRepository
        // The !! throws NullPointerException when getInstance() or getToken() yields null, and it
        // does so before any request is sent.
        val uauthToken = "uauth=" + AppUtils2.getInstance()?.getToken(App.getAppContext())!!
        
        val requestData = dataRepository.addPhoneNumber(uauthToken, params)
        requestData.collect(AddPhoneNumberCollector(viewModel))
    }
}
