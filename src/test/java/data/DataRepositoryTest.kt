package data

import android.app.Application
import android.content.Context
import app.dialogs.AvailabilityCheck
import errorhandling.ErrorManager
import `in`.quaralix.prep.data.ContextModule
import `in`.quaralix.prep.data.DataRepository
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.error.mapper.ErrorMapper
import `in`.quaralix.prep.data.remote.RemoteData
import `in`.quaralix.prep.data.remote.ServiceGenerator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import server.StubServer

/** The repository through the real Retrofit client against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DataRepositoryTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private lateinit var repository: DataRepository

    @Before
    fun setUp() {
        StubServer.start()
        val online = object : AvailabilityCheck { override fun isAvailable() = true }
        repository = DataRepository(RemoteData(ServiceGenerator(), online, ContextModule(context)), Dispatchers.IO)
    }

    private fun login(email: String, password: String) = runBlocking {
        repository.requestLogin(mapOf("e" to email, "p" to password, "c" to "x")).first()
    }

    private fun saveToken(token: String) =
        context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE).edit().putString("token", token).commit()

    @Test
    fun logInChecksThePassword() {
        val right = login("asha@example.com", "asha-pass-1").data!!.loginResponse
        assertNotEquals("0", right.uauth)
        assertEquals(1, right.phone)
        assertEquals("0", login("asha@example.com", "wrong").data!!.loginResponse.uauth)
    }

    @Test
    fun signUpAddsTheUserOnce() = runBlocking {
        val params = mapOf("f" to "M", "e" to "neha@example.com", "pass" to "neha-pass", "p" to "")
        val made = repository.requestRegister(params).first().data!!.loginResponse
        assertEquals("1", made.newreg)
        assertEquals(0, made.phone)
        assertNotEquals("0", login("neha@example.com", "neha-pass").data!!.loginResponse.uauth)
        assertEquals("0", repository.requestRegister(params).first().data!!.loginResponse.uauth)
    }

    @Test
    fun googleSignInIsRefused() = runBlocking {
        val answer = repository.requestSocialLogin(mapOf("e" to "asha@example.com", "f" to "G", "c" to "x")).first()
        assertEquals("0", answer.data!!.loginResponse.uauth)
    }

    @Test
    fun forgotPasswordKnowsOnlyUsers() = runBlocking {
        assertEquals("1", repository.requestForgetPassword(mapOf("e" to "asha@example.com")).first().data!!.forgotPasswordModel.resetKey)
        assertEquals("0", repository.requestForgetPassword(mapOf("e" to "nobody@example.com")).first().data!!.forgotPasswordModel.resetKey)
    }

    @Test
    fun addPhoneSetsTheSessionUsersNumber() = runBlocking {
        val token = login("ravi@example.com", "ravi-pass-2").data!!.loginResponse.uauth
        saveToken(token)
        val added = repository.addPhoneNumber("uauth=$token", mapOf("m" to "9123456789")).first()
        assertEquals("1", added.data!!.addPhoneModel.isAuthenticated)
        assertEquals(1, login("ravi@example.com", "ravi-pass-2").data!!.loginResponse.phone)
    }

    @Test
    fun homeDataNeedsASession() = runBlocking {
        saveToken("stale")
        val refused = repository.requestHomeData("home", false).first()
        assertTrue(refused is Resource.DataError)
        assertEquals(401, refused.errorCode)
        assertEquals(context.getString(`in`.quaralix.prep.R.string.data_error_session),
            ErrorManager(ErrorMapper(context)).getError(refused.errorCode!!).description)

        saveToken(login("asha@example.com", "asha-pass-1").data!!.loginResponse.uauth)
        val home = repository.requestHomeData("home", true).first().data!!.homeModelResponse
        assertEquals("Asha", home.dispname)
        assertEquals("Popular tests", home.homeTabList!![0].heading)
        assertEquals("https://www.prepapp.example/android/test.cgi?id=7", home.testsGrid!![0][2])
    }

    @Test
    fun walletAndUpdateCheckAnswerTheSignedInUser() = runBlocking {
        saveToken(login("asha@example.com", "asha-pass-1").data!!.loginResponse.uauth)
        val wallet = repository.requestWalletInfo("https://www.prepapp.example/android/wallet.cgi").first()
        assertEquals("0", wallet.data!!.walletInfoResponse!!.amount)
        assertEquals(1L, repository.callForceUpdateInfo().first().data!!.forceUpdateModel!!.version)
        assertEquals("ok", repository.callUserNamePush("gcc-1", "42").first().data!!.stringvalue)
    }
}
