package `in`.quaralix.prep.ui.component.testsection.test

import android.content.Intent
import android.view.Gravity
import com.google.gson.Gson
import `in`.quaralix.prep.data.dto.database.CacheTestInfo
import `in`.quaralix.prep.data.dto.database.TestDataDto
import `in`.quaralix.prep.roomdatabase.AppDatabase
import `in`.quaralix.prep.ui.component.analytics.SummaryAnalyticsActivity
import kotlin.jvm.internal.Ref
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.answers.AnswerRecorder
import app.binding.HomeScreenBinding2
import app.coroutines.NightModeListener
import app.coroutines.TestModuleBaseActivity
import app.dialogs.AppConstants
import app.dialogs.AppUtils2
import app.dialogs.DialogResultListener
import app.dialogs.TestActionListener
import `in`.quaralix.prep.data.dto.test.SectionKeyValue
import `in`.quaralix.prep.data.dto.test.TestAppModel
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.data.manipulation.TestManipulatedModel
import `in`.quaralix.prep.ui.component.testsection.TestModuleViewModel
import kotlinx.coroutines.launch
import listeners.TestResultListener
import app.testresult.TestStatisticsTask
import app.testresult.TestDataProcessor
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import `in`.quaralix.prep.data.dto.test.TestDialogInfo
import testsection.requests.PauseTestRequest
import timer.TestTimer
import timer.TimerConfig
import java.util.TreeMap
import app.quiz.ui.QuestionPagerAdapter
import `in`.quaralix.prep.obviren.data.models.GkTestSubmitData
import testsection.requests.submitCurrentAffairsCoroutine

/**
 * The test screen: the questions of the test that TestLoaderActivity stored in LargeDataHandler
 * (isTestKey true) or of a current-affairs quiz (isTestKey false, with the GK url, date and submit
 * url), the timer, the section and question palette, pause and submit.
 */
class TestModuleActivity : TestModuleBaseActivity<HomeScreenBinding2, TestModuleViewModel>(),
    TestActionListener, DialogResultListener, TestTimer.Listener, TestResultListener, AnswerRecorder {

    /** The questions in page order. */
    @JvmField
    val questionList = ArrayList<TestAppModel>()

    /** The sections by the index of their first question. */
    val questionMap = TreeMap<Int, SectionKeyValue>()

    /** The questions the palette's filter shows. */
    @JvmField
    val baseFilterArray = ArrayList<TestAppModel>()

    /** Quiz dates offered to move to another day's quiz. */
    @JvmField
    val dates = ArrayList<String>()

    /** Question ids seen, by section key. */
    val visitedQuestions = LinkedHashMap<String, ArrayList<String>>()

    /** The timer's text each time the test (re)started, first one first. */
    val timerTexts = ArrayList<String>()

    /** Pages visited, newest last. */
    val pageHistory = ArrayList<Int>()

    var questionQpi: String? = null
    var partId: String? = null
    var solutionUrl: String? = null
    var submitUrl: String? = null
    var pauseUrl: String? = null

    /** Time left of a paused test (hh:mm:ss), empty for a fresh start. */
    var remainingTime = ""

    /** The timer's text when the screen was left, empty while it runs. */
    var lastTimerText = ""

    /** A silent submit (time up) runs without a progress indicator. */
    var isSilentSubmit = false

    var isMultiParts = false

    /** The Room cache of a paused test. */
    private val cache by lazy { Ref.ObjectRef<TestDataDto?>().apply { element = AppDatabase.getInstance(applicationContext)?.testDataDao() } }

    private val isTest: Boolean
        get() = intent.extras?.getBoolean(AppConstants.isTestKey) ?: false

    override fun inflateBinding(): HomeScreenBinding2 = HomeScreenBinding2.inflate(layoutInflater)

    override fun getViewModelClass(): Class<TestModuleViewModel> = TestModuleViewModel::class.java

    override fun initViews() {
        binding.toggleSwitch.setOnCheckedChangeListener(NightModeListener(this))
        binding.submitButton.setOnClickListener { submitTest(false, false, !isTest) }
        binding.buttonFour.setOnClickListener { submitTest(false, false, !isTest) }
        binding.pauseButton.setOnClickListener { pauseTest() }
        binding.backIcon.setOnClickListener { onBackPressed() }
        binding.fabButton.setOnClickListener { openPalette() }
        binding.buttonThree.setOnClickListener { binding.drawerLayout.closeDrawer(Gravity.RIGHT) }
    }

    override fun initObservers() {
        viewModel.pauseResult.observe(this) { PauseTestResponseHandler(this).invoke(it) }
        viewModel.currentQuestionIndex.observe(this) { FilterQuestionChangeHandler(this).invoke(it) }
        viewModel.isLoading.observe(this) { NoTestDataHandler(this).invoke(it) }
        viewModel.manipulatedModel.observe(this) { TestDataHandler(this).invoke(it) }
        viewModel.cacheInfo.observe(this) { ReloadOldInstanceFunction(this).invoke(it) }
        viewModel.submitResult.observe(this) { TestSubmitResponseHandler(this).invoke(it) }
        val model = LargeDataHandler.getInstance()?.getTestManipulation()
        if (isTest && model != null) {
            LargeDataHandler.getInstance()?.setExamRunning(true)
            model.response.pauseData?.timeLeft?.let { remainingTime = it }
            // The cached copy of this test (left by a pause) resumes with its answers; another test's copy is dropped.
            lifecycleScope.launch {
                val row = cache.element?.getAll()
                if (row?.testDataInfo != null && row.testDataId == model.response.questionQpi) {
                    viewModel.restoreCachedTest(Gson().fromJson(row.testDataInfo, CacheTestInfo::class.java))
                } else {
                    ClearPreviousCacheCoroutine(cache).invoke(this)
                    viewModel.manipulatedModel.value = model
                }
            }
        } else if (isTest) {
            // Nothing was loaded for this test: the cached copy is cleared and the screen closes.
            viewModel.isLoading.value = true
        }
        // a GK quiz (isTestKey false) pages through the quiz the loader stored, against its allotted time.
        viewModel.gkTestResult.observe(this) { CurrentAffairsDataHandler(this).invoke(it) }
        val quiz = LargeDataHandler.getInstance()?.quizOnDateModel
        if (!isTest && quiz != null) {
            binding.bannerPager.adapter = QuestionPagerAdapter(supportFragmentManager, applicationContext, false, false)
            TestTimer.getInstance().setup(binding.counterText, TimerConfig.Builder(quiz.timeallotted.toLong()).build(), this)
            TestTimer.getInstance().start()
            binding.headerLayout.visibility = View.VISIBLE
        }
    }

    /** Puts the restored model in place of the shared one (after the screen was rebuilt). */
    fun applyTestManipulatedModel(model: TestManipulatedModel?) {
        LargeDataHandler.getInstance()?.setTestManipulation(model)
    }

    /** Shows the test's name and its sections in the header. */
    fun updateAttemptInfo(model: TestManipulatedModel) {
        binding.titleText.text = model.response.examName
        model.questionSet.values.firstOrNull()?.let { binding.overlayText.text = it.key }
    }

    /** A test of several parts (languages) shows the language switch. */
    fun updateMultiParts(multiParts: Boolean) {
        isMultiParts = multiParts
        binding.toggleSwitch.visibility = if (multiParts) View.VISIBLE else View.GONE
    }

    /**
     * Submits the answers as the speed drill does: "data", each question seen with its 1-based option (or typed
     * answer) and its times on screen (TestDataProcessor.buildSubmitTestInfo).
     * silent: no progress (time up); timeUp: the timer ended; quiz: a current-affairs quiz.
     */
    fun submitTest(silent: Boolean, timeUp: Boolean, quiz: Boolean) {
        isSilentSubmit = silent || timeUp
        leaveCurrentQuestion()
        TestTimer.getInstance().stop()
        if (quiz) return submitQuiz()
        val url = submitUrl
        if (url == null) {
            finish()
            return
        }
        val submitMap = (TestDataProcessor.getInstance().buildSubmitTestInfo(questionList)[0] as TestDialogInfo).submitMap
        val data = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(Map::class.java).toJson(submitMap)
        viewModel.submitTest(url, questionQpi ?: "", mapOf("data" to data))
    }

    /** The question in view is left as the test ends or pauses, so its time so far is kept. */
    private fun leaveCurrentQuestion() {
        questionList.getOrNull(binding.bannerPager.currentItem)?.let { recordQuestionLeave(it.key, it.questionIndex) }
    }

    /** Caches the test with its answers and saves it on the server to be resumed later, then closes it. */
    fun pauseTest() {
        val url = pauseUrl ?: return
        leaveCurrentQuestion()
        TestTimer.getInstance().setPaused(true)
        lastTimerText = binding.counterText.text.toString()
        val userId = AppUtils2.getInstance()?.getToken(applicationContext) ?: ""
        val model = LargeDataHandler.getInstance()?.testManipulation
        lifecycleScope.launch {
            // The cache appends rows and a resume reads the first: this pause's copy replaces an earlier one.
            ClearPreviousCacheCoroutine(cache).invoke(this)
            if (isTest && model != null) InsertCacheCoroutine(cache, questionQpi ?: "", Gson().toJson(CacheTestInfo(
                model.response, questionList, questionMap, visitedQuestions,
                lastTimerText.split(":").fold(0L) { seconds, part -> seconds * 60 + part.toLong() }.toString(),
                questionQpi, partId, solutionUrl, submitUrl, pauseUrl, LargeDataHandler.getInstance()?.languageType ?: 0))).invoke(this)
            PauseTestRequest(viewModel, url, lastTimerText, questionQpi ?: "", userId, partId ?: "null").run()
        }
    }

    /** Opens the question palette with the counts of the test so far. */
    fun openPalette() {
        if (questionList.isNotEmpty()) {
            TestStatisticsTask(questionList, visitedQuestions, this, 0, binding.bannerPager.currentItem, false).execute()
        }
        binding.drawerLayout.openDrawer(Gravity.RIGHT)
    }

    override fun onSectionIndexReady(sectionIndex: Int) {
    }

    override fun onStatisticsReady(
        answeredByKey: HashMap<String, Int>, skippedByKey: HashMap<String, Int>, favoriteByKey: HashMap<String, Int>,
        correctByKey: HashMap<String, Int>, wrongByKey: HashMap<String, Int>, unansweredByKey: HashMap<String, Int>,
        questionsByKey: LinkedHashMap<String, ArrayList<TestAppModel>>, favoriteCount: Int, totalAnswered: Int,
        answeredCount: Int, totalAttempted: Int, correctCount: Int, wrongCount: Int, skippedCount: Int,
        totalByKey: HashMap<String, Int>, totalCount: Int, sectionIndex: Int
    ) {
        // answeredCount counts the questions seen but left unanswered.
        binding.labelOne.text = "Answered: $totalAnswered"
        binding.labelTwo.text = "Not answered: $answeredCount"
        binding.labelThree.text = "Marked: $favoriteCount"
        binding.labelFour.text = "Not visited: ${questionList.size - totalAttempted}"
        questionMap.values.elementAtOrNull(sectionIndex)?.let { binding.overlayText.text = it.key }
    }

    private fun question(questionIndex: Int) = questionList.firstOrNull { it.questionIndex == questionIndex }

    override fun recordSelection(questionIndex: Int, option: Int) {
        question(questionIndex)?.selectionOption = option
        if (!isTest) LargeDataHandler.getInstance()?.quizOnDateModel?.qdata?.getOrNull(questionIndex)?.selectedOption = option
    }

    override fun recordAnswer(questionIndex: Int, answer: String?, submitted: Boolean) {
        question(questionIndex)?.editAnswer = answer
    }

    /** A question seen is kept under its section, so the palette can tell visited from not visited. */
    override fun recordQuestionView(questionIndex: Int, key: String?) {
        val seen = visitedQuestions.getOrPut(key ?: return) { ArrayList() }
        if (!seen.contains("" + questionIndex)) seen.add("" + questionIndex)
        pageHistory.add(questionIndex)
        viewedAt[questionIndex] = binding.counterText.text.toString()
    }

    /** The timer's text (hh:mm:ss left) when each question in view, by index, came into view. */
    private val viewedAt = HashMap<Int, String>()

    /** A question left keeps its time on screen as a session: the timer's text when it came into view, and now. */
    override fun recordQuestionLeave(key: String?, questionIndex: Int) {
        val start = viewedAt.remove(questionIndex) ?: return
        val end = binding.counterText.text.toString()
        if (start.isNotBlank() && end.isNotBlank()) question(questionIndex)?.setSessionData(arrayListOf(start, end))
    }

    override fun setExpanded(questionPosition: Int, expanded: Boolean) {
        questionList.getOrNull(questionPosition)?.isExpanded = expanded
    }

    fun onTestSubmitted() {
        LargeDataHandler.getInstance()?.clearTestData()
        viewModel.completedTest("Test submitted")
        lifecycleScope.launch(block = ClearCacheCoroutine(cache))
        startActivity(Intent(this, SummaryAnalyticsActivity::class.java).putExtra("summerUrl", solutionUrl)
            .putExtra(AppConstants.isTestKey, true).putExtra("from_test", "from_test").putExtra("exam_name", binding.titleText.text.toString()))
        finish()
    }

    fun onCurrentAffairsSubmitted() {
        viewModel.completedTest("Quiz submitted")
        // the loader fetches the quiz again; now taken, it opens on its solutions.
        val extras = intent.extras
        startActivity(Intent(this, TestLoaderActivity::class.java).putExtra(AppConstants.isGkTestKey, true)
            .putExtra(AppConstants.isGkUrlKey, extras?.getString(AppConstants.isGkUrlKey))
            .putExtra(AppConstants.isGkDateKey, extras?.getString(AppConstants.isGkDateKey))
            .putExtra(AppConstants.isGkSubmitUrlKey, extras?.getString(AppConstants.isGkSubmitUrlKey)))
        finish()
    }

    override fun onTimerFinish() {
        submitTest(true, true, !isTest)
    }

    override fun onPositiveClick() {
        submitTest(false, false, !isTest)
    }

    override fun onNegativeClick() {
    }

    override fun onDataLoadCancel() {
        finish()
    }

    override fun onSubmitAction(action: Int) {
        if (action == 2) pauseTest() else submitTest(false, false, !isTest)
    }

    override fun onResultReceived(resultValue: Boolean, resultData: String) {
        if (resultValue) finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        TestTimer.getInstance().stop()
        dismissProgress()
    }

    // the Next button's state, read by the click dispatchers
    // (app.ui.ClickHandler kind 7, app.ui.listeners.ClickDispatcher, app.clicks2.ScreenClickListener).
    /** Set while a Next click is moving the pager, so repeated taps don't start it twice. */
    @JvmField
    var pageChangeInProgress = false

    /** Whether Next moves on to the following page at all. */
    @JvmField
    var autoAdvanceEnabled = true

    /** Marks (seen = true) the page at [page] as seen under its section, as viewing it does. */
    fun selectPage(page: Int, seen: Boolean) {
        if (!seen) return
        val question = questionList.getOrNull(page) ?: return
        recordQuestionView(question.questionIndex, question.key)
    }

    // the GK quiz's submit
    /** Sends each quiz question's 1-based answer (-1 skipped), the seconds taken and the count right to the submit url. */
    private fun submitQuiz() {
        val quiz = LargeDataHandler.getInstance()?.quizOnDateModel
        val url = intent.extras?.getString(AppConstants.isGkSubmitUrlKey)
        if (quiz == null || url == null) return finish()
        val answers = HashMap<String, String>()
        quiz.qdata.forEachIndexed { i, q -> answers["" + i] = "" + if (q.selectedOption == -1) -1 else q.selectedOption + 1 }
        val left = binding.counterText.text.split(":").fold(0L) { sum, part -> sum * 60 + (part.trim().toLongOrNull() ?: 0) }
        val right = quiz.qdata.count { it.selectedOption != -1 && it.selectedOption + 1 == it.copt }
        val data = GkTestSubmitData(quiz.quizId, quiz.timeallotted.toLong() - left, right, answers)
        lifecycleScope.launch { submitCurrentAffairsCoroutine(viewModel, url, data) }
    }

    companion object {
        @JvmField
        val `$stable` = 0

        // read (and ignored) by the click dispatchers
        const val DEFAULT_FLAG = 0
        const val DEFAULT_POSITION = 0
    }
}
