package app.auth

import app.dialogs.AppUtils2
import `in`.quaralix.prep.App
import `in`.quaralix.prep.data.DataRepositorySource
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.ui.component.login.LoginViewModel

class AddPhoneNumberTask(
    private val params: Map<String, String>,
    private val viewModel: LoginViewModel
) {
    
    suspend fun execute() {
        // Loading is posted before the token lookup and the request, so observers see it first.
        viewModel.addPhoneResource.j(Resource.loading())
        
        val dataRepository: DataRepositorySource = viewModel.dataRepository
        // The !! throws NullPointerException when getInstance() or getToken() yields null.
        val uauthToken = "uauth=" + AppUtils2.getInstance()?.getToken(App.getAppContext())!!
        
        val requestData = dataRepository.addPhoneNumber(uauthToken, params)
        requestData.collect(AddPhoneNumberCollector(viewModel))
    }
}
