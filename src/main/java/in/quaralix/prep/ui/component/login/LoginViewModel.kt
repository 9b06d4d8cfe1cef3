/*
 * Holds the LiveData that the login screen observes and starts the social-login request.
 * loginWithGoogle posts Loading, then every Resource emitted by the repository's
 * requestSocialLogin flow, into loginResource. showError turns an error code into a description
 * through errorManager and posts it once, wrapped in an Event, to errorMessages. registerUser runs
 * RegisterTask in viewModelScope with this view model and the given parameters.
 */
package `in`.quaralix.prep.ui.component.login

import android.text.TextUtils
import android.util.Patterns
import androidx.lifecycle.MutableLiveData
import app.dialogs.Event
import app.ui.base.BaseViewModel
import androidx.lifecycle.viewModelScope
import app.auth.RegisterTask
import `in`.quaralix.prep.data.DataRepositorySource
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.addphone.AddPhoneModelResponse
import `in`.quaralix.prep.data.dto.forgotpassword.ForgotPasswordModelResponse
import `in`.quaralix.prep.data.dto.login.LoginModelResponse
import kotlinx.coroutines.launch

class LoginViewModel(val dataRepository: DataRepositorySource) : BaseViewModel() {

    var pendingInput = ""

    val errorMessages = MutableLiveData<Event<Any>>()

    val loginResource = MutableLiveData<Resource<LoginModelResponse>>()
    val forgotPasswordResource = MutableLiveData<Resource<ForgotPasswordModelResponse>>()
    val addPhoneResource = MutableLiveData<Resource<AddPhoneModelResponse>>()

    fun loginWithGoogle(loginParams: MutableMap<String, String>) {
        val id = "in.quaralix.prep"
        val id2 = "in.quaralix.prep"
        if (id != id2) {
            loginParams["ref"] = "quaralix"
        }
        // Each call starts its own collector. Because viewModelScope runs on the main thread,
        // assigning value directly is allowed, and collection stops when the view model is
        // cleared.
        viewModelScope.launch {
            loginResource.value = Resource.Loading()
            dataRepository.requestSocialLogin(loginParams).collect {
                loginResource.value = it
            }
        }
    }

    fun registerUser(params: Map<String, String>) {
        viewModelScope.launch { RegisterTask(this@LoginViewModel, params)() }
    }

    fun isValidEmail(email: String): Boolean {
        return (!TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches())
    }

    fun showError(errorCode: Int) {
        val error = errorManager.getError(errorCode)
        // Wrapping the description in an Event lets the snackbar observer show each error only
        // once.
        errorMessages.value = Event(error.description)
    }
}
