/*
 * Routes an incoming deep link to a screen and then closes itself. handleDeepLink, called from
 * initViews, checks the link in order: logged out goes to splash, a home link goes to home, a link
 * with both p and c opens a mock test, an adl link asks the repository for a target, and anything
 * else opens in a web view. Only the adl case waits for an answer, which the observer set up in
 * initObservers turns into navigation or an error. Errors go through the view model's errorMessage
 * and are shown by the snackbar observer.
 */
package `in`.quaralix.prep.ui.component.deeplink

import android.content.Intent
import android.net.ConnectivityManager
import androidx.lifecycle.viewModelScope
import app.ui.base.BaseActivity
import app.binding.ActivityDeeplinkBinding
import app.dialogs.AppUtils2
import app.dialogs.SnackbarUtils
import extensions.observe
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.ui.component.home.HomeActivity
import `in`.quaralix.prep.ui.component.mock.MockFrameActivity
import `in`.quaralix.prep.ui.component.splash.SplashScreenActivity
import `in`.quaralix.prep.ui.component.webview.NormalWebViewActivity
import kotlinx.coroutines.launch
import navigation.NavigationController
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

class DeepLinkHandlerActivity : BaseActivity<ActivityDeeplinkBinding, DeepLinkViewModel>() {

    companion object {
        const val INITIAL_STATE = 0
        /**
         * A mock link's p value must name exactly one of these hosts, so other subdomains are
         * rejected.
         */
        private val APP_HOSTS = setOf("www.studyhub.example", "www.prepapp.example")
    }

    override fun inflateBinding() = ActivityDeeplinkBinding.inflate(layoutInflater)
    override fun getViewModelClass() = DeepLinkViewModel::class.java

    override fun initObservers() {
        val vm = viewModel

        // Observe error messages
        SnackbarUtils.observeSnackbar(binding.root, this, vm.errorMessage, 0)

        // Observe ADL data
        observe(vm.adlData) { response ->

            try {
                // Ignores answers that arrive after the activity has already been finished.
                if (!isFinishing) {
                    when (response) {
                        is Resource.Loading -> showProgress("Please wait...")
                        is Resource.Success -> {
                            dismissProgress()
                            // A success without anyValue does nothing. A null result throws at the
                            // assertion, which the inner catch handles, and it still finishes.
                            response.data?.anyValue?.let { data ->
                                try {
                                    NavigationController().navigateTo(
                                        data.result!!,
                                        this
                                    )
                                    finish()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    finish()
                                }
                            }
                        }
                        is Resource.DataError -> {
                            dismissProgress()
                            val manager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
                            val info = manager.activeNetworkInfo
                            // With a network the server's code is posted; without one, -1 is
                            // posted.
                            if (info != null && info.isConnected)
                                vm.postError(response.errorCode!!)
                            else vm.postError(-1)
                            finish()
                        }
                        // The deep-link call answers with the three plain states only.
                        else -> {}
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun initViews() = handleDeepLink()

    private fun handleDeepLink() {

    try {
        if (AppUtils2.instance?.isLoggedIn(applicationContext) != true) {
            startActivity(
                Intent(
                    applicationContext, SplashScreenActivity::class.java)
            )
            finish()

            return
        }

        // Matched on the raw string without regard to case, so longer paths under this prefix also
        // count.
        if(intent?.data?.toString()?.startsWith("studyhub://home/home", ignoreCase = true) == true) {
            startActivity(Intent(this, HomeActivity::class.java))
            finish()

            return
        }


        // Only links carrying both p and c take the mock branch; p alone falls through to the adl
        // and web-view checks.
        if( intent?.data?.queryParameterNames?.contains("p") == true ) {
            if( intent?.data?.queryParameterNames?.contains("c") == true) {
                try {
                    // A mock page is fetched with the session, so only the app's own hosts are opened.
                    if (("https://" + this.intent?.data?.getQueryParameter("p")).toHttpUrlOrNull()?.host !in APP_HOSTS) {
                        finish()
                        return
                    }
                    val intent = Intent(applicationContext,
                        MockFrameActivity::class.java)
                    intent.putExtra("mock_test_url",
                        "https://" + this.intent?.data?.getQueryParameter("p") + "?e=" + this.intent?.data?.getQueryParameter("c"))
                    // n is prefixed to the type, so n=hi gives himock_deep_test, and a missing n
                    // leaves plain mock_deep_test.
                    intent.putExtra( "bundle.mock.type", (this.intent?.data?.getQueryParameter("n") ?: "") + "mock_deep_test" )
                    intent.putExtra( "com.title.bundle.language", this.intent?.data?.getQueryParameter("n") ?: null )
                    intent.putExtra( "com.title.bundle.frame", "mock_test" )
                    intent.putExtra( "com.from", "onesignal" )

                    intent.setFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK
                    )
                    startActivity(intent)
                    finish()
                }
                catch ( e: java.lang.Exception) {
                    e.printStackTrace()
                }

                // Returns even when the launch threw, so a mock link never reaches the later
                // branches.
                return
            }
        }

            // Uses contains rather than a prefix check, so the adl address may appear anywhere in
            // the link.
            if(intent?.data?.toString()?.contains("https://www.studyhub.example/adl") == true) {
                try {
                    val manager =
                        getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
                    val info = manager.activeNetworkInfo
                    if (info != null && info.isConnected) {
                        val url = intent?.data?.toString()!!
                        val model = viewModel
                        // Loading is posted first so the observer shows progress, then the single
                        // Resource returned by getAdlData replaces it.
                        model.viewModelScope.launch {
                            model.adlData.value = Resource.Loading()
                            model.adlData.value = model.repository.getAdlData(url)
                        }

                    } else {
                        viewModel.postError(-1)
                        finish()
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                    dismissProgress()
                }
                return
            }

            // Any other link, including a p link without c, opens as a page in the in-app web
            // view.
            val intent = Intent(this, NormalWebViewActivity::class.java)
            intent?.putExtra("web_url", this.intent?.data?.toString() ?: null)
            intent?.putExtra("action_header","Studyhub")
            startActivity(intent)
            finish()

            return
        } catch (e: Exception) {
            e.printStackTrace()
            // -115 is posted for any unexpected failure while routing, and the activity closes.
            viewModel.postError(-115)
            finish()
        }
    }
}
