/*
 * Runs the sign-in screen and turns a Google sign-in result into a stored login. The screen binds
 * its layout by hand, wires its click listeners and the terms text, and sends the account's
 * details to LoginViewModel.loginWithGoogle. handleLoginResponse observes loginResource and passes
 * a successful LoginModel to handleLoginModel. That method records whether the user is new, then
 * calls saveLoginAndNavigate, which writes the token and login time to "LoginPref". It then either
 * opens the next screen or returns RESULT_OK, depending on the "_EXTRA_FOR_PERMA" flag read at
 * startup. Errors go through viewModel.showError, whose messages initObservers shows as snackbars.
 */
package `in`.quaralix.prep.ui.component.login

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.ConnectivityManager
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.Toolbar
import app.ui.base.BaseActivity
import app.auth.PrivacyLinkSpan
import app.auth.TermsLinkSpan
import app.binding.ActivityFormBinding
import app.category.ScreenClickListener
import app.dialogs.AnalyticsClient
import app.dialogs.AppUtils2
import app.dialogs.SnackbarUtils
import app.dialogs2.ClickDispatcher
import app.dialogs2.PresetClickListener
import app.analytics3.AnalyticsTracker
import ui.articles.CloseClickListener
import app.ui.events.PrimaryClickListener
import app.ui.events.SecondaryClickListener
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.material.textfield.TextInputLayout
import `in`.quaralix.prep.App
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.login.LoginModel
import `in`.quaralix.prep.data.dto.login.LoginModelResponse
import `in`.quaralix.prep.ui.component.addphone.AddPhoneActivity
import `in`.quaralix.prep.ui.component.home.HomeActivity
import `in`.quaralix.prep.ui.component.register.SignUpActivity
import java.util.Calendar
import extensions.observe
import analytics.AnalyticsEventSender
import androidx.viewbinding.ViewBindings

class LoginActivity : BaseActivity<ActivityFormBinding, LoginViewModel>() {

    /**
     * Set in initViews only when the starting intent carries "_EXTRA_FOR_PERMA" as true.
     * saveLoginAndNavigate then reports a result to the caller instead of opening another screen.
     */
    private var permaLoginExtra: Boolean = false
    override fun getViewModelClass() = LoginViewModel::class.java

    /**
     * onActivityResult compares the incoming request code with this value, which equals the
     * companion's REQUEST_CODE (9001).
     */
    val requestCodeSignIn = 9001
    private var userName = ""
    /**
     * Filled in handleGoogleAccount and written to "LoginPref" later by saveLoginAndNavigate, so
     * it must be set before a login succeeds.
     */
    var userEmail = ""

    // Binds every required view; the id of the first missing one is reported
    override fun inflateBinding(): ActivityFormBinding {
        // The layout is inflated with no parent and is not attached, so its root view becomes the
        // binding root.
        val view = layoutInflater.inflate(R.layout.activity_login, null, false)
        // The lookups run in a fixed order, and missingId is moved to each id before its lookup.
        // If btn_signin is found but gPlus_login_button is not, the exception names
        // gPlus_login_button.
        var missingId = R.id.btn_signin
        val btnSignin = ViewBindings.findChildViewById(view, R.id.btn_signin) as Button?
        if (btnSignin != null) {
            // The layout's root must be a LinearLayout, otherwise this cast throws before any
            // other view is checked.
            val rootLayout = view as LinearLayout
            missingId = R.id.gPlus_login_button
            val gPlusLoginButton = ViewBindings.findChildViewById(view, R.id.gPlus_login_button) as Button?
            if (gPlusLoginButton != null) {
                missingId = R.id.input_email
                val inputEmail = ViewBindings.findChildViewById(view, R.id.input_email) as AppCompatEditText?
                if (inputEmail != null) {
                    missingId = R.id.input_layout_email
                    val inputLayoutEmail =
                        ViewBindings.findChildViewById(view, R.id.input_layout_email) as TextInputLayout?
                    if (inputLayoutEmail != null) {
                        missingId = R.id.input_layout_password
                        val inputLayoutPassword =
                            ViewBindings.findChildViewById(view, R.id.input_layout_password) as TextInputLayout?
                        if (inputLayoutPassword != null) {
                            missingId = R.id.input_password
                            val inputPassword =
                                ViewBindings.findChildViewById(view, R.id.input_password) as AppCompatEditText?
                            if (inputPassword != null) {
                                missingId = R.id.login_button
                                val loginButton = ViewBindings.findChildViewById(view, R.id.login_button) as Button?
                                if (loginButton != null) {
                                    missingId = R.id.toolbar
                                    val toolbar = ViewBindings.findChildViewById(view, R.id.toolbar) as Toolbar?
                                    if (toolbar != null) {
                                        missingId = R.id.txt_forgot_pwd
                                        val txtForgotPwd =
                                            ViewBindings.findChildViewById(view, R.id.txt_forgot_pwd) as TextView?
                                        if (txtForgotPwd != null) {
                                            missingId = R.id.txt_privacy_policy
                                            val txtPrivacyPolicy =
                                                ViewBindings.findChildViewById(view, R.id.txt_privacy_policy) as TextView?
                                            if (txtPrivacyPolicy != null) {
                                                missingId = R.id.txt_sign
                                                val txtSign =
                                                    ViewBindings.findChildViewById(view, R.id.txt_sign) as TextView?
                                                if (txtSign != null) {
                                                    return ActivityFormBinding(
                                                        rootLayout, btnSignin, rootLayout, gPlusLoginButton,
                                                        inputEmail, inputLayoutEmail, inputLayoutPassword,
                                                        inputPassword, loginButton, toolbar, txtForgotPwd,
                                                        txtPrivacyPolicy, txtSign
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the full "package:id/name" form, which makes the error message
        // identify the exact view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initViews() {

        if (intent != null) {
            // The flag is read only when the extra exists. A missing extra, or one set to false,
            // leaves permaLoginExtra false.
            if (intent.hasExtra("_EXTRA_FOR_PERMA")) {
                if (intent != null && intent.getBooleanExtra("_EXTRA_FOR_PERMA", false)) {
                    permaLoginExtra = true
                }
            }
        }

        // Errors from the cast or from cancelJob are only logged, so the screen still builds.
        // saveLoginAndNavigate calls scheduleJob again after a normal login.
        try {
            (applicationContext as App).cancelJob()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        kotlin.run {
            try {
                // Each span is placed from the current length after its word is appended, so it
                // covers exactly that word. For "Terms", the span runs from length − 5 to length.
                val message = SpannableStringBuilder("By using Quaralix, you agree to its ")

                val termsLinkSpan = TermsLinkSpan(this)
                val privacyLinkSpan = PrivacyLinkSpan(this)
                message.append("Terms")
                message.setSpan(
                    termsLinkSpan,
                    message.length - "Terms".length,
                    message.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                message.append(" & ")
                message.append("Privacy Policy")
                message.setSpan(
                    privacyLinkSpan,
                    message.length - "Privacy Policy".length,
                    message.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // The white colour span covers the whole text, from 0 to its full length,
                // including both linked words.
                message.setSpan(
                    ForegroundColorSpan(Color.parseColor("#ffffff")),
                    0,
                    message.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                // LinkMovementMethod passes taps on the text to any clickable spans inside it.
                // Without it, tapping the text does nothing.
                binding.messageText.movementMethod = LinkMovementMethod.getInstance()
                binding.messageText.setText(message, TextView.BufferType.SPANNABLE)
            } catch (e: Exception) {
                e.printStackTrace()
                // If building the spanned text fails, the whole message falls back to one preset
                // click listener.
                binding.messageText?.setOnClickListener(PresetClickListener.LOGIN)
            }
        }

        binding.footerText.setOnClickListener(ScreenClickListener(this, 4))
        binding.titleText.setOnClickListener(ClickDispatcher(this, 5))

        binding.toolbar?.setTitleTextColor(resources.getColor(R.color.const_white))
        binding.toolbar?.title = "Sign In"
        // The title and its colour are set before the toolbar becomes the action bar.
        setSupportActionBar(binding.toolbar)

        setHomeButtonEnabled(true)
        binding.toolbar.setNavigationOnClickListener(CloseClickListener(this, 5));

        binding.cancelButton?.setOnClickListener(SecondaryClickListener(this, 3))
        binding.submitButton?.setOnClickListener(PrimaryClickListener(this, 2))

        if (intent != null) {
            val bundle = intent.extras
            if (bundle != null) {
                // Only the presence of the key matters, not its value. Both "RegisterGcm" and
                // "LoginPref" are cleared with a synchronous commit, then the Google account is
                // signed out so the next attempt starts with no saved state.
                if (bundle.containsKey("com.auth.error")) {
                    try {
                        val editor1 = applicationContext.getSharedPreferences("RegisterGcm", Context.MODE_PRIVATE)
                        editor1.edit()
                        if (editor1 != null) {
                            editor1.edit().clear().commit()
                        }
                        val editor = applicationContext.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                        editor.edit()
                        if (editor != null) {
                            editor.edit().clear().commit()
                        }
                        signOutOfGoogle()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }

        AnalyticsTracker.getInstance()?.logLogin(applicationContext, "Login Screen", "view_page", "onscreen", true)

    }

    override fun initObservers() {
        // Every Resource posted by the view model reaches handleLoginResponse on the main thread.
        observe(viewModel.loginResource, ::handleLoginResponse)
        SnackbarUtils.observeSnackbar(
            binding.root,
            this,
            viewModel.errorMessages,
            0
        )
    }

    /**
     * Does nothing once the activity is finishing. On Loading it shows a progress dialog and hides
     * the keyboard for both inputs. On Success it hands a non-null loginResponse to
     * handleLoginModel. On DataError with a non-null errorCode it reports -1 when there is no
     * connection, and otherwise the server's code; for example, code 401 while online shows error
     * 401. Any exception is logged and ignored.
     */
    private fun handleLoginResponse(resource: Resource<LoginModelResponse>) {
        try {
            if (!isFinishing) {
                when (resource) {
                    is Resource.Loading -> {
                        showProgress(applicationContext.getString(R.string.str_please_wait))
                        SnackbarUtils.hideKeyboard(binding.emailInput)
                        SnackbarUtils.hideKeyboard(binding.passwordInput)
                    }
                    is Resource.Success -> {
                        dismissProgress()
                        resource.data?.loginResponse?.let { loginModel ->
                            handleLoginModel(loginModel)
                        }
                    }
                    is Resource.DataError -> {
                        dismissProgress()

                        val connectivityManager =
                            getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                        // activeNetworkInfo is null when no network is active, which counts as
                        // offline.
                        val activeNetwork = connectivityManager.activeNetworkInfo
                        val isConnected: Boolean =
                            activeNetwork != null && activeNetwork.isConnected

                        if (!isConnected)
                            resource.errorCode?.let { errorCode ->
                                viewModel.showError(-1)
                            }
                        else {
                            resource.errorCode?.let { errorCode ->
                                viewModel.showError(
                                    errorCode
                                )
                            }
                        }
                    }
                    else -> {}
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Rebuilds the default sign-in options before signing out
    private fun signOutOfGoogle() {
        // The client uses the default sign-in options, and the empty completion listener means the
        // sign-out is not awaited.
        val googleSignInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).build()
        val signOutTask = GoogleSignIn.getClient(this, googleSignInOptions).signOut()
        signOutTask.addOnCompleteListener { }
    }

    /**
     * An account without an email only raises error -110. Otherwise a progress dialog appears and
     * the parameters "e" (email), "f" = "G", "c" (a hash of the email) and "username" are built.
     * The name is saved to "LoginPref" first. A blank name is sent as "Unknown", so "" and "  "
     * both become "Unknown".
     */
    private fun handleGoogleAccount(account: GoogleSignInAccount) {
        try {
            if (account.email == null) {
                viewModel.showError(-110)
            } else {
                showProgress(this.getString(R.string.str_please_wait))

                if (account.email != null) {
                    try {
                        // A null display name becomes "". Any exception here stores the fixed
                        // fallback name instead.
                        userName = account.displayName ?: ""
                    } catch (e: Exception) {
                        userName = "OB User"
                    }

                    userEmail = account.email.toString()

                    val hashMd5: String? =
                        AppUtils2.getInstance()?.hashMd5(userEmail, true)

                    val editor =
                        applicationContext.getSharedPreferences("LoginPref", MODE_PRIVATE).edit()
                    editor.putString("name", userName)
                    editor.commit()

                    val params = mutableMapOf<String, String?>()
                    params["e"] = userEmail
                    params["f"] = "G"
                    params["c"] = hashMd5

                    if (!userName.isBlank()) {
                        params["username"] = userName

                    } else {
                        params.put("username", "Unknown")
                    }

                    val editor0 = applicationContext.getSharedPreferences("LoginPref", MODE_PRIVATE).edit()
                    editor0.putString("email_type", "GooglePlus")
                    editor0.commit()

                    // This cast does not check the values in the map, so a null hash is passed on
                    // as it is.
                    @Suppress("UNCHECKED_CAST")
                    viewModel.loginWithGoogle(params as MutableMap<String, String>)
                }
                if (account.email == null) {
                    viewModel.showError(-110)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }


    }

    /**
     * Each key is committed on its own, in order: IsLoggedIn, token, email, then the hour and
     * minute as unpadded strings. For example, a login at 14:05 stores "14" and "5". If reading
     * the calendar fails, "23" and "30" are stored instead.
     */
    private fun saveLoginAndNavigate(token: String, isPhoneAdded: Boolean) {
        val calendar = Calendar.getInstance()
        val editor = applicationContext.getSharedPreferences("LoginPref", MODE_PRIVATE).edit()
        editor.putBoolean("IsLoggedIn", true)
        editor.commit()

        val editor1 = applicationContext.getSharedPreferences("LoginPref", MODE_PRIVATE).edit()
        editor1.putString("token", token)
        editor1.commit()

        val editor2 = applicationContext.getSharedPreferences("LoginPref", MODE_PRIVATE).edit()
        editor2.putString("email", userEmail)
        editor2.commit()

        try {
            val editor3 = applicationContext.getSharedPreferences("LoginPref", MODE_PRIVATE).edit()
            editor3.putString("hour", calendar.get(Calendar.HOUR_OF_DAY).toString())
            editor3.commit()

            val editor4 = applicationContext.getSharedPreferences("LoginPref", MODE_PRIVATE).edit()
            editor4.putString("minute", calendar.get(Calendar.MINUTE).toString())
            editor4.commit()
        } catch (e: Exception) {
            e.printStackTrace()
            val editor3 =
                applicationContext.getSharedPreferences("LoginPref", Context.MODE_PRIVATE).edit()
            editor3.putString("hour", "23")
            editor3.commit()

            val editor4 = applicationContext.getSharedPreferences("LoginPref", MODE_PRIVATE).edit()
            editor4.putString("minute", "30")
            editor4.commit()

        }

        val pref = applicationContext.getSharedPreferences("LoginPref", MODE_PRIVATE)
        pref.edit()

        // The key defaults to false, so IsFirstTimeLogin is set to true and IsAlarmStarted to
        // false only on the first login recorded in this preference file.
        val isFirstTimeLogin = pref.getBoolean("IsFirstTimeLogin", false)

        if (!isFirstTimeLogin) {
            val editor5 = applicationContext.getSharedPreferences("LoginPref", MODE_PRIVATE).edit()
            editor5.putBoolean("IsFirstTimeLogin", true)
            editor5.commit()

            val editor6 = applicationContext.getSharedPreferences("LoginPref", MODE_PRIVATE).edit()
            editor6.putBoolean("IsAlarmStarted", false)
            editor6.commit()
        }

        val editor7 = applicationContext.getSharedPreferences("LoginPref", MODE_PRIVATE).edit()
        editor7.putBoolean("usernamePushedToServer", true)
        editor7.commit()


        // A normal login restarts the job, flushes analytics and opens HomeActivity when a phone
        // is on record, or AddPhoneActivity when it is not. The activity finishes in both cases,
        // so Back does not return here.
        if (!permaLoginExtra) {
            try {
                (applicationContext as App).scheduleJob()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            AnalyticsEventSender.getInstance()?.flush()

            if (isPhoneAdded) {
                try {
                    AnalyticsClient.getInstance().startPing()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                val homeIntent = Intent(this, HomeActivity::class.java)
                startActivity(homeIntent)
            } else {
                val addPhoneIntent = Intent(this, AddPhoneActivity::class.java)
                startActivity(addPhoneIntent)
            }
            finish()
        } else {
            // With the flag set, the activity returns an empty RESULT_OK to its caller and skips
            // job scheduling and navigation.
            val intent = Intent()
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    /**
     * A uauth of "0" counts as a refused login: it raises error -108 and saves nothing. Otherwise
     * new_user is set to 1 only when newreg is "1", and 0 in every other case, including null.
     * uauth becomes the stored token, and a phone value of 0 sends the user to the add-phone
     * screen.
     */
    private fun handleLoginModel(loginResponse: LoginModel) {

        if (loginResponse.uauth == "0") {
            viewModel?.showError(-108)
        } else {

            if (loginResponse.newreg != null && loginResponse.newreg == "1") {
                val editor = applicationContext.getSharedPreferences("LoginPref", MODE_PRIVATE).edit()
                editor.putInt("new_user", 1)
                editor.commit()
            } else {
                val editor = applicationContext.getSharedPreferences("LoginPref", MODE_PRIVATE).edit()
                editor.putInt("new_user", 0)
                editor.commit()
            }


            if (loginResponse.phone == 0) {
                saveLoginAndNavigate(loginResponse.uauth, false)
            } else {
                saveLoginAndNavigate(loginResponse.uauth, true)
            }

        }


    }

    /**
     * Only results for requestCodeSignIn are handled. getResult throws ApiException when sign-in
     * fails, and a null account is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == requestCodeSignIn) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            try {
                val account =
                    task.getResult(ApiException::class.java)
                account?.let { handleGoogleAccount(it) }
            } catch (e: ApiException) {
                e.printStackTrace()
                // Leaving the account picker is no failure, so it gets no message.
                if (e.statusCode != GoogleSignInStatusCodes.SIGN_IN_CANCELLED) {
                    Toast.makeText(this, "Google sign-in failed", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()


    }


    /**
     * The View parameter matches the signature of an android:onClick handler. Finishing here keeps
     * the login screen out of the back stack.
     */
    fun signUp(view: View) {
        val nextScrn = Intent(this, SignUpActivity::class.java)
        startActivity(nextScrn)
        this.finish()
    }

    companion object {
        /**
         * NO_FLAGS is zero. REQUEST_CODE has the same value as requestCodeSignIn.
         */
        const val NO_FLAGS = 0x00000000
        const val REQUEST_CODE = 9001
    }
}
