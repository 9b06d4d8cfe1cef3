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
    fun googleSignInIsRefused() = runBlocking {
        val answer = repository.requestSocialLogin(mapOf("e" to "asha@example.com", "f" to "G", "c" to "x")).first()
        assertEquals("0", answer.data!!.loginResponse.uauth)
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
