/*
 * Routes clicks from many screens through one listener that picks its behaviour from the integer
 * kind fixed at construction. The target is cast to the type that branch expects. Kind 0 toggles
 * password masking. Kinds 1 to 4 and 7 drive activity, player and pager actions. Kinds 2 and 6
 * also check connectivity. Kind 5 forwards pre-roll extras to the next screen. Every other kind
 * dismisses a date picker. Branches share no state in this class; each one reads from and writes
 * to its own target.
 */
package app.ui

import android.content.Intent
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.text.method.PasswordTransformationMethod
import android.util.Patterns
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import app.analytics3.AnalyticsTracker
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import app.auth.ForgetPasswordTask
import app.binding.HomeScreenBinding2
import app.binding.InputFormBinding
import app.binding.PlayerScreenBinding
import app.coroutines.ModuleLoader
import app.coroutines.NextQuestionRunnable
import app.dialogs.AppConstants
import app.dialogs.DatePickerDialog
import androidx.lifecycle.lifecycleScope
import network.NetworkUtils
import playback.PlaybackState
import app.player.inject.DelayedShowAnimatorListener
import com.google.android.material.snackbar.Snackbar
import `in`.quaralix.prep.R
import `in`.quaralix.prep.ui.component.aimentoring.EldeToActivity
import `in`.quaralix.prep.ui.component.analytics.SummaryAnalyticsActivity
import `in`.quaralix.prep.ui.component.forgotpassword.ForgotPasswordActivity
import `in`.quaralix.prep.ui.component.login.LoginViewModel
import `in`.quaralix.prep.ui.component.playerview.NativeVideoPlayerActivity
import `in`.quaralix.prep.ui.component.playerview.elmevio.IVSViewModel
import `in`.quaralix.prep.ui.component.playerview.elmevio.ElmeVioActivity
import `in`.quaralix.prep.ui.component.preroll.PreRollActivity
import `in`.quaralix.prep.ui.component.summary.SummaryActivity
import `in`.quaralix.prep.ui.component.testsection.solution.SolutionModuleActivity
import `in`.quaralix.prep.ui.component.testsection.test.TestLoaderActivity
import `in`.quaralix.prep.ui.component.testsection.test.TestModuleActivity
import `in`.quaralix.prep.ui.component.webview.WebActivity
import java.util.HashMap
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * The pairing of kind and target is set by whoever creates the handler. A target of the wrong type
 * for its kind fails at the cast inside onClick, not here.
 */
class ClickHandler(
        @JvmField val target: Any,
        @JvmField val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // Kind 0 switches the text field between masked and plain text.
                val holder = target as com.google.android.material.textfield.TextInputLayout
                val field = holder.editText ?: return
                // The cursor position is saved before the transformation changes and is put back
                // afterwards, so the cursor stays where the user left it.
                val selection = field.selectionEnd
                val currentMethod = field.transformationMethod
                if (currentMethod is PasswordTransformationMethod) {
                    field.transformationMethod = null
                } else {
                    field.transformationMethod = PasswordTransformationMethod.getInstance()
                }
                // A negative selectionEnd means there is no cursor, so no position is restored.
                if (selection >= 0) {
                    field.setSelection(selection)
                }
                // The end-icon drawable is refreshed so the toggle icon matches the new masking
                // state.
                holder.refreshEndIconDrawableState()
            }
            1 -> {
                val activity = target as EldeToActivity
                activity.handleBackExit()
            }
            // Kind 2 validates the entered email, checks for a network connection, then starts the
            // password-reset request.
            2 -> {
                val activity = target as ForgotPasswordActivity
                val binding = activity.binding as InputFormBinding
                // The trimmed email is stored on the activity before validation, so pendingEmail
                // holds even an invalid value.
                activity.pendingEmail = binding.editText.editableText.toString().trim().toString()
                // Input that is empty or does not match the platform email pattern shows the
                // error. It also refocuses the field and returns before any network check.
                val emailOk = if (!TextUtils.isEmpty(activity.pendingEmail) && Patterns.EMAIL_ADDRESS.matcher(activity.pendingEmail).matches()) {
                    binding.inputLayout.setErrorEnabled(false)
                    true
                } else {
                    binding.inputLayout.setError(activity.getString(R.string.err_msg_email))
                    if (binding.editText.requestFocus()) {
                        activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
                    }
                    false
                }
                if (!emailOk) return
                // "connectivity" is the system service name for ConnectivityManager.
                val connectivityMgr = activity.getSystemService("connectivity") as ConnectivityManager
                val netInfo = connectivityMgr.activeNetworkInfo
                if (netInfo != null && netInfo.isConnected) {
                    activity.showProgress(activity.getString(R.string.str_please_wait))
                    // The request parameters carry the email under the key "e".
                    val params = HashMap<String, String>().apply { put("e", activity.pendingEmail) }
                    val vm = activity.viewModel as LoginViewModel
                    // The task runs in the view model's scope, so it is cancelled when that view
                    // model is cleared.
                    vm.viewModelScope.launch { ForgetPasswordTask(vm, params)() }
                } else {
                    Snackbar.make(view, "No internet connection", Snackbar.LENGTH_LONG).show()
                }
            }
            // Kind 3 toggles the player controls. Hidden controls fade in over 500 ms with
            // DelayedShowAnimatorListener attached. Visible ones are hidden at once and the
            // guideline is adjusted.
            3 -> {
                val activity = target as NativeVideoPlayerActivity
                val binding = activity.binding as PlayerScreenBinding
                if (binding.controlsLayout.visibility == View.GONE) {
                    YoYo.with(Techniques.FadeIn).duration(500L)
                        .withListener(DelayedShowAnimatorListener(activity))
                        .playOn(binding.controlsLayout)
                } else {
                    binding.controlsLayout.visibility = View.GONE
                    activity.adjustGuideline(false)
                }
            }
            4 -> {
                // Kind 4 restarts the activity's timer on every tap and then flips playback. Any
                // state other than PLAYING, including null, leads to play().
                val activity = target as ElmeVioActivity
                activity.scheduleTimer()
                val vm = activity.viewModel
                if (vm.playbackState.value == PlaybackState.PLAYING) {
                    vm.playbackState.value = PlaybackState.PAUSED
                    vm.player?.pause()
                } else {
                    vm.playbackState.value = PlaybackState.PLAYING
                    vm.play()
                }
            }
            // Kind 5 chooses the next screen from case-sensitive substrings of the navigation_type
            // extra. Without extras, the click does nothing.
            5 -> {
                val activity = target as PreRollActivity
                val intent = activity.intent
                val extras = intent.extras ?: return
                // "test" is checked first, so a value such as "test_summary" goes to the test
                // loader rather than the summary screen.
                if (extras.getString("navigation_type")?.contains("test", ignoreCase = false) == true) {
                    val testIntent = Intent(activity, TestLoaderActivity::class.java)
                    testIntent.putExtra("com.bundle.exam.name", extras.getString("com.bundle.exam.name"))
                    testIntent.putExtra(AppConstants.testUrlKey, extras.getString(AppConstants.testUrlKey))
                    testIntent.putExtra(AppConstants.isTestKey, extras.getBoolean(AppConstants.isTestKey))
                    activity.startActivity(testIntent)
                    activity.finish()
                } else if (extras.getString("navigation_type")?.contains("summary", ignoreCase = false) == true) {
                    // The two notes fragment names do not contain "MockFragment", so they reach
                    // the second branch, which also forwards event_name. Any other from_screen
                    // leaves the pre-roll open.
                    if (extras.getString("from_screen")?.contains("MockFragment", ignoreCase = false) == true) {
                        activity.startActivity(
                                Intent(activity, SummaryAnalyticsActivity::class.java)
                                        .putExtra("exam_name", extras.getString("exam_name"))
                                        .putExtra("summerUrl", extras.getString("summerUrl"))
                        )
                        activity.finish()
                    } else if (extras.getString("from_screen")?.contains("QuaveNorMockNotesFragment", ignoreCase = false) == true ||
                            extras.getString("from_screen")?.contains("LiveClassAllSessionMockNotesFragment", ignoreCase = false) == true) {
                        activity.startActivity(
                                Intent(activity, SummaryAnalyticsActivity::class.java)
                                        .putExtra("event_name", extras.getString("event_name"))
                                        .putExtra("exam_name", extras.getString("exam_name"))
                                        .putExtra("summerUrl", extras.getString("summerUrl"))
                        )
                        activity.finish()
                    }
                } else if (extras.getString("navigation_type")?.contains("solution", ignoreCase = false) == true &&
                        extras.getString("from_screen")?.contains("SummaryAnalyticsActivity", ignoreCase = false) == true) {
                    if (extras.containsKey("close_activity")) {
                        activity.finish()
                    } else if (extras.containsKey(AppConstants.solutionUrlKey)) {
                        if (extras.containsKey("from_test")) {
                            activity.startActivity(
                                    Intent(activity, SolutionModuleActivity::class.java)
                                            .putExtra(AppConstants.testNameKey, extras.getString(AppConstants.testNameKey))
                                            .putExtra(AppConstants.solutionUrlKey, extras.getString(AppConstants.solutionUrlKey))
                                            .putExtra(AppConstants.isTestKey, extras.getBoolean(AppConstants.isTestKey))
                                            .putExtra("from_test", extras.getString("from_test"))
                            )
                            activity.finish()
                        } else {
                            activity.startActivity(
                                    Intent(activity, SolutionModuleActivity::class.java)
                                            .putExtra(AppConstants.testNameKey, extras.getString(AppConstants.testNameKey))
                                            .putExtra(AppConstants.solutionUrlKey, extras.getString(AppConstants.solutionUrlKey))
                                            .putExtra(AppConstants.isTestKey, extras.getBoolean(AppConstants.isTestKey))
                            )
                            activity.finish()
                        }
                    } else if (extras.containsKey("backup_solution_url")) {
                        if (extras.containsKey("from_test")) {
                            activity.startActivity(
                                    Intent(activity, SolutionModuleActivity::class.java)
                                            .putExtra("exam_name", extras.getString("exam_name"))
                                            .putExtra("is_backup", extras.getBoolean("is_backup"))
                                            .putExtra("backup_solution_url", extras.getString("backup_solution_url"))
                                            .putExtra("from_test", extras.getString("from_test"))
                            )
                            activity.finish()
                        } else {
                            activity.startActivity(
                                    Intent(activity, SolutionModuleActivity::class.java)
                                            .putExtra("exam_name", extras.getString("exam_name"))
                                            .putExtra("is_backup", extras.getBoolean("is_backup"))
                                            .putExtra("backup_solution_url", extras.getString("backup_solution_url"))
                            )
                            activity.finish()
                        }
                    }
                }
            }
            // Kind 6 opens solutions, but only while connected; offline taps show a toast.
            6 -> {
                val activity = target as SummaryActivity
                if (NetworkUtils.isConnected(activity)) {
                    val tracker = AnalyticsTracker.Companion.getInstance2()
                    tracker?.logEvent(activity.applicationContext, "SolutionSummeryScreen", "view_page", "go_to_solution_btn")
                    // A useNewTestApp value of 1 opens the native solution screen and finishes
                    // this one. Any other value opens the solution URL in a web view and keeps the
                    // summary open.
                    if (1 == activity.useNewTestApp) {
                        val solIntent = Intent(activity.applicationContext, SolutionModuleActivity::class.java)
                        // Each extras!! here expects the launching intent to carry extras.
                        if (activity.intent.extras!!.containsKey("backup_solution_url")) {
                            // A backup URL in the extras is used instead of the activity's own
                            // solutionUrl.
                            solIntent.putExtra(AppConstants.solutionUrlKey, activity.intent.extras!!.getString("backup_solution_url"))
                        } else {
                            solIntent.putExtra(AppConstants.solutionUrlKey, activity.solutionUrl)
                        }
                        solIntent.putExtra(AppConstants.testNameKey, activity.intent.extras!!.getString("exam_name"))
                        if (activity.intent.extras!!.containsKey("from_test")) {
                            solIntent.putExtra("from_test", "from_test")
                        }
                        if (activity.intent.extras!!.containsKey("is_backup")) {
                            solIntent.putExtra("is_backup", true)
                        }
                        solIntent.putExtra(AppConstants.isTestKey, true)
                        activity.startActivity(solIntent)
                        activity.finish()
                    } else {
                        activity.startActivity(
                                Intent(activity.applicationContext, WebActivity::class.java)
                                        .putExtra("web_url", activity.solutionUrl)
                                        .putExtra("action_header", activity.intent.extras!!.getString("exam_name"))
                                        .putExtra("hasExitDialog", false)
                        )
                    }
                } else {
                    Toast.makeText(activity, "No internet connection", Toast.LENGTH_SHORT).show()
                }
            }
            // Kind 7 marks the current question answered and advances the pager.
            7 -> {
                val activity = target as TestModuleActivity
                val binding = activity.binding as HomeScreenBinding2
                // The pageChangeInProgress flag blocks repeated taps while a change is under way.
                // Auto-advance must also be enabled.
                if (activity.pageChangeInProgress || !activity.autoAdvanceEnabled) return
                activity.pageChangeInProgress = true
                activity.selectPage(binding.bannerPager.currentItem, true)
                // The index is captured before the pager moves, because the coroutine may run
                // after setCurrentItem has changed currentItem.
                val leftPage = binding.bannerPager.currentItem
                activity.lifecycleScope.launch { ModuleLoader(activity, leftPage).run() }
                // Example with 10 questions: at index 9, 9 + 1 == 10, so NextQuestionRunnable is
                // posted after 250 ms and the flag is not cleared here. At index 3, the pager
                // moves to 4 and the flag is cleared.
                if (binding.bannerPager.currentItem + 1 == activity.questionList.size) {
                    Handler(Looper.getMainLooper()).postDelayed(NextQuestionRunnable(activity, activity.questionList.size), 250L)
                } else {
                    binding.bannerPager.setCurrentItem(binding.bannerPager.currentItem + 1, true)
                    activity.pageChangeInProgress = false
                }
            }
            else -> {
                (target as DatePickerDialog).dismiss()
            }
        }
    }
}
