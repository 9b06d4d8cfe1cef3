/*
 * Base for screens that inflate a view binding and get their view model from the app graph's
 * factory. onCreate applies the saved night-mode flag before super.onCreate. It then builds the
 * binding and view model, sets the content and calls the subclass hooks in a fixed order: toolbar,
 * views, restored state, observers. While the lifecycle scope lives, it also listens for logout
 * events and restarts at the login screen in a fresh task. One progress dialog is created lazily
 * and reused, so later calls keep the first message text.
 */
package app.ui.base

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.di4.ViewModelGraph
import app.jalrinia.AppContainer
import events.AuthLogOutEvent
import `in`.quaralix.prep.R
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch

abstract class BaseActivity<VBinding : androidx.viewbinding.ViewBinding, ViewModel : BaseViewModel> : AppCompatActivity() {

    /**
     * Assigned in onCreate; reading it before then throws.
     */
    lateinit var binding: VBinding
    lateinit var viewModel: ViewModel
    /**
     * Created on the first showProgress call and kept for the activity's life; its text is set
     * only at creation.
     */
    private var progressDialog: Dialog? = null
    private var progressBuilder: AlertDialog.Builder? = null

    companion object {
        const val DEFAULT_FLAG: Int = 0
        // By name, so this base builds before the login screen does.
        private const val LOGIN_ACTIVITY = "in.quaralix.prep.ui.component.login.LoginActivity"
    }

    abstract fun inflateBinding(): VBinding
    abstract fun getViewModelClass(): Class<ViewModel>
    abstract fun initViews()
    open fun initToolbar() {
        // No-op by default
    }

    abstract fun initObservers()

    override fun onCreate(savedInstanceState: Bundle?) {
        val prefs = getSharedPreferences("LoginPref", MODE_PRIVATE)
        prefs.edit()
        val nightMode = prefs.getBoolean("nightmode", false)

        // Default night mode: 2 turns it on, 1 turns it off
        if (nightMode) {
            try {
                val webView = WebView(applicationContext)
            } catch (e: Exception) {
            }
            // Set before super.onCreate, so the delegate applies this mode when the activity is
            // created.
            AppCompatDelegate.setDefaultNightMode(2)
        } else {
            AppCompatDelegate.setDefaultNightMode(1)
            try {
                val webView = WebView(applicationContext)
            } catch (e: Exception) {
            }
        }

        super.onCreate(savedInstanceState)
        binding = inflateBinding()
        viewModel = ViewModelProvider(this).get(getViewModelClass())
        setContentView(binding.root)
        initToolbar()
        initViews()
        // Runs after initViews, so restored state can go into views that already exist, and before
        // observers start.
        onRestoreState(savedInstanceState)
        initObservers()

        lifecycleScope.launch {
            // collectLatest cancels a handler still running when a newer event arrives, and
            // collection stops when the lifecycle scope is cancelled on destroy.
            AppContainer.eventFlow.filterIsInstance<AuthLogOutEvent>().collectLatest { event ->
                if (event.logOutEvent) {
                    val activity = this@BaseActivity
                    // Clears the saved login and returns to the login screen
                    try {
                        val loginPrefs = activity.applicationContext.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                        loginPrefs.edit()
                        // clear() also removes the nightmode flag kept in this same file, so later
                        // screens fall back to day mode.
                        loginPrefs.edit().clear().commit()
                        // finishAffinity closes this task's activities, and the new-task and
                        // clear-task flags make the login screen the root of a fresh task.
                        ActivityCompat.finishAffinity(activity)
                        activity.startActivity(
                            Intent().setClassName(activity, LOGIN_ACTIVITY).putExtra("com.auth.error", true)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    open fun showProgress(message: String?) {
        try {
            if (progressDialog == null) {
                val prefs = getSharedPreferences("LoginPref", MODE_PRIVATE)
                prefs.edit()
                val nightMode = prefs.getBoolean("nightmode", false)
                if (nightMode) {
                    progressBuilder = AlertDialog.Builder(this, R.style.MyDialogStyleNightMode)
                } else {
                    progressBuilder = AlertDialog.Builder(this, R.style.MyDialogStyle)
                }
                val progressView = getLayoutInflater().inflate(R.layout.progress_layout, null)
                val loadingText = progressView.findViewById<TextView>(R.id.loading_msg)
                progressBuilder!!.setView(progressView)
                loadingText.setText(message)
                progressDialog = progressBuilder!!.create()
                progressDialog!!.setCanceledOnTouchOutside(false)
                // Touches outside the dialog do nothing, but the back button still cancels it.
                progressDialog!!.setCancelable(true)

                progressDialog!!.show()
            } else {
                progressDialog!!.show()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Dismisses the dialog but keeps it, so the next showProgress shows it again with its original
     * message.
     */
    open fun dismissProgress() {
        try {
            if (progressDialog != null && progressDialog != null) {
                progressDialog!!.dismiss()
            }
        } catch (e: Exception) {
        }
    }

    open fun onRestoreState(savedInstanceState: Bundle?) {
    }

    /** View models come from the app graph's factory, so each gets its repository. */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelGraph.factory(this)

    override fun setTitle(resId: CharSequence) {
        if (getSupportActionBar() != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // The title is parsed as HTML, so markup such as bold tags is rendered; the mode
                // flag exists only from API 24, hence the version branch.
                getSupportActionBar()!!.setTitle(Html.fromHtml(resId.toString(), Html.FROM_HTML_MODE_LEGACY))
            } else {
                getSupportActionBar()!!.setTitle(Html.fromHtml(resId.toString()))
            }
            getSupportActionBar()!!.setDisplayShowTitleEnabled(true)
        }
    }

    open fun setHomeButtonEnabled(enabled: Boolean) {
        if (getSupportActionBar() != null) {
            getSupportActionBar()!!.setHomeButtonEnabled(enabled)
            // Enables the home button and its up arrow together.
            getSupportActionBar()!!.setDisplayHomeAsUpEnabled(enabled)
        }
    }
}
