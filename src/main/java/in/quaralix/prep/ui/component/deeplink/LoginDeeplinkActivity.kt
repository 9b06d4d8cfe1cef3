/*
 * Routes a login deep link with no observers or network work. A logged-in user with a home link
 * goes to home, and a logged-out user goes to splash. Any other link from a logged-in user neither
 * navigates nor finishes, so this activity stays open.
 */
package `in`.quaralix.prep.ui.component.deeplink

import android.content.Intent
import android.widget.Toast
import app.dialogs.AppUtils2
import app.ui.base.BaseActivity
import app.binding.ActivityDeeplinkBinding
import `in`.quaralix.prep.ui.component.home.HomeActivity
import `in`.quaralix.prep.ui.component.splash.SplashScreenActivity

class LoginDeeplinkActivity : BaseActivity<ActivityDeeplinkBinding, DeepLinkViewModel>() {

    override fun inflateBinding() = ActivityDeeplinkBinding.inflate(layoutInflater)

    override fun getViewModelClass() = DeepLinkViewModel::class.java

    override fun initObservers() {}

    override fun initViews() {
        try {
            if (AppUtils2.getInstance()?.isLoggedIn(applicationContext) == true) {

                if(intent?.data?.toString()?.startsWith("studyhub://home/home", ignoreCase = true) == true) {
                    startActivity(Intent(this, HomeActivity::class.java))
                    finish()
                }

            } else {
                startActivity(Intent(applicationContext, SplashScreenActivity::class.java))
                finish()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Any failure, for example in the login check, shows a toast and closes the activity.
            Toast.makeText(applicationContext, "Something went wrong", Toast.LENGTH_LONG).show()
            finish()
        }
    }
}
