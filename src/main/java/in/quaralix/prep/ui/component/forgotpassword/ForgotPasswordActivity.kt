/*
 * Shows a password-reset request form and reacts to the forgot-password result published by
 * LoginViewModel. inflateBinding checks that every required view exists and builds the binding,
 * and every later cast of binding depends on that step succeeding. initViews subscribes
 * handleResponse to forgotPasswordResource and sends the view model's error messages to a snackbar
 * on the root view. handleResponse shows progress while loading and hides it on success or error;
 * a success whose resetKey is "1" swaps the form for a confirmation view.
 */
package `in`.quaralix.prep.ui.component.forgotpassword

import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewbinding.ViewBindings

import com.google.android.material.textfield.TextInputLayout

import app.dialogs.SnackbarUtils
import extensions.observe
import app.ui.ClickHandler

import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.forgotpassword.ForgotPasswordModel
import `in`.quaralix.prep.data.dto.forgotpassword.ForgotPasswordModelResponse
import `in`.quaralix.prep.ui.component.login.LoginViewModel

import app.binding.InputFormBinding

import app.ui.forgotpassword.InjectableActivity

class ForgotPasswordActivity : InjectableActivity<InputFormBinding, LoginViewModel>() {

    var pendingEmail: String = ""
    override fun getViewModelClass(): Class<LoginViewModel> = LoginViewModel::class.java

    /**
     * Looks the views up in a fixed order and returns only when all six are found; missingId is
     * updated before each lookup, so the exception names the first absent view. Example: if the
     * email field exists but its TextInputLayout does not, missingId still holds
     * input_layout_forgot_email when the nested checks fall through.
     */
    override fun inflateBinding(): InputFormBinding {
        val view = layoutInflater.inflate(R.layout.activity_forgot_pwd, null, false)
        // Id of the view being looked up, reported if it is missing
        var missingId = R.id.btn_submit
        val submitButton = ViewBindings.findChildViewById<Button>(view, R.id.btn_submit)
        if (submitButton != null) {
            missingId = R.id.input_forgot_email
            val emailText = ViewBindings.findChildViewById<EditText>(view, R.id.input_forgot_email)
            if (emailText != null) {
                missingId = R.id.input_layout_forgot_email
                val emailLayout =
                    ViewBindings.findChildViewById<TextInputLayout>(view, R.id.input_layout_forgot_email)
                if (emailLayout != null) {
                    missingId = R.id.parent_view
                    val parentView = ViewBindings.findChildViewById<LinearLayout>(view, R.id.parent_view)
                    if (parentView != null) {
                        missingId = R.id.subtext_default
                        val subtextView = ViewBindings.findChildViewById<TextView>(view, R.id.subtext_default)
                        if (subtextView != null) {
                            missingId = R.id.toolbar
                            val toolbar = ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar)
                            if (toolbar != null) {
                                // The layout's root must be a CoordinatorLayout, otherwise this
                                // cast throws ClassCastException.
                                return InputFormBinding(
                                    view as CoordinatorLayout, submitButton, emailText,
                                    emailLayout, parentView, subtextView, toolbar
                                )
                            }
                        }
                    }
                }
            }
        }
        // Turns the id into its resource name so the error message is readable instead of a raw
        // integer.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initToolbar() {
        setSupportActionBar((binding as InputFormBinding).toolbar)
        val upArrow: Drawable =
            resources.getDrawable(R.drawable.icon_toolbar)
        // SRC_ATOP recolours only the drawable's opaque pixels, tinting the icon while keeping its
        // shape.
        upArrow.setColorFilter(
            resources.getColor(R.color.black80),
            PorterDuff.Mode.SRC_ATOP
        )

        (binding as InputFormBinding).toolbar.navigationIcon = upArrow
        setHomeButtonEnabled(true)
        (binding as InputFormBinding).toolbar.setNavigationOnClickListener {
            // The toolbar's navigation icon behaves like the system back action.
            onBackPressed()
        }

        title = "Change password?"
    }

    /**
     * The submit listener is attached here, not in initViews, and delegates the click to
     * ClickHandler with this activity and the value 2.
     */
    override fun onRestoreState(savedInstanceState: Bundle?) {
        (binding as InputFormBinding).btSubmit.setOnClickListener(ClickHandler(this, 2))
    }

    override fun initObservers() {

    }

    override fun initViews() {
        observe((viewModel as LoginViewModel).forgotPasswordResource, ::handleResponse)

        SnackbarUtils.observeSnackbar(
            (binding as InputFormBinding).rootView, this,
            (viewModel as LoginViewModel).errorMessages, 0,
        )
    }

    fun handleResponse(resource: Resource<ForgotPasswordModelResponse>) {
        try {
            // Skips UI work once the activity is finishing, so no progress or view change is
            // applied to a closing screen.
            if (!isFinishing) {
                when (resource) {
                    is Resource.Loading -> {
                        val msg = applicationContext.getString(R.string.str_please_wait)
                        showProgress(msg)
                    }
                    is Resource.Success -> {
                        dismissProgress()
                        // A success with no data or no model only hides the progress indicator and
                        // leaves the form shown.
                        resource.data?.forgotPasswordModel?.let { model ->
                            showResetView(model)
                        }
                    }
                    is Resource.DataError -> {
                        dismissProgress()
                        // A null error code shows no message; otherwise the code, converted to
                        // Int, goes to the view model's showError.
                        resource.errorCode?.toInt()?.let { (viewModel as LoginViewModel).showError(it) }
                    }
                    else -> {}
                }
            }
        } catch (e: Exception) {
            // Any exception while handling a state is only printed, so the screen stays as it was
            // instead of crashing.
            e.printStackTrace()
        }
    }

    fun showResetView(model: ForgotPasswordModel) {
        // Only a resetKey of exactly "1" swaps the view; any other value leaves the form in place
        // with no feedback.
        if (model.resetKey == "1") {
            // Replace the form with the reset confirmation view
            val inflater = LayoutInflater.from(this)
            val resetView = inflater.inflate(R.layout.activity_pwd_reset, null, false)
            resetView.findViewById<Button>(R.id.btn_go_back).setOnClickListener {
                onBackPressed()
            }
            (binding as InputFormBinding).llSubmit.removeAllViews()
            (binding as InputFormBinding).llSubmit.addView(resetView)
        }
    }

    companion object {
        const val defaultCode = 0
    }
}
