/*
 * Loads either a mock or part test, or a current-affairs quiz, depending on which keys the
 * launching intent carries, and then sends the user to the next screen. initObservers clears the
 * shared LargeDataHandler store and starts the matching request on the view model's scope.
 * initViews observes the view model's LiveData and reacts to its loading, success and error
 * states. On success it may open the speed-improvement screen, show a start dialog or open
 * solutions. The dialog's answer comes back through onResultReceived, which reads speedTestFlag as
 * set earlier by the test observer.
 */
package `in`.quaralix.prep.ui.component.testsection.test

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBindings
import app.binding.ItemButtonBinding
import coroutines.CancelCallback
import app.coroutines.TestLoaderBaseActivity
import app.dialogs.AppConstants
import app.dialogs.AppUtils2
import app.dialogs.DialogManager
import dialogs.DialogResultListener
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.test.TestResponseModel
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.data.manipulation.TestDataManipulation
import `in`.quaralix.prep.ui.component.testsection.TestModuleViewModel
import `in`.quaralix.prep.ui.component.testsection.solution.SolutionModuleActivity
import `in`.quaralix.prep.ui.component.testsection.speedimprovement.SpeedImprovementTestActivity
import kotlinx.coroutines.launch
import testsection.requests.CurrentAffairsQuizRequest
import testsection.requests.MockSingleExamsRequest

/**
 * Implements DialogResultListener so the test and quiz start dialogs, which receive this activity
 * as their listener, report the user's choice to onResultReceived.
 */
class TestLoaderActivity : TestLoaderBaseActivity<ItemButtonBinding, TestModuleViewModel>(),
    DialogResultListener {

    /**Flag checking if the current test is speed test or not**/
    private var speedTestFlag: Int = 0

    override fun onLoadStart() {

    }

    fun onStateChanged(enabled: Boolean) {
    }

    fun onOptionSelected(position: Int) {
    }

    fun onLoadFinish() {
    }

    fun initIntentData(bundle: Bundle?) {
    }

    override fun inflateBinding(): ItemButtonBinding {
        // Inflated with no parent, and the root is cast to RelativeLayout, so a layout whose root
        // is another type fails here with a ClassCastException.
        val view = layoutInflater.inflate(R.layout.activity_start_test, null, false)
        val layout = view as RelativeLayout
        // A missing start_test child fails fast with an exception naming the resource, instead of
        // a later null dereference.
        val button = ViewBindings.findChildViewById<Button>(view, R.id.start_test)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.start_test)
            )
        // The same RelativeLayout is passed for both of the first two binding arguments.
        return ItemButtonBinding(layout, layout, button)
    }

    override fun initViews() {
        // The test observer is registered only for a full test or a part test. The !! on extras
        // throws if the activity was started with no extras at all.
        if (intent.extras!!.containsKey(AppConstants.isTestKey)
            || intent.extras!!.containsKey("com.bundle.part.test")
        ) {
            viewModel.testResource.observe(this, { resource ->
                try {
                    // The isFinishing guard stops an emission that arrives after finish() from
                    // starting another screen or showing a dialog.
                    if (resource == null) {
                        return@observe
                    } else if (isFinishing) {
                        return@observe
                    }
                    when (resource) {
                        is Resource.Loading -> {
                            showProgress("Loading test...")
                        }
                        is Resource.Success -> {
                            resource.data?.let {
                                // A value of 1 routes to the speed-improvement screen. The flag is
                                // also kept in a field so onResultReceived can route the same way
                                // after the dialog closes.
                                speedTestFlag = it.mockSingleExamDataResponse.isSpeedTestData

                                if (speedTestFlag == 1) {
                                    dismissProgress()
                                    // The test is stored in the LargeDataHandler singleton before
                                    // the next activity starts, so that screen can read it there.
                                    storeTestData(it.mockSingleExamDataResponse)

                                    startActivity(
                                        Intent(
                                            applicationContext,
                                            SpeedImprovementTestActivity::class.java
                                        )
                                            .putExtra("com.bundle.exam.name", intent.extras?.getString("com.bundle.exam.name"))
                                            .putExtra("url", intent.extras?.getString("url"))
                                            .putExtra("isMock", true)
                                    )

                                    finish()
                                } else {
                                    // A full test (no part key) reveals the hidden inner layout
                                    // and shows the start dialog. The last argument is true when
                                    // pauseData exists, meaning a paused attempt. A part test
                                    // skips the dialog.
                                    if (!intent.extras!!.containsKey("com.bundle.part.test")) {
                                        binding.innerLayout.visibility = View.VISIBLE
                                        storeTestData(it.mockSingleExamDataResponse)
                                        dismissProgress()
                                        DialogManager.getInstance().showTestStartDialog(
                                            this,
                                            it.mockSingleExamDataResponse,
                                            this,
                                            it.mockSingleExamDataResponse.pauseData != null
                                        )
                                    } else {
                                        // A part test is handed to CancelCallback inside
                                        // lifecycleScope, so the work is cancelled if this
                                        // activity is destroyed.
                                        lifecycleScope.launch {
                                            CancelCallback(
                                                this@TestLoaderActivity,
                                                it
                                            ).invoke(this)
                                        }
                                    }
                                }

                            }
                        }
                        is Resource.DataError -> {
                            dismissProgress()
                            viewModel.postMessage("Test loading failed.. Try Again..")
                            finish()
                        }
                        else -> {}
                    }
                } catch (exception: Exception) {
                    dismissProgress()
                    viewModel.postMessage("Test loading failed.. Try Again..")
                    finish()
                    exception.printStackTrace()
                }

            })


        }


        // This is checked separately from the test keys, so both observers are registered if an
        // intent carries both kinds of key.
        if (intent.extras!!.containsKey(AppConstants.isGkTestKey)) {
            viewModel.currentAffairsResult.observe(this, { resource ->
                try {
                    if (resource == null) {
                        return@observe
                    } else if (isFinishing) {
                        return@observe
                    }
                    when (resource) {
                        is Resource.Loading -> {
                            showProgress("Loading Quiz...")
                        }
                        is Resource.Success -> {
                            dismissProgress()
                            resource.data?.let {
                                // Quiz data is stored in LargeDataHandler before branching, so
                                // both the start dialog and the solution path can reach it.
                                LargeDataHandler.getInstance()
                                    ?.setQuizQuestionAnswerInfo(it.currentAffairsTestResponse)

                                // A testStatus of 0 shows the quiz start dialog. Any other status,
                                // for example 1, opens SolutionModuleActivity with isTestKey false
                                // and forwards the quiz url, date and submit url extras.
                                if (it.currentAffairsTestResponse.testStatus == 0) {

                                    DialogManager.getInstance().showQuizStartDialog(
                                        this,
                                        intent.extras!!.getString(AppConstants.isGkDateKey)!!,
                                        it.currentAffairsTestResponse,
                                        this
                                    )
                                } else {
                                    startActivity(
                                        Intent(
                                            applicationContext,
                                            SolutionModuleActivity::class.java
                                        )
                                            .putExtra(AppConstants.isTestKey, false)
                                            .putExtra(
                                                AppConstants.isGkSubmitUrlKey,
                                                intent!!.extras?.getString(AppConstants.isGkSubmitUrlKey)
                                            )
                                            .putExtra(AppConstants.isGkUrlKey, intent.extras!!.getString(AppConstants.isGkUrlKey)!!)
                                            .putExtra(
                                                AppConstants.isGkDateKey,
                                                intent.extras!!.getString(AppConstants.isGkDateKey)!!
                                            )
                                    )
                                    finish()
                                }

                            }
                        }

                        is Resource.DataError -> {
                            dismissProgress()
                            viewModel.postMessage("Test loading failed.. Try Again..")
                            finish()
                        }
                        else -> {}
                    }
                } catch (exception: Exception) {
                    // Unlike the test observer's catch, no failure message is posted here; the
                    // activity just closes.
                    dismissProgress()

                    finish()
                    exception.printStackTrace()
                }

            })
        }

        // The message is shown as a long toast only when consume() returns a non-null value.
        viewModel.resultLiveData.observe(this, {
            it?.consume()?.let { message ->
                Toast.makeText(applicationContext, message.toString(), Toast.LENGTH_LONG).show()
            }

        })

    }

    /**
     * Converts the response with TestDataManipulation. A null result leaves the stored test
     * untouched, and a null LargeDataHandler instance throws through the !!.
     */
    fun storeTestData(it: TestResponseModel) {
        val testManipulated= TestDataManipulation().getNewTestData(it)
        if (testManipulated!=null)
        LargeDataHandler.getInstance()!!.setTestManipulation(testManipulated )
    }

    override fun getViewModelClass(): Class<TestModuleViewModel> {
        return TestModuleViewModel::class.java
    }

    override fun initObservers() {
        // The inner layout starts hidden. Only the full-test success path in initViews makes it
        // visible again.
        binding.innerLayout.visibility = View.GONE
        if (intent != null && intent.extras != null) {
            if (intent.extras!!.containsKey(AppConstants.isTestKey) || intent.extras!!.containsKey("com.bundle.part.test")) {
                // Clears the previous test from the shared store before fetching a new one.
                LargeDataHandler.getInstance()?.clear()
                if (applicationContext != null) {
                    // Without a token no test request is launched, so the observer never receives
                    // a state and the screen stays as it is.
                    val token = AppUtils2.getInstance()?.getToken(applicationContext!!)
                    if (token != null) {
                        intent!!.extras!!.getString(AppConstants.testUrlKey)?.let {
                            // Runs on viewModelScope, so the request is tied to the view model's
                            // lifetime rather than this activity's. Its result reaches the
                            // observer through testResource.
                            viewModel.viewModelScope.launch { MockSingleExamsRequest(viewModel, token, it).run() }
                        }
                    }
                }
            } else {
                // Sits in the else branch, so an intent carrying both test and quiz keys fetches
                // only the test. Both the quiz url and the date must be present or the !! throws.
                if (intent.extras!!.containsKey(AppConstants.isGkTestKey)) {
                    val gkId = intent.extras!!.getString(AppConstants.isGkUrlKey)!!
                    val date = intent.extras!!.getString(AppConstants.isGkDateKey)!!
                    viewModel.viewModelScope.launch{
                        CurrentAffairsQuizRequest(
                            viewModel,
                            gkId,
                            date
                        ).run()
                    }
                }
            }
        }

        // The action button works as a back button.
        binding.actionButton.setOnClickListener {
            onBackPressed()
        }
    }


    /**
     * comingFrom "normaltest" marks the mock-test dialog, and any other value is treated as the
     * quiz dialog. A negative choice in either branch just finishes the activity.
     */
    override fun onResultReceived(positiveActionPressed: Boolean, comingFrom: String) {
        if (comingFrom == "normaltest") {
            if (positiveActionPressed) {
                // For a test with speedTestFlag 0, a positive choice opens TestModuleActivity with
                // isTestKey true and the original test url.
                if (speedTestFlag == 1) {
                    startActivity(
                        Intent(
                            applicationContext,
                            SpeedImprovementTestActivity::class.java
                        ).putExtra("com.bundle.exam.name", intent!!.extras?.getString("com.bundle.exam.name"))
                            .putExtra("url", intent!!.extras?.getString("url"))
                            .putExtra("isMock", true)
                    )

                    finish()
                } else {
                    startActivity(
                        Intent(
                            applicationContext,
                            TestModuleActivity::class.java
                        ).putExtra(AppConstants.isTestKey, true).putExtra(
                            AppConstants.testUrlKey,
                            intent.extras!!.getString(AppConstants.testUrlKey)
                        )
                    )
                    finish()
                }

            } else {
                finish()
            }
        }else{
            if (positiveActionPressed) {
                // speedTestFlag is written only by the test observer, so in a quiz-only flow it
                // stays 0 and this branch falls through to TestModuleActivity.
                if (speedTestFlag == 1) {
                    startActivity(
                        Intent(
                            applicationContext,
                            SpeedImprovementTestActivity::class.java
                        ).putExtra("com.bundle.exam.name", intent!!.extras?.getString("com.bundle.exam.name"))
                            .putExtra("url", intent!!.extras?.getString("url"))
                            .putExtra("isMock", true)
                    )

                    finish()
                } else {
                    // Quiz mode is signalled by isTestKey false. The quiz url, date and submit url
                    // are all required here; a missing extra throws through the !!.
                    startActivity(
                        Intent(
                            applicationContext,
                            TestModuleActivity::class.java
                        ).putExtra(AppConstants.isTestKey, false)
                            .putExtra(AppConstants.isGkUrlKey, intent?.extras!!.getString(AppConstants.isGkUrlKey)!!)
                            .putExtra(AppConstants.isGkDateKey, intent?.extras!!.getString(AppConstants.isGkDateKey)!!)
                            .putExtra(AppConstants.isGkSubmitUrlKey, intent?.extras!!.getString(AppConstants.isGkSubmitUrlKey)!!)
                    )
                    finish()
                }

            } else {
                finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Closes any progress indicator still showing when the activity is destroyed, for example
        // after finish() is called while a load is in progress.
        dismissProgress()
    }
}
