/*
 * Runs a timed speed-improvement test: questions come from LargeDataHandler, appear in a view
 * pager that limits swiping, and are grouped into blocks that are each timed by the shared
 * TestTimer. initObservers fills questions, sets up the timer and the start or resume dialog, and
 * then installs the pager adapter and listeners. Answers from the pages arrive through the
 * AnswerRecorder methods and are stored on the TestAppModel items. When a block ends,
 * checkAndSubmit either jumps to the next block or submits once, and moveTo attaches timer
 * readings to a question along the way. Shared flags (testStarted, isAnswering, pendingSubmit,
 * canProceed, submitted) coordinate the timer, dialog and pager callbacks, so any change must keep
 * them consistent.
 */
package `in`.quaralix.prep.ui.component.testsection.speedimprovement

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Build
import android.text.Html
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import extensions.observe
import app.dialogs.AppPrefs
import app.dialogs.AppUtils2
import app.dialogs.ConfirmClickListener
import app.dialogs.DialogManager
import app.dialogs.DialogResultListener
import app.dialogs.DismissCallbackListener
import app.dialogs.ResultActionCallback
import app.dialogs.TestActionListener
import timer.TimerConfig
import timer.TestTimer
import timer.TimerState
import app.quiz.ui.QuestionPagerAdapter
import androidx.viewbinding.ViewBindings
import app.answers.AnswerRecorder
import app.coroutines.TestModuleBaseActivity
import hn.SwipeDirection
import `in`.quaralix.prep.App
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.test.SectionKeyValue
import `in`.quaralix.prep.data.dto.test.SubmitTestInfo
import `in`.quaralix.prep.data.dto.test.TestAppModel
import `in`.quaralix.prep.data.dto.test.TestDialogInfo
import `in`.quaralix.prep.data.dto.test.TestResponseModel
import `in`.quaralix.prep.data.dto.test.TestSettingObj
import `in`.quaralix.prep.data.dto.test.TestSubmitSingleModelResponse
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.data.manipulation.TestManipulatedModel
import `in`.quaralix.prep.ui.component.analytics.SummaryAnalyticsActivity
import `in`.quaralix.prep.ui.component.testsection.TestModuleViewModel
import `in`.quaralix.prep.views.DirectionRestrictionViewpager
import app.speedtest.LanguageSwitchListener
import app.speedtest.SpeedImprovementPageChangeListener
import app.speedtest.SpeedImprovementSwipeListener
import app.testresult.TestDataProcessor
import app.analytics3.AnalyticsTracker
import app.binding.SettingsBinding
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import app.clicks2.ClickDispatcher
import app.telemetry.PreferenceRule
import java.io.IOException
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.TreeMap
import java.util.concurrent.TimeUnit

/**
 * Receives the answer, timer and dialog callbacks; several interface overrides only forward to the
 * plain methods further down.
 */
class SpeedImprovementTestActivity : TestModuleBaseActivity<SettingsBinding, TestModuleViewModel>(), AnswerRecorder, TestTimer.Listener,
    DialogResultListener.SpeedWarningListener, ResultActionCallback, TestActionListener {

    /**
     * Set once the start dialog reports a submit and the timer starts; it gates pausing and the
     * warning dialog.
     */
    var testStarted: Boolean = false
    /**
     * Key into sectionMap for the section whose label shows in the footer.
     */
    var currentSection: Int = 0
    /**
     * Taken from the loaded response; submitTest sends a request only when it is non-null.
     */
    var submitUrl: String? = null
    /**
     * The value "0" hides the action button; openSummary opens the summary screen only when it is
     * non-null.
     */
    var solutionUrl: String? = null
    /**
     * Sent as "qpi"; submitTest dereferences it with !!, so it must be set before a submit.
     */
    var questionQpi: String? = null
    /**
     * Sent as "ppi" only when present.
     */
    var partId: String? = null
    /**
     * One-shot guard, so the final block is submitted at most once however many callbacks reach
     * checkAndSubmit.
     */
    var submitted: Boolean = false
    /**
     * Exclusive end index of the current block; when it equals questions.size, the current block
     * is the last one.
     */
    var totalCount: Int = 0
    /**
     * Start index of the current block, as computed in countSections.
     */
    var lastCount: Int = 0
    /**
     * Pager position at the end of the last moveTo; the next moveTo compares against it.
     */
    var lastPosition: Int = 0
    /**
     * True while the speed warning dialog is open; it blocks a second dialog and defers block-end
     * handling.
     */
    var isAnswering: Boolean = false
    /**
     * Marks a block-end check that was deferred until the warning dialog closes.
     */
    var pendingSubmit: Boolean = false
    /**
     * Position passed to the last moveTo; adjustIndex and moveTo use it to avoid stepping back
     * onto an earlier question.
     */
    var previousIndex: Int = 0
    /**
     * Flat list of every question across all blocks, filled in initObservers.
     */
    var questions: ArrayList<TestAppModel>? = ArrayList<TestAppModel>()
    /**
     * Copy of questions that is handed back to LargeDataHandler as the current question info.
     */
    var fullQuestions: ArrayList<TestAppModel> = ArrayList()
    /**
     * Timer readings ("HH:mm:ss") collected for the question that moveTo stamps next.
     */
    var sessionTimes: ArrayList<String> = ArrayList()
    /**
     * The timer is paused and resumed with the activity only while this and testStarted are both
     * true.
     */
    var answersEnabled: Boolean = true
    /**
     * Sorted by section index; the key of each value is the label shown in the footer.
     */
    var sectionMap: TreeMap<Int, SectionKeyValue> = TreeMap()

    /**
     * Parses sessionTimes entries so moveTo can order them; it uses the same pattern that
     * formatSpeedTime produces.
     */
    var timeFormat: SimpleDateFormat = SimpleDateFormat("HH:mm:ss")

    var testTag: String = "speedimprovez"

    /**
     * Stays true until the first non-final checkAndSubmit; it decides which reading moveTo keeps
     * as the next start.
     */
    var firstPage:Boolean = true
    /**
     * Result of setAnswered; when false, canSubmitNow refuses so the warning dialog is skipped.
     */
    var canProceed: Boolean = true
    /**
     * Cleared by setAnswered when a block ends with its current question unanswered.
     */
    var noneAnswered: Boolean = true
    /**
     * Cleared by setAnswered when a block ends with its current question answered; once both flags
     * are cleared, canProceed becomes false.
     */
    var anyAnswered: Boolean = true

    /** Set by the page listener once a page change has been handled. */
    var pageVisited: Boolean = false

    /**
     * A submit result starts the test only the first time; any other result stops the timer,
     * clears the loaded data and closes the screen.
     */
    override fun onResultReceived(isSubmit: Boolean, comingFrom: String) {
        if (isSubmit) {
            if (!testStarted) {
                try {
                    testStarted = true
                    // Starts counting before the first reading is taken, so the seeded value is
                    // the block's starting time.
                    TestTimer.getInstance().start()

                    val app: App = getApplicationContext() as App
                    sessionTimes.clear()
                    // The seed reading is added only when the loaded test carries a settings
                    // object, so moveTo may start with an empty list.
                    if (LargeDataHandler.getInstance()?.getTestManipulation() != null) {
                        val settings: TestSettingObj? =
                            LargeDataHandler.getInstance()?.getTestManipulation()?.response?.settings
                        if (settings != null) {
                            sessionTimes.add(binding.valueText.text.toString())
                        }
                    }
                } catch (ex: IOException) {
                    ex.printStackTrace()
                }
            }
        } else {
            try {
                // Exceptions from stopping are swallowed so that the cleanup and finish below
                // still run.
                TestTimer.getInstance().stop()
            } catch (e: Exception) {
            }
            LargeDataHandler.getInstance()?.clear()
            (applicationContext as App).ready = false
            finish()
        }
    }

    override fun onBackPressed() {
        // Back does not close the screen directly; it shows the exit dialog with this activity as
        // its callback.
        DialogManager.getInstance().showExitTestDialog(this, this)
    }

    override fun onToggleOptions(resume: Boolean, swipeAllowed: Boolean) {
        // Warning-dialog callback: it recomputes the answer flags, unlocks paging, and runs a
        // check that was deferred while the dialog was open.
        setAnswered(resume)
        binding.viewPager.setPagingEnabled(true)
        isAnswering = false
        if (pendingSubmit) {
            pendingSubmit = false
            checkAndSubmit(false)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        (applicationContext as App).ready = false
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            DialogManager.getInstance().showExitTestDialog(this, this)
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        super.onPause()
        if (testStarted && answersEnabled) {
            // Freezes the countdown while the screen is not visible, so time away from the app is
            // not charged to the block.
            TestTimer.getInstance().setPaused(true)
        }
    }

    override fun onResume() {
        super.onResume()
        if (testStarted && answersEnabled) {
            TestTimer.getInstance().setPaused(false)
        }
    }

    override fun onStateChanged(fromSoon: Boolean, swipeAllowed: Boolean) {
        // Same as onToggleOptions, except that the block-end check always runs, whether or not one
        // was pending.
        setAnswered(fromSoon)
        binding.viewPager.setPagingEnabled(true)
        isAnswering = false
        checkAndSubmit(false)
        pendingSubmit = false
    }

    override fun onTimerFinish() = onTimerState(TimerState.FINISHED)

    fun onTimerState(state: TimerState) {
        // TIME_ENDING only turns the timer red. FINISHED has three cases: in a non-final block
        // with acceptable answers and no open dialog, it shows the warning and sets pendingSubmit
        // so closing the dialog ends the block; with no dialog open, it ends the block at once
        // with an animated jump; with a dialog already open, it only defers the check.
        if (state == TimerState.TIME_ENDING) {
            if (binding.valueText != null) {
                binding.valueText.setTextColor(Color.RED)
            }
        } else if (state == TimerState.FINISHED) {
            if (canSubmitNow() && testStarted && !isAnswering && questions!!.size != totalCount) {
                isAnswering = true
                pendingSubmit = true
                DialogManager.getInstance()
                    .showSpeedWarningDialog(
                        this,
                        this,
                        false,
                        questions!![binding.viewPager.getCurrentItem()].getSelectionOption()
                    )
            } else if (!isAnswering) {
                checkAndSubmit(true)
            } else {
                pendingSubmit = true
            }
        }
    }

    override fun inflateBinding(): SettingsBinding {
        // Binds the views by hand. id is updated before each lookup, so when a view is missing,
        // the exception names the last id tried; for example, a missing drop_iv leaves id at
        // R.id.drop_iv.
        val view = layoutInflater.inflate(R.layout.activity_speed_test, null, false)
        var id = R.id.bind_rl_test_body
        // Stops at the first missing view; its id is reported below
        run lookup@{
            val bindRlTestBody = ViewBindings.findChildViewById(view, id) as RelativeLayout? ?: return@lookup
            id = R.id.bind_rl_test_type
            val bindRlTestType = ViewBindings.findChildViewById(view, id) as RelativeLayout? ?: return@lookup
            id = R.id.drop_iv
            val dropIv = ViewBindings.findChildViewById(view, id) as ImageView? ?: return@lookup
            id = R.id.english_txt
            val englishTxt = ViewBindings.findChildViewById(view, id) as TextView? ?: return@lookup
            id = R.id.fine_line_view
            val fineLineView = ViewBindings.findChildViewById<View>(view, id) ?: return@lookup
            id = R.id.hindi_txt
            val hindiTxt = ViewBindings.findChildViewById(view, id) as TextView? ?: return@lookup
            // The layout root must be a LinearLayout; any other root makes this cast throw.
            val rootLayout = view as LinearLayout
            id = R.id.language_switch_layout
            val languageSwitchLayout = ViewBindings.findChildViewById(view, id) as LinearLayout? ?: return@lookup
            id = R.id.llContainer
            val llContainer = ViewBindings.findChildViewById(view, id) as RelativeLayout? ?: return@lookup
            id = R.id.local_view_equator
            val localViewEquator = ViewBindings.findChildViewById<View>(view, id) ?: return@lookup
            id = R.id.quick_action_line_view
            val quickActionLineView = ViewBindings.findChildViewById<View>(view, id) ?: return@lookup
            id = R.id.quiz_rl_bottom_layer
            val quizRlBottomLayer = ViewBindings.findChildViewById(view, id) as RelativeLayout? ?: return@lookup
            id = R.id.quiz_tv_timer_label
            val quizTvTimerLabel = ViewBindings.findChildViewById(view, id) as TextView? ?: return@lookup
            id = R.id.section
            val section = ViewBindings.findChildViewById(view, id) as ImageView? ?: return@lookup
            id = R.id.speedImprovementViewPager
            val speedImprovementViewPager =
                ViewBindings.findChildViewById(view, id) as DirectionRestrictionViewpager? ?: return@lookup
            id = R.id.submit_btn
            val submitBtn = ViewBindings.findChildViewById(view, id) as Button? ?: return@lookup
            id = R.id.switch_language
            val switchLanguage = ViewBindings.findChildViewById(view, id) as SwitchCompat? ?: return@lookup
            id = R.id.tab_layer
            val tabLayer = ViewBindings.findChildViewById(view, id) as RelativeLayout? ?: return@lookup
            id = R.id.test_txt
            val testTxt = ViewBindings.findChildViewById(view, id) as TextView? ?: return@lookup
            id = R.id.timer_submit_layout
            val timerSubmitLayout = ViewBindings.findChildViewById(view, id) as LinearLayout? ?: return@lookup
            id = R.id.timer_text_view
            val timerTextView = ViewBindings.findChildViewById(view, id) as TextView? ?: return@lookup
            id = R.id.timer_text_view_two
            val timerTextViewTwo = ViewBindings.findChildViewById(view, id) as TextView? ?: return@lookup
            id = R.id.timerlayer
            val timerlayer = ViewBindings.findChildViewById(view, id) as LinearLayout? ?: return@lookup
            id = R.id.toolbar
            val toolbar = ViewBindings.findChildViewById(view, id) as Toolbar? ?: return@lookup
            id = R.id.type_bottam
            val typeBottam = ViewBindings.findChildViewById(view, id) as LinearLayout? ?: return@lookup
            id = R.id.type_relative
            val typeRelative = ViewBindings.findChildViewById(view, id) as RelativeLayout? ?: return@lookup
            id = R.id.type_text_view
            val typeTextView = ViewBindings.findChildViewById(view, id) as TextView? ?: return@lookup
            return SettingsBinding(
                rootLayout, bindRlTestBody, bindRlTestType, dropIv,
                englishTxt, fineLineView, hindiTxt, rootLayout, languageSwitchLayout,
                llContainer, localViewEquator, quickActionLineView, quizRlBottomLayer, quizTvTimerLabel,
                section, speedImprovementViewPager, submitBtn, switchLanguage,
                tabLayer, testTxt, timerSubmitLayout, timerTextView, timerTextViewTwo,
                timerlayer, toolbar, typeBottam, typeRelative,
                typeTextView
            )
        }
        // Reached only when a lookup returned early, because a full match returns from inside the
        // block.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Changes the footer only when the section actually changes and sectionMap has a non-null key
     * for it.
     */
    fun setCurrentSectionLabel(sectionIndex: Int) {
        if (currentSection != sectionIndex) {
            currentSection = sectionIndex
            if (sectionMap != null) {
                if (sectionMap[currentSection] != null) {
                    if (sectionMap[currentSection]!!.getKey() != null) {
                        binding.footerText.setText(sectionMap[currentSection]!!.getKey())
                    }
                }
            }
        }
    }

    override fun getViewModelClass(): Class<TestModuleViewModel> = TestModuleViewModel::class.java

    /**
     * Loads the questions and, for a full speed test, sets up the timer and start dialog; it then
     * installs the pager, listeners and labels. The timer itself starts later, in
     * onResultReceived.
     */
    override fun initObservers() {
        val manipulatedModel: TestManipulatedModel? = LargeDataHandler.getInstance()?.getTestManipulation()
        // Publishes the restructured list as the current question info before copying it into
        // questions.
        LargeDataHandler.getInstance()!!.setCurrentQuestionInfo(manipulatedModel?.restructuredModelList)

        LargeDataHandler.getInstance()?.getCurrentQuestionInfo()?.let { questions?.addAll(it) }

        binding.viewPager.setSwipeCallback(true)
        if (manipulatedModel == null) {
            finish()
        }

        val app: App = getApplicationContext() as App
        app.ready = true
        if (questions != null) {
            // A single question means the action button submits directly instead of advancing.
            if(questions!!.size > 1){
                binding.actionButton.text = "Next"
            }else{
                binding.actionButton.text = "Submit"
            }

            if (manipulatedModel != null) {
                binding.labelText.setText(manipulatedModel.response.questionId)

                val app = applicationContext as App
                questionQpi = manipulatedModel.response.questionQpi
                partId = manipulatedModel.response.partId
                solutionUrl = manipulatedModel.response.solutionUrl
                submitUrl = manipulatedModel.response.submitUrl

                // Extras without the "com.bundle.part.test" key select the full timed setup.
                // Without extras, or with that key, swiping, the timer and the start dialog are
                // not set up here.
                if (intent.extras != null && !intent.extras!!.containsKey("com.bundle.part.test")) {
                    binding.viewPager.setAllowedSwipeDirection(SwipeDirection.ALL)
                    // Sets totalCount to the end of the first block, measured from index 0.
                    totalCount = countSections()

                    // The pattern "#" rounds the speed time to a whole number, so a stored 45.6
                    // becomes "46" and then 46 seconds.
                    val df = DecimalFormat("#")
                    val speedTime: String = df.format(questions!!.get(0).getSpeedTime())

                    val seconds = speedTime.toLong()
                    val timer = TestTimer.getInstance()
                    val timerView = binding.valueText
                    val timerConfig = TimerConfig.Builder(seconds).build()
                    timer.setup(timerView, timerConfig, this)

                    val dialogManager = DialogManager.getInstance()
                    val response: TestResponseModel = manipulatedModel.response
                    // Pause data in the response means a test in progress, so the button reads
                    // "RESUME TEST".
                    val isResumeTest: Boolean = manipulatedModel.response.pauseData != null
                    dialogManager.resumeClicked = false
                    val dialogView = layoutInflater.inflate(R.layout.speedtestapp_dialog, null)
                    val sharedPreferences: SharedPreferences = getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                    sharedPreferences.edit()
                    // The "nightmode" flag in the "LoginPref" preferences chooses the dialog
                    // style.
                    val dialog: AlertDialog = if (!sharedPreferences.getBoolean("nightmode", false)) {
                        AlertDialog.Builder(this, R.style.MyDialogStyle).create()
                    } else {
                        AlertDialog.Builder(this, R.style.MyDialogStyleNightMode).create()
                    }
                    dialog.setView(dialogView)
                    val instructionBase = dialogView.findViewById<LinearLayout>(R.id.instruction_base)
                    val startTestTitle = dialogView.findViewById<TextView>(R.id.start_test_title)
                    val instructionText = dialogView.findViewById<TextView>(R.id.instruction_txt)
                    val startButton = dialogView.findViewById<Button>(R.id.start_test)
                    if (isResumeTest) {
                        startButton.text = "RESUME TEST"
                    }
                    dialog.show()
                    startTestTitle.text = response.questionId
                    val instructions = response.instructions
                    // Instructions are shown as HTML only when longer than one character;
                    // otherwise the block is removed from the layout.
                    if (instructions != null && instructions.length > 1) {
                        instructionBase.visibility = View.VISIBLE
                        if (Build.VERSION.SDK_INT >= 24) {
                            instructionText.text = Html.fromHtml(response.instructions, 0)
                        } else {
                            instructionText.text = Html.fromHtml(response.instructions)
                        }
                    } else {
                        instructionBase.visibility = View.GONE
                    }
                    // Both the dismiss and the start-button listeners receive this activity, so
                    // either way of closing the dialog reports back here.
                    dialog.setOnDismissListener(DismissCallbackListener(dialogManager, this))
                    startButton.setOnClickListener(ConfirmClickListener(dialogManager, dialog, this))
                }
            }

            binding.toolbar.setNavigationIcon(R.drawable.icon_toolbar)
            setSupportActionBar(binding.toolbar)
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)

            if (!questions.isNullOrEmpty()) {
                // Throws if the model or its questionSet is null, even though questions is
                // non-empty.
                sectionMap.putAll(manipulatedModel?.questionSet!!)
                fullQuestions.addAll(questions!!)
                LargeDataHandler.getInstance()!!.setCurrentQuestionInfo(fullQuestions)
                if (questions!!.size > 0) {
                    // Horizontal paging is enabled only when the first block holds more than one
                    // question.
                    if (questions!![0].getSpeedSectionSize() > 1) {
                        binding.viewPager.horizontal = true
                    }
                }
                if (LargeDataHandler.getInstance()?.getCurrentQuestionInfo() != null) {
                    LargeDataHandler.getInstance()?.getCurrentQuestionInfo()!!.size
                }

                binding.viewPager.setAdapter(QuestionPagerAdapter(getSupportFragmentManager(),getApplicationContext(),true,true))
                binding.viewPager.setCurrentItem(0, false)

                if (LargeDataHandler.getLargeDataHandler()?.getCurrentQuestionInfo()!!.isNotEmpty()) {
                    // The next control is shown when the first question's second testInfo entry
                    // lists more than one item; the footer is then set from the first question's
                    // key.
                    setNextVisible((LargeDataHandler.getLargeDataHandler()?.getCurrentQuestionInfo()!![0].getTestInfo()[1] as ArrayList<String?>).size > 1)
                    this.onPageKeyChanged(LargeDataHandler.getLargeDataHandler()?.getCurrentQuestionInfo()!![0].getKey(), LargeDataHandler.getLargeDataHandler()?.getCurrentQuestionInfo()!![0].getQuestionIndex())
                }

                binding.viewPager.swipeListener = SpeedImprovementSwipeListener(this)

                binding.viewPager.addOnPageChangeListener(SpeedImprovementPageChangeListener(this))
            }

            if (sectionMap != null && sectionMap[currentSection] != null) {
                if (sectionMap[currentSection]!!.getKey() != null) {
                    binding.footerText.text = sectionMap[currentSection]!!.getKey()
                }
            }
            binding.toggleSwitch.setOnCheckedChangeListener(LanguageSwitchListener(this))
            // A solution URL of "0" hides the action button.
            if (solutionUrl != null && solutionUrl == "0") {
                binding.actionButton.visibility = View.GONE
            } else {
                binding.actionButton.visibility = View.VISIBLE
            }

            AnalyticsTracker.getInstance()?.logEvent(applicationContext, "SpeedTestScreen", "view_page")
            AnalyticsTracker.getInstance()?.logEvent(applicationContext, "SpeedTestScreen", "" + binding.labelText.getText())

        } else {
            val app: App = getApplicationContext() as App
            app.ready = false
            finish()
        }

        // All action-button clicks go through ClickDispatcher with code 11.
        binding.actionButton.setOnClickListener(ClickDispatcher(this, 11))
    }

    override fun onLoadStart() {

    }

    override fun onNegativeClick() = onDialogClosed()

    override fun onDataLoadCancel() = onComplete()

    /**
     * Ends the current block in the same way as a timer finish, but without an animated jump.
     */
    override fun onSubmitAction(action: Int) = onProgressChanged2(action)

    /**
     * The positive button re-runs updateTestState with submit enabled.
     */
    override fun onPositiveClick() = onRetry()

    override fun onReset() = onExitTest()

    fun onDialogClosed() {

    }

    fun onExitTest() {
        finish()
    }

    /**
     * On the last page this submits again; on other pages it advances like the next button. Any
     * exception is ignored.
     */
    fun onRetry() {
        try {
            updateTestState(true)
        } catch (ignored: Exception) {
        }
    }

    fun onComplete() {
    }

    override fun initViews() {
        observe(this, viewModel.submitResult, ::handleTestSubmitDataResponse)
    }

    /**
     * Reacts to the view model's submit result: loading shows a progress message, success with a
     * body dismisses all dialogs and opens the summary, and an error shows a retry dialog with
     * this activity as the listener. Nothing happens once the activity is finishing.
     */
    private fun handleTestSubmitDataResponse(it: Resource<*>) {
        try {
            if (this.isFinishing) return
            if (it is Resource.Loading) {
                this.showProgress("Submitting Test...")
                return
            }
            if (it is Resource.Success) {
                this.dismissProgress()

                val dataTest: TestSubmitSingleModelResponse? = it.data as TestSubmitSingleModelResponse?
                if (null != dataTest) {
                    try {
                        DialogManager.getInstance().dismissAllDialogs()
                    } catch (ignored: Exception) {

                    }
                    this.openSummary()
                }
                return
            }
            if (it is Resource.DataError) {
                try {
                    this.dismissProgress()
                    DialogManager.getInstance()
                        .showTestConfirmDialog(
                            this,
                            this,
                            "Try Again !!!",
                            "Test Submission failed check network connectivity and retry",
                            "Submit again",
                            "Cancel",
                            false,
                            false,
                            false
                        )
                } catch (e: Exception) {
                }
                return
            }
            if (it is Resource.LoadingInstance || it is Resource.SuccessInstance || it is Resource.DataErrorInstance) return
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    fun onPageChanged2(errorType: String) {

    }

    /** The submit dialog's choice ends the last block as the timer's end does, so its readings are posted too. */
    fun onProgressChanged2(percent: Int) {
        checkAndSubmit(false)

    }

    /**
     * Switches only between VISIBLE and INVISIBLE; a view that is GONE is left untouched.
     */
    fun setNextVisible(visible: Boolean) {
        if (visible) {
            if (binding.valueInputLayout.visibility == View.INVISIBLE)
                binding.valueInputLayout.visibility = View.VISIBLE
        } else {
            if (binding.valueInputLayout.visibility == View.VISIBLE) {
                binding.valueInputLayout.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Updates the answer flags for the current question when a block ends. Example: the first
     * block ends unanswered, so noneAnswered becomes false and canProceed stays true; a later
     * block ends answered, so anyAnswered also becomes false, canProceed turns false and the swipe
     * callback is switched off. fromSoon skips the flag updates but still recomputes canProceed.
     */
    fun setAnswered(fromSoon: Boolean) {
        if (questions != null && questions!!.size > binding.viewPager.currentItem) {
            if (!fromSoon && questions!![binding.viewPager.currentItem].getSelectionOption() == -1) {
                noneAnswered = false
            }

            if (!fromSoon && questions!![binding.viewPager.currentItem].getSelectionOption() > -1) {
                anyAnswered = false
            }
            if (noneAnswered || anyAnswered) {
                canProceed = true
            } else {
                canProceed = false
                binding.viewPager.setSwipeCallback(false)
            }
        }
    }

    fun checkAndSubmit(timedOut: Boolean) {
        // The final block submits; any other block moves the pager to the start of the next block.
        if (questions!!.size == totalCount) {
            if (!submitted) {
                submitted = true
                if (solutionUrl != null && solutionUrl == "0") {
                    DialogManager.getInstance().showPleaseWaitDialog(this)
                } else {
                    DialogManager.getInstance().showPleaseWaitDialog(this)
                }
                var toPosition = binding.viewPager.currentItem
                // If the pager has already been further ahead, the last question of the block is
                // stamped instead of the current one.
                if (binding.viewPager.lastViewedPosition > toPosition) {
                    toPosition = totalCount - 1
                }
                // Stamps the session readings on the question before the request is built, so they
                // are included in the submitted data.
                moveTo(toPosition, true)
                submitTest()
            }
        } else {
            firstPage = false
            // Example: a block covers 0..4, so totalCount is 5, and the current item is 2.
            // moveTo(3, false) then stamps question 2, because moveTo subtracts one, and the pager
            // jumps to 5.
            var newSection = binding.viewPager.currentItem
            if (binding.viewPager.lastViewedPosition > newSection) {
                newSection = totalCount - 1
            }
            moveTo(newSection + 1, false)
            // Raises the pager's limit so that the jump to the next block's first page is allowed.
            binding.viewPager.maxAllowedPosition = totalCount
            binding.viewPager.setCurrentItem(totalCount, timedOut)
        }
    }

    /**
     * Turns the answered questions into a submit map through TestDataProcessor, serializes it as
     * JSON under "data" with "qpi" and optional "ppi", and posts it through the view model. The
     * request is sent only when submitUrl and a token are both present; the token is not passed
     * on.
     */
    fun submitTest() {
        val moshi: Moshi = Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()
        val jsonAdapter: JsonAdapter<Map<*, *>> = moshi.adapter(Map::class.java)
        val submitMap: LinkedHashMap<String, SubmitTestInfo> =
            (TestDataProcessor.getInstance().buildSubmitTestInfo(questions!!).get(0) as TestDialogInfo)
                .getSubmitMap()
        val submitData: MutableMap<String, String> = HashMap()
        val submitDataPayload = jsonAdapter.toJson(submitMap)

        submitData["data"] = submitDataPayload
        submitData["qpi"] = this.questionQpi!!
        if (partId != null) {
            submitData["ppi"] = partId!!
        }
        val jsonHelper = GsonBuilder()
        jsonHelper.serializeNulls()
        jsonHelper.create()
        jsonAdapter.toJson(submitMap)

        submitUrl?.let {
            val appContext = applicationContext ?: return
            val token = (AppUtils2.getInstance())?.getToken(appContext)
            if (token == null) return
            viewModel.submitTest(
                it,
                questionQpi ?: "",
                submitData
            )
        }
    }

    /**
     * Logs the new-user campaign when it applies, then opens the summary screen if a solution URL
     * exists. Either way this screen finishes.
     */
    fun openSummary() {
        if (PreferenceRule(getApplicationContext()).checkNewUser()) {
            AnalyticsTracker.getInstance()!!.logNewUserCampaign(getApplicationContext())
        }
        if (solutionUrl != null) {
            viewModel.completedTest("SPEED_TEST")
            // An exam name passed in the intent takes precedence; when it is empty, the test label
            // is used.
            val examName = if (intent.hasExtra("com.bundle.exam.name") && intent.extras!!
                    .getString("com.bundle.exam.name") != null
            ) intent.extras!!.getString("com.bundle.exam.name") else ""
            startActivity(
                Intent(this, SummaryAnalyticsActivity::class.java).putExtra(
                    "summerUrl",
                    solutionUrl
                ).putExtra(AppPrefs.isTestKey, true).putExtra("from_test", "from_test")
                    .putExtra(
                        "exam_name",
                        if (examName!!.isEmpty()) binding.labelText.getText().toString() else examName
                    )
            )
            finish()
        } else {
            finish()
        }
    }

    /**
     * Keeps the index from falling behind the last stamped position. Example: previousIndex 4 and
     * index 2 give 5, while index 6 stays 6.
     */
    fun adjustIndex(index: Int): Int {
        if (previousIndex > index) {
            return previousIndex + 1
        } else {
            return index
        }
    }

    /**
     * Stores a selection only while the pager is not behind its furthest viewed page. In a block
     * with more than one question, a real answer (not -1) moves forward unless the next page
     * starts the next block.
     */
    override fun recordSelection(position: Int, option: Int) {
        try {
            if (binding.viewPager.lastViewedPosition <= binding.viewPager.currentItem) {
                if (position >= 0) {
                    try {
                        if (questions != null && position < questions!!.size) {
                            questions!![position].setSelectionOption(option)
                        }
                    } catch (ex: Exception) {
                    }
                }
                // A position outside the list throws here, and the outer catch absorbs it.
                if (questions!![position].getSpeedSectionSize() > 1) {
                    if (option != -1) {
                        // Example: with totalCount 5 and current item 3, 5 > 4 advances to 4; at
                        // item 4, 5 > 5 fails, so the pager stays.
                        if ((totalCount > binding.viewPager.currentItem + 1)) {
                            binding.viewPager.setCurrentItem(binding.viewPager.currentItem + 1)
                        }
                    }
                }
            }
        } catch (ex: Exception) {
        }
    }

    fun onSelectionStateChanged(position: Int, isListening: Boolean) {

    }

    fun onListeningChanged(isListening: Boolean) {

    }

    override fun setExpanded(position: Int, isExpanded: Boolean) {
        if (position >= 0) {
            try {
                if (questions != null && position < questions!!.size) {
                    questions!![position].setExpanded(isExpanded)
                }
            } catch (ex: Exception) {
            }
        }
    }
    /**
     * Extends totalCount by the block size stored on the question at index totalCount. Example:
     * totalCount 0 with a block size of 3 gives 3, and lastCount 0 when the current item belongs
     * to that block. An index past the end leaves totalCount unchanged.
     */
    fun countSections(): Int {
        try {
            binding.viewPager.currentItem
            totalCount = totalCount + questions!![totalCount].getSpeedSectionSize()
            lastCount=totalCount-questions!![binding.viewPager.currentItem].getSpeedSectionSize()
            binding.viewPager.currentItem
        } catch (ex: Exception) {
        }
        return totalCount
    }

    /**
     * Reads the time limit of the question at index totalCount, which is the first question after
     * the current block, and rounds it to whole seconds.
     */
    fun speedSeconds(): Long {
        val df = DecimalFormat("#")
        val speedTime: String = df.format(questions!![totalCount].getSpeedTime())
        return speedTime.toLong()
    }

    /**
     * Allows the warning path only when canProceed holds and the current question's state does not
     * match a flag that setAnswered has already cleared. With no valid current question, it falls
     * back to canProceed.
     */
    fun canSubmitNow(): Boolean {
        return if (questions != null && questions!!.size > binding.viewPager.currentItem) {
            if (!canProceed) {
                return false
            }
            if (!noneAnswered && questions!![binding.viewPager.currentItem].getSelectionOption() == -1) {
                return false
            } else if (!anyAnswered && questions!![binding.viewPager.getCurrentItem()].getSelectionOption() > -1) {
                return false
            } else {
                return true
            }
        } else {
            canProceed
        }
    }

    /**
     * Next-button logic. On the last page it either submits or shows the submit dialog. Elsewhere,
     * when the block's last page is reached and the answers allow it, it locks paging and shows
     * the warning; otherwise it simply advances.
     */
    fun updateTestState(isSubmit: Boolean) {
        if ((binding.viewPager.currentItem + 1) == questions!!.size) {
            if (isSubmit) {
                submitTest()
            } else {
                DialogManager.getInstance().showTestSubmitDialog(this, questions, this,false,false,false,false)
            }
        } else {
            if (canSubmitNow() && testStarted && !isAnswering) {
                if (binding.viewPager.currentItem == 0){
                    previousIndex = 0}
                // Example: totalCount 5, current item 4 and previousIndex 2 give 4 + 1 == 5, so
                // the warning shows. Current item 2 with previousIndex 4 gives 6, so the pager
                // advances.
                if (adjustIndex(binding.viewPager.currentItem) + 1 == totalCount) {
                    binding.viewPager.setPagingEnabled(false)
                    isAnswering = true
                    DialogManager.getInstance()
                        .showSpeedWarningDialog(
                            this,
                            this,
                            false,
                            questions!![binding.viewPager.currentItem].getSelectionOption()
                        )
                } else {
                    binding.viewPager.setCurrentItem(binding.viewPager.currentItem + 1)
                }
            } else {
                binding.viewPager.setCurrentItem(binding.viewPager.currentItem + 1)
            }
        }
    }

    /**
     * Adds the current timer reading to sessionTimes, orders the readings and attaches them to the
     * chosen question. It then reseeds sessionTimes with the starting reading for what follows.
     * Any exception, including an index out of range, is swallowed.
     */
    fun moveTo(position: Int, submitting: Boolean) {
        try {
            var lastViewed = binding.viewPager.currentItem
            if (binding.viewPager.currentItem < lastPosition) {
                lastViewed++
            }
            var adjusted = position
            if (previousIndex > position) {
                adjusted = previousIndex + 1
            }
            sessionTimes.add(binding.valueText.getText().toString())
            if (!submitting) {
                // The next-block path passes the first index of the next block, so one is
                // subtracted to stamp the question just finished.
                adjusted -= 1
            }
            // With a single reading, it is duplicated so the question still gets both a start and
            // an end value.
            if (sessionTimes.size == 1) {
                sessionTimes.add(binding.valueText.getText().toString())
            }
            else if (sessionTimes.size == 2) {
                val first = sessionTimes[0]
                val second = sessionTimes[1]
                var isPrior = false
                try {
                    val date1: Date? = timeFormat.parse(first)
                    isPrior = timeFormat.parse(second)!!.after(date1)
                } catch (ex: Exception) {
                }
                // With two readings, they are swapped when the second is the later time, so the
                // larger value always comes first; three or more readings are left unordered.
                if (isPrior) {
                    val temp1 = sessionTimes[1]
                    val temp2 = sessionTimes[0]
                    sessionTimes.clear()
                    sessionTimes.add(temp1)
                    sessionTimes.add(temp2)
                }
            }
            questions!![adjusted].setSessionData(sessionTimes)
            Gson().toJson(questions!!.get(adjusted).getAllSessionData())
            binding.viewPager.currentItem
            val limit = totalCount
            if (!submitting) {
                if (!firstPage) {
                    // After the first block, the next block starts from its full time limit.
                    val sessionTime = formatSpeedTime()
                    sessionTimes.clear()
                    sessionTimes.add(sessionTime)
                } else if (lastViewed < limit) {
                    // On the first page within the block, the newer reading carries over as the
                    // next start.
                    val temp1 = sessionTimes.get(1)
                    sessionTimes.clear()
                    sessionTimes.add(temp1)
                } else {
                    val temp = formatSpeedTime()
                    sessionTimes.clear()
                    sessionTimes.add(temp)
                }
            }
            previousIndex = position
            lastPosition = binding.viewPager.currentItem
        } catch (ex: Exception) {

        }
    }

    /**
     * Turns speedSeconds() into "HH:mm:ss". Example: 3725 seconds is 3,725,000 ms, which gives 1
     * hour with 125,000 ms left, then 2 minutes with 5,000 ms left, then 5 seconds, so "01:02:05".
     * Hour values of 100 or more keep all their digits.
     */
    private fun formatSpeedTime(): String {
        var totalMilliseconds = speedSeconds() * 1000L
        val hours = TimeUnit.MILLISECONDS.toHours(totalMilliseconds)
        // Update the totalMilliseconds by subtracting the hours
        totalMilliseconds -= TimeUnit.HOURS.toMillis(hours)
        // Extract minutes
        val minutes = TimeUnit.MILLISECONDS.toMinutes(totalMilliseconds)
        // Update the counter by subtracting the minutes
        totalMilliseconds -= TimeUnit.MINUTES.toMillis(minutes)
        // Extract seconds
        val seconds = TimeUnit.MILLISECONDS.toSeconds(totalMilliseconds)
        val formattedHours = if (hours < 10) "0$hours" else "$hours"
        val formattedMinutes = if (minutes < 10) "0$minutes" else "$minutes"
        val formattedSeconds = if (seconds < 10) "0$seconds" else "$seconds"
        val sessionTime: String = "$formattedHours:$formattedMinutes:$formattedSeconds"
        return sessionTime
    }

    override fun recordQuestionView(questionIndex: Int, key: String?) = onPageKeyChanged(key, questionIndex)

    override fun recordQuestionLeave(key: String?, questionIndex: Int) {
    }

    /**
     * Updates the footer and currentSection only when the key differs from the text already shown,
     * so repeated views of the same section do no work.
     */
    fun onPageKeyChanged(key: String?, indx: Int) {
        if (binding.footerText != null && binding.footerText.getText().toString() != key) {
            binding.footerText.text = key
            currentSection = TestDataProcessor.getInstance().findSectionIndex(sectionMap, key)
        }
    }

    /**
     * A null answer is passed on as an empty string.
     */
    override fun recordAnswer(questionIndex: Int, answer: String?, submitted: Boolean) = onOptionChanged(questionIndex, answer ?: "", submitted)

    fun onOptionChanged(position: Int, oldIndex: String, txtChange: Boolean) {

    }

    fun onResult(position: Int, resultMsg: String) {

    }

    companion object {
        const val ZERO_INDEX: Int = 0
    }

}
