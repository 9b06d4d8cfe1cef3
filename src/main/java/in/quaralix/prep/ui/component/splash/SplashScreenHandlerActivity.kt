/*
 * Routes the user on start: a missing or empty stored token opens SliderActivity, and any other
 * token opens HomeActivity. The activity finishes right after starting the next one, so it does
 * not stay on the back stack. Its binding wraps an inflated layout whose root must be a
 * ConstraintLayout. Observers and restored state are left empty.
 */
package `in`.quaralix.prep.ui.component.splash

import android.content.Intent
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import dagger.hilt.android.AndroidEntryPoint
import app.binding.SplashHandlerBinding
import `in`.quaralix.prep.R
import `in`.quaralix.prep.ui.component.home.HomeActivity
import `in`.quaralix.prep.ui.component.login.LoginViewModel
import `in`.quaralix.prep.ui.component.slider.SliderActivity
import java.util.Objects
import app.splash.SplashBaseActivity
import app.dialogs.AppUtils2

@AndroidEntryPoint
class SplashScreenHandlerActivity : SplashBaseActivity<SplashHandlerBinding, LoginViewModel>() {

    override fun getViewModelClass() = LoginViewModel::class.java
    override fun initViews() {
        val appUtils = AppUtils2.getInstance()
        // A null AppUtils2 instance is treated like a missing token, so the user is sent to the
        // slider.
        val token = if (appUtils != null) appUtils.getToken(applicationContext) else null
        val intent = Intent(
            this,
            if (token == null || token.length == 0) SliderActivity::class.java else HomeActivity::class.java
        )
        startActivity(intent)
        finish()
    }

    override fun initObservers() {
    }

    override fun onRestoreState(savedInstanceState: Bundle?) {
    }

    override fun inflateBinding(): SplashHandlerBinding {
        val view = layoutInflater.inflate(R.layout.dummy_activity, null, false)
        Objects.requireNonNull(view, "rootView")
        return SplashHandlerBinding(view as ConstraintLayout)
    }




}
