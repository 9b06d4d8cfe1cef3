/*
 * Runs the sign-up screen, which registers an account either from the email, password and phone
 * form or from a Google account. The form path calls LoginViewModel.registerUser directly. The
 * Google path starts the sign-in intent, gets the account back in onActivityResult, and passes it
 * to handleGoogleSignIn, which calls loginWithGoogle. Results posted to the view model's
 * loginResource reach handleRegisterResponse, then handleLoginResponse, then saveLoginAndNavigate.
 * Along the way the code writes several keys into the "LoginPref" shared preferences and finally
 * opens HomeActivity or AddPhoneActivity. The email and userName fields carry Google account data
 * from the sign-in handler to the preference writes in saveLoginAndNavigate.
 */
package `in`.quaralix.prep.ui.component.register

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import analytics.AnalyticsEventSender
import app.binding.FormBinding2
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputLayout
import app.dialogs.AnalyticsClient
import app.dialogs.AppUtils2
import app.dialogs.SnackbarUtils
import `in`.quaralix.prep.App
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.login.LoginModel
import `in`.quaralix.prep.data.dto.login.LoginModelResponse
import `in`.quaralix.prep.ui.component.addphone.AddPhoneActivity
import `in`.quaralix.prep.ui.component.home.HomeActivity
import `in`.quaralix.prep.ui.component.login.LoginActivity
import `in`.quaralix.prep.ui.component.login.LoginViewModel
import extensions.observe
import app.signup.PrivacyPolicySpan
import app.signup.SignUpBaseActivity
import app.signup.TermsOfServiceSpan
import java.util.Calendar

/**
 * Sign-up activity built on SignUpBaseActivity, which holds binding and viewModel. Every use here
 * casts them to FormBinding2 and LoginViewModel.
 */
class SignUpActivity : SignUpBaseActivity<FormBinding2, LoginViewModel>() {
    /**
     * Set from the Google account in handleGoogleSignIn; saveLoginAndNavigate later stores it
     * under "email".
     */
    var email = ""
    /**
     * Google display name. It becomes "" when the account has none, and "BL User" if reading it
     * throws.
     */
    var userName = ""
    /**
     * Passed to startActivityForResult, and compared in onActivityResult so that only the Google
     * sign-in result is handled there.
     */
    val GOOGLE_SIGN_IN_REQUEST_CODE = 9001
    override fun getViewModelClass() = LoginViewModel::class.java

    // Binds the inflated layout's views, failing with the id of the first missing one.
    override fun inflateBinding(): FormBinding2 {
        // Inflated with a null parent, so the root's own layout params are not resolved against a
        // container.
        val view = layoutInflater.inflate(R.layout.activity_signup, null, false)
        // Always holds the id currently being looked up, so the exception below can name the first
        // view that is missing.
        var id = R.id.btn_signup
        val btnSignup = ViewBindings.findChildViewById<Button>(view, R.id.btn_signup)
        if (btnSignup != null) {
            // The root is cast only after the first lookup succeeds; a root that is not a
            // LinearLayout throws ClassCastException here instead of the NullPointerException
            // below.
            val layout = view as LinearLayout
            id = R.id.gPlus_sign_button
            val gPlusSignButton = ViewBindings.findChildViewById<Button>(view, R.id.gPlus_sign_button)
            if (gPlusSignButton != null) {
                id = R.id.input_email
                val inputEmail = ViewBindings.findChildViewById<AppCompatEditText>(view, R.id.input_email)
                if (inputEmail != null) {
                    id = R.id.input_layout_email
                    val inputLayoutEmail = ViewBindings.findChildViewById<TextInputLayout>(view, R.id.input_layout_email)
                    if (inputLayoutEmail != null) {
                        id = R.id.input_layout_password
                        val inputLayoutPassword =
                            ViewBindings.findChildViewById<TextInputLayout>(view, R.id.input_layout_password)
                        if (inputLayoutPassword != null) {
                            id = R.id.input_layout_phone
                            val inputLayoutPhone =
                                ViewBindings.findChildViewById<TextInputLayout>(view, R.id.input_layout_phone)
                            if (inputLayoutPhone != null) {
                                id = R.id.input_password
                                val inputPassword =
                                    ViewBindings.findChildViewById<AppCompatEditText>(view, R.id.input_password)
                                if (inputPassword != null) {
                                    id = R.id.input_phone
                                    val inputPhone =
                                        ViewBindings.findChildViewById<AppCompatEditText>(view, R.id.input_phone)
                                    if (inputPhone != null) {
                                        id = R.id.login_button
                                        val loginButton = ViewBindings.findChildViewById<Button>(view, R.id.login_button)
                                        if (loginButton != null) {
                                            id = R.id.toolbar
                                            val toolbar = ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar)
                                            if (toolbar != null) {
                                                id = R.id.txt_privacy_policy
                                                val txtPrivacyPolicy =
                                                    ViewBindings.findChildViewById<TextView>(view, R.id.txt_privacy_policy)
                                                if (txtPrivacyPolicy != null) {
                                                    id = R.id.txt_signUp
                                                    val txtSignUp =
                                                        ViewBindings.findChildViewById<TextView>(view, R.id.txt_signUp)
                                                    if (txtSignUp != null) {
                                                        // The root LinearLayout fills two argument
                                                        // positions; the other twelve arguments are the
                                                        // found views, in the order they were looked up.
                                                        return FormBinding2(layout, btnSignup, layout, gPlusSignButton,
                                                            inputEmail, inputLayoutEmail, inputLayoutPassword,
                                                            inputLayoutPhone, inputPassword, inputPhone, loginButton,
                                                            toolbar, txtPrivacyPolicy, txtSignUp)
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
        }
        // getResourceName returns a "package:type/entry" string. For example, if txt_signUp is
        // absent, the message ends with ":id/txt_signUp".
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initObservers() {
        GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .build()
        (binding as FormBinding2).toolbar.setTitleTextColor(resources.getColor(R.color.const_white))
        (binding as FormBinding2).toolbar.title = "Sign Up"
        setSupportActionBar((binding as FormBinding2).toolbar)
        setHomeButtonEnabled(true)
        (binding as FormBinding2).toolbar.setNavigationOnClickListener({ onBackPressed() })
        try {
            // Builds the agreement line by appending each link word and then spanning the last N
            // characters. If the builder holds n characters after "Terms" is appended, the terms
            // span covers n-5 up to n.
            val spannableText = SpannableStringBuilder("By using Brightleaf, you agree to its ")
            val terms = TermsOfServiceSpan(this@SignUpActivity)
            val policy = PrivacyPolicySpan(this@SignUpActivity)
            spannableText.append("Terms")
            spannableText.setSpan(terms,
                spannableText.length - "Terms".length,
                spannableText.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableText.append(" & ")
            spannableText.append("Privacy Policy")
            // "Privacy Policy" is 14 characters, so with m characters in the builder this span
            // covers m-14 up to m, which excludes the " & " separator.
            spannableText.setSpan(policy,
                spannableText.length - "Privacy Policy".length,
                spannableText.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // Applied last and across the whole length, so both link words and the plain text are
            // drawn white.
            spannableText.setSpan(ForegroundColorSpan(Color.parseColor("#ffffff")),
                0,
                spannableText.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            (binding as FormBinding2).errorText.movementMethod = LinkMovementMethod.getInstance()
            (binding as FormBinding2).errorText.setText(spannableText, TextView.BufferType.SPANNABLE)
        } catch (e: Exception) {
            // If any span step throws, the stack trace is printed, the text is left as it was, and
            // an empty click listener is set.
            e.printStackTrace()
            (binding as FormBinding2).errorText?.setOnClickListener { }
        }
        (binding as FormBinding2).actionButton.setOnClickListener {
            val params = HashMap<String, String>()
            params["f"] = "M"
            params["e"] = (binding as FormBinding2).emailInput.text.toString().trim()
            params["pass"] = (binding as FormBinding2).nameInput.text.toString().trim()
            params["p"] = (binding as FormBinding2).phoneInput.text.toString().trim()
            (viewModel as LoginViewModel).registerUser(params)
        }
        (binding as FormBinding2).submitButton.setOnClickListener {
            // Uses the default sign-in options with email requested; the chosen account returns
            // through onActivityResult under GOOGLE_SIGN_IN_REQUEST_CODE.
            val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build()
            val client = GoogleSignIn.getClient(this@SignUpActivity, options)
            startActivityForResult(client.signInIntent, GOOGLE_SIGN_IN_REQUEST_CODE)
        }
        (binding as FormBinding2).hintText.setOnClickListener {
            // finish removes the sign-up screen from the back stack, so back from login does not
            // return here.
            val mIntent = Intent(this@SignUpActivity, LoginActivity::class.java)
            startActivity(mIntent)
            finish()
        }
    }

    /**
     * Observer for loginResource, registered in initViews. Loading shows progress, Success unwraps
     * the response, DataError turns the error code into a view-model error. Any exception is
     * caught at the end and only printed.
     */
    fun handleRegisterResponse(resp: Resource<LoginModelResponse>) {
        try {
            // Skips UI work while the activity is finishing, so no dialog or keyboard call reaches
            // a closing window.
            if (this@SignUpActivity.isFinishing) {
                return
            }
            if (resp is Resource.Loading) {
                val msg = applicationContext.getString(R.string.str_please_wait)
                showProgress(msg)
                // Both the email field and the nameInput field lose the keyboard while the request
                // runs.
                SnackbarUtils.hideKeyboard((binding as FormBinding2).emailInput)
                SnackbarUtils.hideKeyboard((binding as FormBinding2).nameInput)
            } else if (resp is Resource.Success) {
                dismissProgress()
                // The data and its loginResponse are both nullable. A null at either level
                // dismisses the progress and does nothing else.
                val res: LoginModelResponse? = resp.data
                if (res != null) {
                    val response = res.loginResponse
                    if (response != null) {
                        handleLoginResponse(response)
                    }
                }
            } else if (resp is Resource.DataError) {
                dismissProgress()
                // The active network decides which error is shown. Offline gives -1, but only when
                // the error carries a code.
                val connMgr = getSystemService(Context.CONNECTIVITY_SERVICE) as android.net.ConnectivityManager
                val networkInfo = connMgr.activeNetworkInfo
                if (networkInfo == null || !networkInfo.isConnected) {
                    if (resp.errorCode != null) {
                        (viewModel as LoginViewModel).showError(-1)
                    }
                } else {
                    val errorCode = resp.errorCode
                    if (errorCode != null) {
                        // Online, the received code is converted with toInt and passed on as-is; a
                        // conversion failure falls to the outer catch.
                        val code: Int = errorCode.toInt()
                        (viewModel as LoginViewModel).showError(code)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun initViews() {
        // Connects handleRegisterResponse to loginResource, scoped to this activity as the
        // lifecycle owner.
        observe((viewModel as LoginViewModel).loginResource, this::handleRegisterResponse)
        val errorMessages = (viewModel as LoginViewModel).errorMessages
        val root = (binding as FormBinding2).root
        // Messages from the view model's errorMessages appear as long snackbars on the root view.
        SnackbarUtils.observeSnackbar(root, this, errorMessages, Snackbar.LENGTH_LONG)
    }

    /**
     * Takes a View so it can serve as a click handler; it opens LoginActivity and closes this
     * screen.
     */
    fun signIn(view: View?) {
        val mIntent = Intent(this, LoginActivity::class.java)
        startActivity(mIntent)
        finish()
    }

    /**
     * Runs after a successful Google sign-in. With no email it reports -110 and sends nothing.
     * Otherwise it shows progress, saves the display name and the "GooglePlus" email type into
     * LoginPref, and calls loginWithGoogle.
     */
    fun handleGoogleSignIn(account: GoogleSignInAccount) {
        try {
            if (account.email == null) {
                (viewModel as LoginViewModel).showError(-110)
            } else {
                val str_please_wait = getString(R.string.str_please_wait)
                showProgress(str_please_wait)
                if (account.email != null) {
                    try {
                        // Uses "" when there is no display name; the blank check below later maps
                        // that to "Unknown" in the request.
                        userName = account.displayName ?: ""
                    } catch (e: Exception) {
                        userName = "BL User"
                    }
                    email = account.email.toString()
                    // Nullable because AppUtils2.getInstance() may be null; a null instance leaves
                    // the "c" value null.
                    val emial_hash: String? =
                        AppUtils2.getInstance()?.hashMd5(email, true)
                    val userInfo =
                        applicationContext
                            .getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                    val mySharedPreferences_editor = userInfo.edit()
                    mySharedPreferences_editor.putString("name", userName)
                    mySharedPreferences_editor.commit()
                    // With a nullable value the map is inferred as MutableMap<String, String?>,
                    // which is why it is cast to MutableMap<String, String> before
                    // loginWithGoogle.
                    val params = mutableMapOf(
                        "e" to email,
                        "f" to "G",
                        "c" to emial_hash)
                    // For example, a display name of "  " is blank, so "Unknown" is sent; the
                    // stored "name" preference keeps the original value.
                    if (!userName.isBlank()) {
                        params.put("username", userName)
                    } else {
                        params.put("username", "Unknown")
                    }
                    val email_type =
                        applicationContext
                            .getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                    val utp_type_editor = email_type.edit()
                    utp_type_editor.putString("email_type", "GooglePlus")
                    utp_type_editor.commit()
                    (viewModel as LoginViewModel).loginWithGoogle(params as MutableMap<String, String>)
                }
                if (account.email == null) {
                    (viewModel as LoginViewModel).showError(-110)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    public override fun onStart() {
        super.onStart()
    }

    /**
     * Launched with a "form" extra, back just closes and returns to the caller. Without it, back
     * opens LoginActivity and then closes this screen.
     */
    override fun onBackPressed() {
        if (intent != null && intent.extras != null && intent.extras!!.containsKey("form")) {
            finish()
            return
        }
        val mIntent = Intent()
        mIntent.setClass(applicationContext, LoginActivity::class.java)
        startActivity(mIntent)
        finish()
    }

    /**
     * Persists the session and moves on. It stores IsLoggedIn, token, email and the current hour
     * and minute, one committed editor per key. It then schedules the app job and starts
     * analytics. phonelogin chooses HomeActivity when true and AddPhoneActivity when false.
     */
    fun saveLoginAndNavigate(uAuth: String?, phonelogin: Boolean) {
        val calendar = Calendar.getInstance()
        val isLoggedIn = applicationContext.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
        val isLogged_in_editor = isLoggedIn.edit()
        isLogged_in_editor.putBoolean(
            "IsLoggedIn",
            true)
        isLogged_in_editor.commit()
        val token_auth = applicationContext.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
        val editor_token = token_auth.edit()
        editor_token.putString("token", uAuth)
        editor_token.commit()
        val email_auth = applicationContext.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
        val editor_email = email_auth.edit()
        editor_email.putString("email", email)
        editor_email.commit()
        try {
            val hour_auth = applicationContext.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
            val editor_hour = hour_auth.edit()
            // The values are unpadded strings: at 09:05 it stores "9" and "5".
            editor_hour.putString("hour", "" + calendar[Calendar.HOUR_OF_DAY])
            editor_hour.commit()
            val minute_auth = applicationContext.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
            val editor_minute = minute_auth.edit()
            editor_minute.putString("minute", "" + calendar[Calendar.MINUTE])
            editor_minute.commit()
        } catch (e: Exception) {
            e.printStackTrace()
            // Fallback when reading or storing the time throws, so "hour" and "minute" are always
            // written.
            val hour_auth = applicationContext.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
            val editor_hour = hour_auth.edit()
            editor_hour.putString("hour", "23")
            editor_hour.commit()
            val minute_auth = applicationContext.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
            val editor_minute = minute_auth.edit()
            editor_minute.putString("minute", "30")
            editor_minute.commit()
        }
        val sharedPreferences = applicationContext.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
        sharedPreferences.edit()
        // Only the first login sets IsFirstTimeLogin and resets IsAlarmStarted to false; later
        // logins leave both flags unchanged.
        if (!sharedPreferences.getBoolean("IsFirstTimeLogin", false)) {
            val firstTimeLogin = applicationContext.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
            val firstTimeLogin_editor = firstTimeLogin.edit()
            firstTimeLogin_editor.putBoolean("IsFirstTimeLogin", true)
            firstTimeLogin_editor.commit()
            val alarmTimeLogin = applicationContext.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
            val alarmTimeLogin_editor = alarmTimeLogin.edit()
            alarmTimeLogin_editor.putBoolean("IsAlarmStarted", false)
            alarmTimeLogin_editor.commit()
        }
        try {
            (applicationContext as App).scheduleJob()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val analyticsEventSender =
            AnalyticsEventSender.getInstance()
        // Safe call, so a missing sender instance skips the flush.
        analyticsEventSender?.flush()
        try {
            AnalyticsClient.getInstance().startPing()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (phonelogin) {
            val mainIntent = Intent(this@SignUpActivity, HomeActivity::class.java)
            startActivity(mainIntent)
        } else {
            val mainIntent = Intent(this@SignUpActivity, AddPhoneActivity::class.java)
            startActivity(mainIntent)
        }
        // Finishing here keeps the sign-up screen out of the back stack after navigation.
        finish()
    }

    /**
     * Applies the server's login result. uauth "0" reports -109 and stops before anything is
     * saved. Otherwise it records new_user and any phone number typed in, then navigates on the
     * phone field.
     */
    fun handleLoginResponse(result: LoginModel) {
        if (result.uauth == "0") {
            (viewModel as LoginViewModel).showError(-109)
            return
        }
        val mySharedPreferences =
            applicationContext.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
        val edit_Login = mySharedPreferences.edit()
        // Written as 0 first and overwritten with 1 in the same editor when newreg is "1", so one
        // commit stores the final value.
        edit_Login.putInt("new_user", 0)
        if (result.newreg != null && result.newreg
                .equals("1")
        ) {
            edit_Login.putInt("new_user", 1)
        }
        edit_Login.commit()
        // Read from the form on both paths. After Google sign-in, whatever the phone field holds
        // (trimmed) is still saved when it is not blank.
        val phoneinput = (binding as FormBinding2).phoneInput.text
        if (phoneinput != null && !phoneinput.trim().toString().isBlank()
        ) {
            val phoneReg = applicationContext.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
            val phoneReg_type = phoneReg.edit()
            phoneReg_type.putString("phoneno_type", phoneinput.trim().toString())
            phoneReg_type.commit()
        }

        // For example, phone 0 calls saveLoginAndNavigate with false, which opens
        // AddPhoneActivity; any other value opens HomeActivity.
        if (result.phone == 0) saveLoginAndNavigate(result.uauth, false) else saveLoginAndNavigate(
            result.uauth,
            true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == GOOGLE_SIGN_IN_REQUEST_CODE) {
            // getResult with ApiException rethrows a failed sign-in as that type, so the catch
            // below sees its status code.
            val task: Task<GoogleSignInAccount> = GoogleSignIn.getSignedInAccountFromIntent(data)
            try {
                val account = task.getResult(ApiException::class.java)
                if (account != null) {
                    handleGoogleSignIn((account))
                }
            } catch (e: ApiException) {
                e.printStackTrace()
                // A user cancel is silent; every other failure code shows a "Google sign-in
                // failed" snackbar.
                if (e.statusCode != GoogleSignInStatusCodes.SIGN_IN_CANCELLED) {
                    Snackbar.make((binding as FormBinding2).root, "Google sign-in failed", Snackbar.LENGTH_LONG).show()
                }
            }
        }
    }

    companion object {
        const val NO_FLAG = 0
    }
}
