package auth

import android.accounts.Account
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import `in`.quaralix.prep.App
import `in`.quaralix.prep.R
import `in`.quaralix.prep.ui.component.addphone.AddPhoneActivity
import `in`.quaralix.prep.ui.component.forgotpassword.ForgotPasswordActivity
import `in`.quaralix.prep.ui.component.home.HomeActivity
import `in`.quaralix.prep.ui.component.login.LoginActivity
import `in`.quaralix.prep.ui.component.register.SignUpActivity
import `in`.quaralix.prep.ui.component.slider.SliderActivity
import `in`.quaralix.prep.ui.component.splash.SplashScreenActivity
import `in`.quaralix.prep.ui.component.splash.SplashScreenHandlerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import scheduler.SmartScheduler
import server.StubServer
import support.JobSession

/**
 * The start-up and account jobs, each screen started by the intent the app itself sends,
 * with the server stand-in answering.
 */
@RunWith(RobolectricTestRunner::class)
class AuthJobsTest {
    private val app: Context = RuntimeEnvironment.getApplication()
    private val prefs get() = app.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)

    @Before
    fun server() {
        StubServer.start()
        JobSession.noSnackbarLeft()
        // The device is online: its active network has internet access.
        JobSession.online(app)
    }

    private fun start(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent)
            .setup().get()

    private fun next(activity: Activity): Intent = shadowOf(activity).nextStartedActivity

    /** Runs the main looper until [done] holds; server answers arrive on an IO thread. */
    private fun waitFor(done: () -> Boolean) = JobSession.idleUntil(done)

    private fun waitForStart(activity: Activity): Intent {
        var started: Intent? = null
        waitFor { started = shadowOf(activity).nextStartedActivity; started != null }
        return started!!
    }

    private fun shows(activity: Activity, text: String): Boolean {
        fun find(v: View): Boolean = (v is TextView && v.text.toString() == text) ||
            (v is ViewGroup && (0 until v.childCount).any { find(v.getChildAt(it)) })
        return find(activity.window.decorView)
    }

    private fun loginScreen(): LoginActivity {
        val slider = start(next(start(Intent(app, SplashScreenHandlerActivity::class.java)))) as SliderActivity
        slider.binding.skipButton.performClick()
        val login = start(next(slider)) as LoginActivity
        // Robolectric keeps one list of started activities for the app and hands out the newest first: the
        // slider's notification prompt, which nobody answers here, stays under the log-in screen.
        // Taken off, it can't pass for what the log-in screen starts once the server answers.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, next(slider).action)
        return login
    }

    private fun logIn(login: LoginActivity, email: String, password: String) {
        login.binding.emailInput.setText(email)
        login.binding.passwordInput.setText(password)
        login.binding.cancelButton.performClick()
    }

    @Test
    fun launchWithoutTokenEndsOnTheSlider() {
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClass(app, SplashScreenActivity::class.java)
        val splash = start(launch)
        val handler = start(next(splash))
        val slider = start(next(handler)) as SliderActivity
        assertTrue(splash.isFinishing && handler.isFinishing)
        assertEquals(3, slider.binding.viewPager.adapter!!.itemCount)
        waitFor { shows(slider, app.resources.getStringArray(R.array.auth_slider_titles)[0]) }
    }

    @Test
    fun savedTokenOpensHome() {
        prefs.edit().putString("token", "saved-session").commit()
        val handler = start(Intent(app, SplashScreenHandlerActivity::class.java))
        assertEquals(HomeActivity::class.java.name, next(handler).component!!.className)
    }

    @Test
    fun sliderSkipOpensLoginAndRegisterOpensSignUp() {
        val slider = start(next(start(Intent(app, SplashScreenHandlerActivity::class.java)))) as SliderActivity
        slider.binding.skipButton.performClick()
        assertEquals(LoginActivity::class.java.name, next(slider).component!!.className)
        slider.binding.nextButton.performClick()
        assertEquals(SignUpActivity::class.java.name, next(slider).component!!.className)
        assertTrue(slider.isFinishing)
    }

    @Test
    fun logInWithTheRightPasswordOpensHomeAndTheWrongOneShowsWhy() {
        val login = loginScreen()
        logIn(login, "asha@example.com", "wrong")
        waitFor { shows(login, app.getString(R.string.data_error_login_failed)) }
        assertNull(prefs.getString("token", null))

        assertFalse(SmartScheduler.getInstance(app).jobs.containsKey(App.SIGNED_IN_JOB_ID))

        logIn(login, "asha@example.com", "asha-pass-1")
        assertEquals(HomeActivity::class.java.name, waitForStart(login).component!!.className)
        assertTrue(prefs.getBoolean("IsLoggedIn", false))
        assertEquals("asha@example.com", prefs.getString("email", null))
        // Signed in, the periodic job runs; the login screen stops it again.
        assertTrue(SmartScheduler.getInstance(app).jobs.containsKey(App.SIGNED_IN_JOB_ID))
        start(Intent(app, LoginActivity::class.java))
        assertFalse(SmartScheduler.getInstance(app).jobs.containsKey(App.SIGNED_IN_JOB_ID))
    }

    @Test
    fun logInChecksTheFormBeforeAskingTheServer() {
        val login = loginScreen()
        logIn(login, "not-an-address", "x")
        waitFor { shows(login, app.getString(R.string.data_error_email_invalid)) }
        // The user reads the message until it goes: Material holds a snackbar queued behind another only weakly.
        waitFor { !shows(login, app.getString(R.string.data_error_email_invalid)) }
        logIn(login, "ravi@example.com", "")
        waitFor { shows(login, app.getString(R.string.data_error_password_empty)) }
        assertNull(login.viewModel.loginResource.value)
        assertNull(shadowOf(login).nextStartedActivity)
    }

    @Test
    fun googleSignInSendsTheChosenAccountToTheServer() {
        val login = loginScreen()
        login.binding.submitButton.performClick()
        val signIn = shadowOf(login).nextStartedActivityForResult
        shadowOf(login).nextStartedActivity // the same start stays on the plain list: take it off so waitForStart sees only what follows
        assertEquals(login.requestCodeSignIn, signIn.requestCode)
        // Left without picking an account, nobody is signed in and the server is not asked.
        shadowOf(login).receiveResult(signIn.intent, Activity.RESULT_CANCELED, Intent())
        assertNull(login.viewModel.loginResource.value)
        // The sign-in page answers with the account the user picks (here: the test's own account).
        val chosen = GoogleSignInAccount.fromAccount(Account("asha@example.com", "com.google"))
        shadowOf(login).receiveResult(signIn.intent, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", chosen))
        assertEquals("GooglePlus", prefs.getString("email_type", null))
        // The server stand-in signs in the account whose salted hash matches.
        assertEquals(HomeActivity::class.java.name, waitForStart(login).component!!.className)
    }

    @Test
    fun registerANewAccountThenAddAPhone() {
        val signUp = start(Intent(app, SignUpActivity::class.java)) as SignUpActivity
        signUp.binding.emailInput.setText("meera@example.com")
        signUp.binding.nameInput.setText("meera-pass")
        signUp.binding.actionButton.performClick()
        assertEquals(AddPhoneActivity::class.java.name, waitForStart(signUp).component!!.className)
        assertEquals(1, prefs.getInt("new_user", 0))
    }

    @Test
    fun forgotPasswordShowsTheResetNotice() {
        val login = loginScreen()
        login.binding.titleText.performClick()
        val forgot = start(next(login)) as ForgotPasswordActivity
        forgot.binding.editText.setText("asha@example.com")
        forgot.binding.btSubmit.performClick()
        waitFor { forgot.binding.llSubmit.findViewById<View>(R.id.btn_go_back) != null }
    }

    @Test
    fun addAPhoneNumberAfterLogInOpensHome() {
        val login = loginScreen()
        logIn(login, "neha@example.com", "neha-pass-3")
        val addPhone = start(waitForStart(login)) as AddPhoneActivity
        addPhone.binding.input.setText("12345")
        addPhone.binding.button.performClick()
        assertEquals(View.VISIBLE, addPhone.binding.label.visibility)
        addPhone.binding.input.setText("+919812345")
        addPhone.binding.button.performClick()
        assertEquals(HomeActivity::class.java.name, waitForStart(addPhone).component!!.className)
        val neha = StubServer.get().user("neha@example.com")!!
        assertEquals("+919812345", neha.get("phone").asString)

        // The next log-in goes straight home, and the app's log-in ping reaches the server.
        val again = start(Intent(app, LoginActivity::class.java)) as LoginActivity
        logIn(again, "neha@example.com", "neha-pass-3")
        assertEquals(HomeActivity::class.java.name, waitForStart(again).component!!.className)
        waitFor { neha.has("lastping") }
    }
}
