package auth

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.lifecycle.viewModelScope
import org.robolectric.RuntimeEnvironment
import app.auth.AddPhoneNumberTask
import app.auth.ForgetPasswordTask
import app.auth.LoginTask
import app.di4.ViewModelGraph
import androidx.lifecycle.viewmodel.CreationExtras
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.ui.component.login.LoginViewModel
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import server.StubServer

/**
 * The account requests as the screens start them: each task posts Loading, then the server
 * stand-in's answer, into the resource that its screen observes.
 */
@RunWith(RobolectricTestRunner::class)
class LoginViewModelTest {
    private val app: Context = RuntimeEnvironment.getApplication()
    private lateinit var viewModel: LoginViewModel

    @Before
    fun setUp() {
        StubServer.start()
        // The device is online: its active network has internet access.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val internet = ShadowNetworkCapabilities.newInstance()
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, internet)
        viewModel = ViewModelGraph.factory(app).create(LoginViewModel::class.java, CreationExtras.Empty)
    }

    private fun <T> answer(resource: () -> Resource<T>?): T {
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            val r = resource()
            if (r != null && r !is Resource.Loading) return r.data!!
            Thread.sleep(20)
        }
        throw AssertionError("no answer")
    }

    private fun logIn(email: String, password: String): String {
        viewModel.loginResource.value = null
        viewModel.viewModelScope.launch { LoginTask(viewModel, mapOf("e" to email, "p" to password, "c" to "x"))() }
        assertTrue(viewModel.loginResource.value is Resource.Loading)
        return answer { viewModel.loginResource.value }.loginResponse.uauth
    }

    @Test
    fun logInGivesASessionOnlyForTheRightPassword() {
        assertNotEquals("0", logIn("asha@example.com", "asha-pass-1"))
        assertEquals("0", logIn("asha@example.com", "wrong"))
    }

    @Test
    fun registerAddsTheUserAndReportsANewRegistration() {
        viewModel.registerUser(mapOf("f" to "M", "e" to "nila@example.com", "pass" to "nila-pass", "p" to ""))
        val made = answer { viewModel.loginResource.value }.loginResponse
        assertEquals("1", made.newreg)
        assertEquals(0, made.phone)
        assertNotEquals("0", logIn("nila@example.com", "nila-pass"))
    }

    @Test
    fun passwordResetIsGrantedForKnownAddressesOnly() {
        viewModel.viewModelScope.launch { ForgetPasswordTask(viewModel, mapOf("e" to "asha@example.com"))() }
        assertEquals("1", answer { viewModel.forgotPasswordResource.value }.forgotPasswordModel.resetKey)
        viewModel.forgotPasswordResource.value = null
        viewModel.viewModelScope.launch { ForgetPasswordTask(viewModel, mapOf("e" to "nobody@example.com"))() }
        assertEquals("0", answer { viewModel.forgotPasswordResource.value }.forgotPasswordModel.resetKey)
    }

    @Test
    fun addPhoneSendsTheSavedSessionAndIsRefusedWithoutOne() {
        val prefs = app.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
        prefs.edit().putString("token", logIn("asha@example.com", "asha-pass-1")).commit()
        viewModel.viewModelScope.launch { AddPhoneNumberTask(viewModel, mapOf("m" to "9123456780"))() }
        assertEquals("1", answer { viewModel.addPhoneResource.value }.addPhoneModel.isAuthenticated)
        prefs.edit().putString("token", "").commit()
        viewModel.addPhoneResource.value = null
        viewModel.viewModelScope.launch { AddPhoneNumberTask(viewModel, mapOf("m" to "9123456780"))() }
        assertEquals("0", answer { viewModel.addPhoneResource.value }.addPhoneModel.isAuthenticated)
    }

    @Test
    fun errorCodesBecomeTheMessagesTheScreensShow() {
        viewModel.showError(-108)
        assertEquals(app.getString(R.string.data_error_login_failed), viewModel.errorMessages.value!!.consume())
    }
}
