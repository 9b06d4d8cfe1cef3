/*
 * Drives a small phone form. It shows progress while the view model's addPhoneResource loads, then
 * routes the user on the result: an isAuthenticated value of "1" or a data error leads to the home
 * screen, and any other non-null value leads to the login flow. Errors from the view model appear
 * as snackbars on the root layout, and the text watcher and submit handler are attached in
 * onRestoreState.
 */
package `in`.quaralix.prep.ui.component.addphone

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.MutableLiveData
import androidx.viewbinding.ViewBindings
import analytics.AnalyticsEventSender
import app.ui.base.BaseActivity
import app.binding.EditTextFormBinding
import app.dialogs.AppUtils2
import app.dialogs.Event
import app.dialogs.SnackbarUtils
import extensions.observe
import app.ui.listeners.ClickHandler
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.addphone.AddPhoneModelResponse
import `in`.quaralix.prep.ui.component.home.HomeActivity
import `in`.quaralix.prep.ui.component.login.LoginViewModel

class AddPhoneActivity :
    BaseActivity<EditTextFormBinding, LoginViewModel>() {

    /**
     * Same manual binding pattern. missingId tracks the view being looked up, so a missing
     * btn_submit, error_message, input_country_code, input_phone_number or mobile_title is named
     * in the exception.
     */
    override fun inflateBinding(): EditTextFormBinding {
        val view: View = layoutInflater.inflate(R.layout.activity_phone_verification, null, false)
        var missingId = R.id.btn_submit
        val btnSubmit = ViewBindings.findChildViewById<View>(view, R.id.btn_submit) as Button?
        if (btnSubmit != null) {
            missingId = R.id.error_message
            val errorMessage = ViewBindings.findChildViewById<View>(view, R.id.error_message) as TextView?
            if (errorMessage != null) {
                missingId = R.id.input_country_code
                val inputCountryCode = ViewBindings.findChildViewById<View>(view, R.id.input_country_code) as AppCompatEditText?
                if (inputCountryCode != null) {
                    missingId = R.id.input_phone_number
                    val inputPhoneNumber = ViewBindings.findChildViewById<View>(view, R.id.input_phone_number) as AppCompatEditText?
                    if (inputPhoneNumber != null) {
                        missingId = R.id.mobile_title
                        val mobileTitle = ViewBindings.findChildViewById<View>(view, R.id.mobile_title) as TextView?
                        if (mobileTitle != null) {
                            // The root must be a LinearLayout, or the cast throws
                            // ClassCastException after all five lookups have succeeded.
                            return EditTextFormBinding(
                                view as LinearLayout, btnSubmit, errorMessage,
                                inputCountryCode, inputPhoneNumber, mobileTitle
                            )
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun getViewModelClass() = LoginViewModel::class.java

    override fun initViews() {
        // Each new value of addPhoneResource goes to handleResponse. errorMessages go to the
        // snackbar helper with code 0.
        observe(viewModel.addPhoneResource, ::handleResponse)
        val errorMessages: MutableLiveData<Event<Any>> = viewModel.errorMessages
        val root: LinearLayout = binding.rootView
        SnackbarUtils.observeSnackbar(
            root,
            this@AddPhoneActivity,
            errorMessages,
            DEFAULT_CODE
        )
    }

    override fun initToolbar() {
        val win = this.window
        // The window background becomes the gradient drawable and the status bar becomes
        // transparent, so the bar paints no colour of its own over the window.
        val backgroundColor = getResources().getDrawable(R.drawable.gradient_theme)
        val color = resources.getColor(android.R.color.transparent)
        win.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS) // Have to be added before setting the color
        win.statusBarColor = color
        win.setBackgroundDrawable(backgroundColor)
    }

    override fun initObservers() {}

    /**
     * The label is hidden on any text change, deletions included, and nothing in this class shows
     * it again.
     */
    public override fun onRestoreState(savedInstanceState: Bundle?) {
        binding.input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                binding.label.visibility = View.GONE
            }

            override fun afterTextChanged(editable: Editable) {}
        })
        // Submit clicks go to a ClickHandler built from this activity and code 2.
        binding.button.setOnClickListener(ClickHandler(this, 2))
    }

    /**
     * Does nothing once the activity is finishing, so a late result can neither show progress nor
     * start another screen. Any exception is caught and printed.
     */
    private fun handleResponse(response: Resource<AddPhoneModelResponse>) {
        try {
            if (!isFinishing) {
                // Only Loading, Success and DataError are handled, and any other Resource type
                // leaves the screen as it is.
                if (response is Resource.Loading) {
                    val msg = applicationContext.getString(R.string.str_please_wait)
                    showProgress(msg)
                } else if (response is Resource.Success) {
                    dismissProgress()
                    val responseBody: AddPhoneModelResponse? =
                        response.data

                    //check the status
                    val isAuthenticated = responseBody?.addPhoneModel?.isAuthenticated
                    // If the body, model or flag is null, nothing more happens after the progress
                    // is dismissed, and the user stays here. A flag equal to "1" goes home, while
                    // another value such as "0" goes to login.
                    if (isAuthenticated != null) {
                        if (isAuthenticated.equals("1")) navigateToHome() else {
                            AppUtils2.getInstance()?.redirectToLoginCompat(this@AddPhoneActivity)
                        }
                    }
                } else if (response is Resource.DataError) {
                    dismissProgress()
                    navigateToHome()
                }
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * Sends the analytics event first, which is skipped when getInstance returns null. It then
     * opens HomeActivity and finishes this activity, so back does not return here. Any exception
     * is caught and dropped, leaving this screen open.
     */
    fun navigateToHome() {
        try {
            AnalyticsEventSender.getInstance()?.sendEvent()
            val homeActivity = Intent(applicationContext, HomeActivity::class.java)
            startActivity(homeActivity)
            finish()
        } catch (exception: Exception) {
        }
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
