package `in`.quaralix.prep.ui.component.implicitintent

import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import app.binding.EmptyViewBinding
import app.ui.base.BaseActivity
import `in`.quaralix.prep.ui.component.home.HomeActivity
import `in`.quaralix.prep.ui.component.login.LoginViewModel

class ImplicitIntentHandlerActivity : BaseActivity<EmptyViewBinding, LoginViewModel>() {

    /**
     * Stays false when the extras hold neither key, so onResume then does nothing and the activity
     * stays open.
     */
    private var alreadyCame = false

    override fun inflateBinding(): EmptyViewBinding {
        return EmptyViewBinding.inflate(layoutInflater)
    }

    override fun getViewModelClass() = LoginViewModel::class.java

    override fun initViews() {
        // do nothing
    }

    override fun initObservers() {
        // do nothing
    }

    /**
     * Example: when the activity was launched into a fresh task with extras, it is the task root,
     * so HomeActivity is started first and the user does not drop out of the app. Any exception
     * still ends in finish().
     */
    private fun finishOrOpenHome() {
        try {
            if (!isTaskRoot) {
                finish()
            } else if (intent.extras != null) {
                startActivity(Intent(applicationContext, HomeActivity::class.java))
                finish()
            } else {
                finish()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            finish()
        }
    }

    /**
     * super normally finishes the activity. finishOrOpenHome is still called so a task-root launch
     * can open HomeActivity on the way out.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finishOrOpenHome()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On a fresh launch savedInstanceState is null and the flag keeps its default. After
        // recreation with the flag set, the activity closes here, before onResume could reopen the
        // link.
        if (savedInstanceState != null && savedInstanceState.containsKey("isAlreadyCame")) {
            alreadyCame = savedInstanceState.getBoolean("isAlreadyCame")
            if (alreadyCame) {
                finishOrOpenHome()
            }
        }
    }

    /**
     * onResume also runs when the user returns from the opened link, and alreadyCame turns that
     * return into finishing or opening home.
     */
    override fun onResume() {
        super.onResume()
        if (alreadyCame) {
            finishOrOpenHome()
        } else if (intent.extras != null) {
            // extras was checked non-null just above on the same Intent, which is why the !! is
            // used here.
            if (intent.extras!!.containsKey("com.url.one_signal")) {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(intent.extras!!.getString("com.url.one_signal")),
                    ),
                )
                // Set after startActivity so the next resume closes this activity instead of
                // starting the link again.
                alreadyCame = true
            } else if (intent.extras!!.containsKey("com.external.one_signal")) {
                try {
                    // If the value is absent the !! throws. The outer catch prints the error, and
                    // alreadyCame is still set below.
                    if (intent.extras!!.getString("com.external.one_signal")!!.startsWith(
                            "fb://",
                        )
                    ) {
                        val facebookIntent = Intent(Intent.ACTION_VIEW)
                        facebookIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        var facebookUrl = intent.extras!!.getString("com.external.one_signal")
                        val packageManager: PackageManager = applicationContext.packageManager
                        try {
                            facebookUrl = facebookUrl.replace("fb://", "")
                            // getPackageInfo throws NameNotFoundException when
                            // "com.facebook.katana" is not installed, and that exception leads to
                            // the catch below.
                            val versionCode = packageManager.getPackageInfo("com.facebook.katana", 0).versionCode
                            val facebookUrl = if (versionCode >= 3002850) {
                                "fb://facewebmodal/f?href=$facebookUrl"
                            } else {
                                facebookUrl
                            }
                            facebookIntent.data = Uri.parse(facebookUrl)
                            startActivity(facebookIntent)
                        } catch (e: PackageManager.NameNotFoundException) {
                            facebookIntent.data = Uri.parse(facebookUrl)
                            startActivity(facebookIntent)
                        }
                    } else {
                        // Inside this initializer, intent still means the activity's launching
                        // intent, because the local val is not in scope until its declaration
                        // ends.
                        val intent = Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(intent.extras!!.getString("com.external.one_signal")),
                        )
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        // resolveActivity returns null when nothing can handle the URI, and the !!
                        // then throws into the outer catch.
                        val resInfo = packageManager.resolveActivity(
                            intent,
                            PackageManager.MATCH_DEFAULT_ONLY,
                        )!!
                        // The link would open this app again, so hand it to the default browser instead
                        if (resInfo.activityInfo.packageName == packageName) {
                            val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://"))
                            val resInfo = packageManager.resolveActivity(
                                browserIntent,
                                PackageManager.MATCH_DEFAULT_ONLY,
                            )!!
                            // An explicit component makes startActivity go straight to the
                            // browser's activity rather than resolving the link back to this app.
                            intent.component = ComponentName(
                                resInfo.activityInfo.applicationInfo.packageName,
                                resInfo.activityInfo.name,
                            )
                        }
                        startActivity(intent)
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
                // Set even when opening the link threw, so a failed link is not retried on the
                // next resume.
                alreadyCame = true
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Persisting the flag lets onCreate close a recreated activity instead of reopening the
        // link.
        outState.putBoolean("isAlreadyCame", alreadyCame)
    }
}
