/*
 * Shows the worked solutions of a finished test, or a daily quiz for one date, in a single screen.
 * The intent's test flag picks the mode. In test mode a solution URL is fetched on the view
 * model's scope. The result comes back through the solutionResult observer into setSolutionData,
 * which stores the processed model in the shared LargeDataHandler singleton and rebuilds the
 * question pager. In quiz mode the screen reads its dates and questions from that same singleton
 * and shows a scrollable date strip. Picking another date reopens the loader activity for that
 * date. The singleton outlives the screen, so initView resets several of its flags on entry and
 * onDestroy resets them again on exit.
 */
package `in`.quaralix.prep.ui.component.testsection.solution

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewpager.widget.ViewPager
import androidx.lifecycle.viewModelScope
import app.currentaffairs3.DateCellAdapter
import app.dialogs.AppUtils2
import app.dialogs.DialogCallback
import app.dialogs.DialogManager
import app.dialogs.DialogResultListener
import app.dialogs.PrefsHelper
import app.listeners3.IndexCallback
import app.solution.SolutionBaseActivity
import app.telemetry.PreferenceRule
import events.AppEvents
import extensions.observe
import filter.FilterActionListener
import listeners.TestResultListener
import filterpager.FilterPagerAdapter
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.analytics.CloseSummary
import `in`.quaralix.prep.data.dto.test.FilterModelData
import `in`.quaralix.prep.data.dto.test.PostError
import `in`.quaralix.prep.data.dto.test.ReloadOldInstance
import `in`.quaralix.prep.data.dto.test.SectionKeyValue
import `in`.quaralix.prep.data.dto.test.TestAppModel
import `in`.quaralix.prep.data.dto.test.TestResponseModel
import `in`.quaralix.prep.data.dto.test.TestSolutionSingleModelResponse
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.data.manipulation.TestDataManipulation
import `in`.quaralix.prep.data.manipulation.TestManipulatedModel
import `in`.quaralix.prep.databinding.ActivitySolutionInfinateBinding
import `in`.quaralix.prep.ui.component.testsection.TestModuleViewModel
import `in`.quaralix.prep.ui.component.testsection.test.TestLoaderActivity
import app.dialogs.AppConstants
import `in`.quaralix.prep.utils.QuestionActionListener
import app.dialogs.StartSnapHelper
import `in`.quaralix.prep.obviren.utils.LinearLayoutManagerWithSmoothScroller
import `in`.quaralix.prep.views.LoopViewPager
import kotlinx.coroutines.launch
import app.adapters.QuizPagerAdapter
import section.SectionHelper
import testsection.requests.ReportErrorRequest
import testsection.requests.SolutionDataRequest
import testsection.requests.submitSuggestionCoroutine
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TreeMap

/**
 * Most listener callbacks below are empty. The ones with bodies handle answer, mark, expand and
 * section changes coming from the pages, date picks from the strip, the rating result and the
 * filter statistics.
 */
class SolutionModuleActivity : SolutionBaseActivity<ActivitySolutionInfinateBinding, TestModuleViewModel>(),
    TestResultListener, QuestionActionListener, DialogCallback, FilterActionListener, IndexCallback, DialogResultListener {
    companion object {
        // Read (and dropped) by the listeners that reach this screen.
        const val DEFAULT_POSITION = 0
        const val DEFAULT_ARG_CODE = 0
    }

    /**
     * Written only by onSectionTitleChanged, with the position it reports.
     */
    private var sectionQuestionIndex = 0
    @JvmField var currentQuestionPosition = 0
    /**
     * Key into sectionMap. onSectionTitleChanged sets it from a name lookup, while
     * onSectionSelected compares it with the picked key and also uses it as the pager page to jump
     * to.
     */
    private var currentSectionKey = 0
    /**
     * Copied from response.reporturl in setSolutionData and returned by getReportUrl; it stays
     * null until a solution has been processed.
     */
    private var reportLink: String? = null
    /**
     * These summary fields are filled in setSolutionData and only when TestDataManipulation
     * returns a model; otherwise they keep their defaults.
     */
    @JvmField var course: String? = null
    @JvmField var totalTimeString: String? = null
    @JvmField var numberOfQuestion: Int? = null
    @JvmField var accuracy: String? = null
    @JvmField var total: String? = null
    @JvmField var correctCount = 0
    @JvmField var wrongCount = 0
    /**
     * Set true when a solution is processed, or in onPause once the singleton holds questions; it
     * is only read by onPause itself.
     */
    private var isSolutionLoaded = false
    var filterPagerAdapter: FilterPagerAdapter? = null
    /**
     * Finds the date cell the strip has settled on after a scroll ends.
     */
    private var snapHelper: StartSnapHelper? = null
    var dateAdapter: DateCellAdapter? = null
    /**
     * Index into quizDates of the highlighted cell; the scroll listener pushes it to dateAdapter
     * on every drag start and every settle.
     */
    private var selectedDatePosition = 0
    private var dateLayoutManager: LinearLayoutManagerWithSmoothScroller? = null
    /**
     * Filled from the singleton's restructuredModelList in setSolutionData. The position-based
     * callbacks index into it and do nothing for positions outside 0 until size minus 1.
     */
    @JvmField var questionList = ArrayList<TestAppModel>()
    private var solutionList = ArrayList<TestAppModel>()
    /**
     * Pager positions that received an answer in test mode; onOptionSelected appends a position
     * only when it is absent, so each appears once.
     */
    var answeredQuestions = ArrayList<Int>()
    /**
     * Reset to a copy of questionList each time setSolutionData runs.
     */
    @JvmField var filteredQuestionList = ArrayList<TestAppModel>()
    /**
     * Sorted by integer key, filled from the manipulation's questionSet; section names are
     * resolved against it.
     */
    @JvmField var sectionMap = TreeMap<Int, SectionKeyValue>()
    /**
     * Date strings for the strip; the intent's date is found in it by exact string equality.
     */
    @JvmField var quizDates = ArrayList<String>()
    /** The saved state onCreate was given; initView reads it. */
    private var savedState: Bundle? = null
    /** The rating dialog while it shows; DialogManager keeps its own, so this stays null. */
    private var ratingDialog: android.app.Dialog? = null

    /**
     * Returns the list itself, so changes made by a caller show up here too.
     */
    fun getAnsweredIndexes():ArrayList<Int>{
        return answeredQuestions
    }
    fun getReportUrl():String?{
        return reportLink
    }

    /**
     * Inflates with no parent and without attaching, then binds the generated binding class to the
     * resulting view.
     */
    override fun inflateBinding(): ActivitySolutionInfinateBinding {
        val inflate = layoutInflater.inflate(R.layout.activity_solution_infinate,null,false)
        return ActivitySolutionInfinateBinding.bind(inflate)
    }

    /**
     * The bundle is kept before super.onCreate, so it is already there if the base class calls
     * initViews during its own onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        savedState = savedInstanceState
        super.onCreate(savedInstanceState)
    }

    override fun initViews() = initView(savedState)

    /**
     * Observers are registered before the listener setup; setupListeners currently has an empty
     * body.
     */
    override fun initObservers() {
        observeViewModel()
        setupListeners()
    }

    /**
     * Two exclusive paths: the test branch ends with a return in both its normal and error exits,
     * so the date-strip setup after it runs only when the test flag is missing or false.
     */
    fun initView(bundle: Bundle?) {
        // Clears banner and language-observe state that a previous screen may have left in the
        // singleton.
        LargeDataHandler.getInstance()?.setObserveLanguage(false)
        LargeDataHandler.getInstance()?.showBannerAvailability(null)
        LargeDataHandler.getInstance()?.saveSolutionBannerInfo(null)
        setSupportActionBar(binding.toolbar)
        val supportActionBar = supportActionBar!!
        supportActionBar.setDisplayHomeAsUpEnabled(true)
        binding.drawer.setDrawerLockMode(1)
        // Starts the filter drawer with no stored filter data; onStatisticsReady stores new data
        // later.
        LargeDataHandler.getInstance()?.clearFilterModelData()
        filterPagerAdapter = FilterPagerAdapter(supportFragmentManager, 1)
        binding.viewpagerFilter.setAdapter(filterPagerAdapter)
        binding.tabsFilter.setupWithViewPager(binding.viewpagerFilter)
        binding.ivBackFilter.setOnClickListener { view: View? ->
            binding.drawer.closeDrawer(5)
        }


        // Test mode needs the key to be present and also true; a false value falls through to the
        // date-strip path.
        if (intent != null && intent.extras != null && intent.extras!!.containsKey(AppConstants.isTestKey) && intent.extras!!
                .getBoolean(AppConstants.isTestKey)) {
            LargeDataHandler.getInstance()?.setTestVpCurrentItem(0)
            binding.section.setOnClickListener { v: View? ->
                val mTestInfoSheet = TestInfoSheet.newInstance(
                    "11", "User Details", true
                )
                mTestInfoSheet.show(supportFragmentManager, "TestInfoSheet")
            }
            // isTestLoaded is written by onSaveInstanceState, so it is present only when the
            // screen is recreated after a test model existed.
            if (bundle != null && bundle.containsKey("isTestLoaded")) {
                LargeDataHandler.getInstance()?.setObserve( true)
            } else {
                LargeDataHandler.getInstance()?.setObserve( false)
            }
            // A missing test name or solution URL makes the double-bang throw here; the catch then
            // returns with the layout only partly set up.
            try {
                binding.reattemptLayout.visibility = View.VISIBLE
                binding.testTxt.text = intent!!.extras
                    ?.getString(AppConstants.testNameKey)!!
                // The request runs on the view model's scope, and its result reaches
                // observeViewModel through viewModel.solutionResult.
                intent.extras!!.getString(
                    AppConstants.solutionUrlKey
                )!!.let { url -> viewModel.viewModelScope.launch { SolutionDataRequest(viewModel, url).run() } }
                // The reattempt flag starts false on each entry; the switch below then mirrors its
                // checked state into the singleton.
                LargeDataHandler.getInstance()?.setReAttampt1(false)
                binding.filterFab.setOnClickListener { v: View? ->
                    binding.drawer.openDrawer(5)
                }
                binding.switchReattaempt.setOnCheckedChangeListener { _, isChecked ->
                    LargeDataHandler.getInstance()?.setReAttampt1(isChecked)
                }
                // On each page change the singleton's current item is updated. Element 1 of that
                // question's testInfo, read as a list, decides the language switch: a list of 2
                // ids shows it, a list of 1 hides it.
                binding.loopPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                    override fun onPageSelected(position: Int) {
                        LargeDataHandler.getInstance()?.setTestVpCurrentItem(position)
                        val sectionIds = LargeDataHandler.getInstance()?.getCurrentQuestionInfo()
                            ?.get(position)?.testInfo?.get(1) as ArrayList<*>
                        showLanguageSwitch(sectionIds.size>1)
                        currentQuestionPosition = position
                    }

                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    }

                    override fun onPageScrollStateChanged(state: Int) {
                    }
                })
                binding.typeBottam.setOnClickListener { v: View? ->
                    binding.drawer.openDrawer(5)
                }

                // Checked means language type 1 and unchecked means 0; onDestroy sets it back to
                // 0.
                binding.switchLanguage.setOnCheckedChangeListener { _, isChecked ->
                    LargeDataHandler.getInstance()?.setLanguageType(if (isChecked) 1 else 0)
                }
                return
            } catch (e: Exception) {
                e.printStackTrace()
                return
            }
        }
        if (intent != null && intent.extras != null && !intent.extras!!
                .containsKey(AppConstants.isTestKey)
        ) {
            finish()
        }
        // Date-strip mode: a horizontal list of quiz dates with the chosen date drawn in a
        // separate fixed cell.
        dateLayoutManager = LinearLayoutManagerWithSmoothScroller(
            this,
            RecyclerView.HORIZONTAL, false
        )
        binding.canderStripId.rvDates.layoutManager = dateLayoutManager
        binding.bindRlTestType.visibility = View.GONE
        binding.rlBottomLayer.visibility = View.GONE
        binding.testTxt.text = "Daily Quiz"
        // Any null along this chain throws, and the list is emptied, which leads to the finish
        // call just below.
        try {
            quizDates.addAll(LargeDataHandler.getInstance()!!.getQuizQuestionDates()!!)
        } catch (e: Exception) {
            quizDates.clear()
        }
        if (quizDates.isEmpty()) {
            finish()
        }
        val cCal = Calendar.getInstance()
        // The date string is split on "-" into year, month and day. The month is reduced by one
        // because Calendar months count from 0, so parts [y, 3, d] set month index 2.
        val dateParts = intent?.extras!!.getString(AppConstants.isGkDateKey)!!.split("-")
        cCal.set(dateParts[0].toInt(), dateParts[1].toInt() - 1, dateParts[2].toInt())
        // Shows the two-digit day and the short English month name of the parsed date.
        binding.canderStripId.selectedDateLayout.tvDay
            .setText(SimpleDateFormat("dd", Locale.ENGLISH).format(cCal.time))
        (binding.canderStripId.selectedDateLayout.tvMonth as TextView).text =
            SimpleDateFormat("MMM", Locale.ENGLISH).format(cCal.time)
        // -1 when the intent's date string is not in quizDates; the scroll step below is then
        // skipped.
        val pos: Int =
            quizDates.indexOf(intent?.extras!!.getString(AppConstants.isGkDateKey)!!)
        val s = quizDates
        val w = window.windowManager.defaultDisplay.width
        dateAdapter = DateCellAdapter(
            this,
            this,
            s,
            w,
            false,
            true,
            intent?.extras!!.getString(AppConstants.isGkDateKey)!!
        )
        binding.canderStripId.rvDates.adapter = dateAdapter
        // Scrolls to the cell before the chosen one when there is one, so pos 5 scrolls to 4 and
        // pos 0 scrolls to 0.
        if (pos != -1) {
            if (pos - 1 != -1) {
                binding.canderStripId.rvDates.scrollToPosition(pos - 1)
            } else {
                binding.canderStripId.rvDates.scrollToPosition(pos)
            }
        }
        snapHelper = StartSnapHelper()
        snapHelper!!.attachToRecyclerView(binding.canderStripId.rvDates)
        // The fixed selected-date cell takes one fifth of the display width, so a 1080 px wide
        // display gives 216 px.
        val width = window.windowManager.defaultDisplay.width / 5
        val params = RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.MATCH_PARENT)
        binding.canderStripId.selectedDateContainer.layoutParams = params
        // An empty listener still makes the container clickable, so taps on it do nothing else.
        binding.canderStripId.selectedDateContainer.setOnClickListener { }
        binding.canderStripId.ivClose.setOnClickListener { view: View? -> finish() }
        // The strip's highlight follows scrolling. On drag start the stored selection is
        // re-applied. When scrolling stops, the snapped cell's position becomes the selection, or
        // the last index when no cell is snapped, so 10 dates give 9.
        binding.canderStripId.rvDates
            .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    if (quizDates.isEmpty()) {
                        return
                    }
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        //is dragg
                        if (dateAdapter != null) {
                            dateAdapter!!.selectedPosition = selectedDatePosition
                            dateAdapter!!.notifyDataSetChanged()
                        }
                    }
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        //end drag
                        val centerView: View? = snapHelper?.findSnapView(dateLayoutManager)
                        if (centerView != null) {
                            val pos: Int =
                                dateLayoutManager!!.getPosition(centerView)
                            if (selectedDatePosition != pos) {
                                selectedDatePosition = pos
                            }
                        } else {
                            if (selectedDatePosition != quizDates.size - 1) {
                                selectedDatePosition = quizDates.size - 1
                            }
                        }
                        if (dateAdapter != null) {
                            dateAdapter!!.selectedPosition = selectedDatePosition
                            dateAdapter!!.notifyDataSetChanged()
                        }
                    }
                }
            })
        binding.canderStripId.dateStripLayout.visibility = View.VISIBLE
        // Without a quiz-on-date model in the singleton the screen closes at once; otherwise the
        // test-only controls are hidden and the loop pager is used.
        val pager: LoopViewPager = try {
            if (LargeDataHandler.getInstance()?.getQuizOnDateModel() == null) {
                finish()
                return
            }
            binding.empty.visibility = View.GONE
            binding.bindRlTestType.visibility = View.GONE
            binding.rlFilter.visibility = View.GONE
            binding.filterFab.visibility = View.GONE
            binding.testTxt.text = "Daily Quiz"
            binding.section.setOnClickListener { v: View? ->
                val mTestInfoSheet = TestInfoSheet.newInstance(
                    "11", "User Details", false
                )
                mTestInfoSheet.show(supportFragmentManager, "TestInfoSheet")
            }
            binding.loopPager
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }

        // Any current adapter is told to refresh before it is replaced; failures in either step
        // are ignored.
        try {
            if (pager.adapter != null) pager.adapter?.notifyDataSetChanged()
        } catch (c:Exception) {
        }
        // getBoolean returns false when the key is absent, so the adapter is built in quiz mode on
        // this path.
        try {
            pager.adapter =
                QuizPagerAdapter(this.supportFragmentManager, applicationContext, intent.extras!!.getBoolean(AppConstants.isTestKey))
        } catch (e: Exception) {
        }
    }

    /**
     * Switches only between VISIBLE and INVISIBLE; if the layout is GONE, neither branch changes
     * it.
     */
    fun showLanguageSwitch(isDisplay: Boolean) {
        if (isDisplay) {
            if(binding.languageSwitchLayout.visibility==View.INVISIBLE)
                binding.languageSwitchLayout.visibility = View.VISIBLE
        }else {
            if(binding.languageSwitchLayout.visibility==View.VISIBLE)
                binding.languageSwitchLayout.visibility = View.INVISIBLE
        }
    }

    /**
     * Picking the date already shown does nothing. Any other date starts TestLoaderActivity with
     * the same quiz and submit URLs and the new date, then closes this screen.
     */
    override fun onIndexSelected(pos: Int) {
        if (intent?.extras!!.getString(AppConstants.isGkDateKey)!! != quizDates.get(pos)) {
            val intent = Intent(this, TestLoaderActivity::class.java)
            intent.putExtra(AppConstants.isGkTestKey, true)
            intent.putExtra(AppConstants.isGkUrlKey, this.intent!!.extras
                ?.getString(AppConstants.isGkUrlKey))
            intent.putExtra(AppConstants.isGkDateKey, quizDates.get(pos))
            intent.putExtra(AppConstants.isGkSubmitUrlKey, this.intent!!.extras
                ?.getString(AppConstants.isGkSubmitUrlKey))
            startActivity(intent)
            finish()
        }
    }

    /**
     * Three observers: the solution load state, jumps to a question index, and one-time report
     * events.
     */
    fun observeViewModel() {
        // Skipped once the activity is finishing. Loading shows progress, Success processes the
        // response and hides progress, and DataError posts a message and closes the screen.
        observe(this, viewModel.solutionResult) {
            try {
                if (!isFinishing) {
                    if (it is Resource.Loading) {
                        showProgress("Loading solution...")
                    } else if (it is Resource.Success) {
                        val mTestSolutionSingleModel = it.data
                        if (mTestSolutionSingleModel != null) {
                            setSolutionData(mTestSolutionSingleModel.mockSingleExamDataResponse)

                        }
                        dismissProgress()
                    } else if (it  is Resource.DataError) {
                        viewModel.postMessage("Test loading failed.. Try Again..")
                        finish()
                    }
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }

        // Closes the filter drawer if it is open, then moves the pager to the given index without
        // animation.
        observe(this, viewModel.currentQuestionIndex) {
            try {
                if (binding.drawer.isDrawerOpen(5)) {
                    binding.drawer.closeDrawer(5)
                }
                binding.loopPager.firstLayout = false
                binding.loopPager.setCurrentItemInternal(it, false, false, 0)
            } catch (e: java.lang.Exception) {
            }
        }
        // The thank-you toast is shown before the report is sent. The request goes out only when a
        // sign-in token is available, and a null reportUrl throws into the empty catch after the toast.
        observe(this, viewModel.postError) { event ->
            val c = (event.getContentIfNotHandled() ?: return@observe)
            try {
                c.course
                c.qid
                c.edesc
                Toast.makeText(
                    applicationContext,
                    "Thank you, Report has been submitted...",
                    Toast.LENGTH_LONG
                ).show()
                // The report is sent with the keys exam, qid and edesc; values may be null before
                // the cast to a non-null map type.
                val params = HashMap<String, String?>()
                params["exam"] = c.course
                params["qid"] = c.qid
                params["edesc"] = c.edesc
                applicationContext?.let { ctx ->
                    AppUtils2.getInstance()?.getToken(ctx)?.let { id ->
                        val url = c.reportUrl!!
                        viewModel.viewModelScope.launch {
                            ReportErrorRequest(viewModel, id, params as Map<String, String>, url).run()
                        }
                    }
                }
            } catch (e: java.lang.Exception) {
            }

        }
    }

    /**
     * In test mode the choice is stored as a string on questionList and the position is recorded;
     * for example, pos 3 with option 2 gives answer "2" and adds 3 once. In quiz mode the choice
     * is written to the singleton's qdata as finalAnswer.
     */
    override fun onOptionSelected(pos: Int, select_op: Int) {
        try {
            if(intent.extras!!.getBoolean(AppConstants.isTestKey)){
                if (pos < 0 || pos >= questionList.size) {
                } else {
                    questionList[pos].answer = select_op.toString()
                    if (!answeredQuestions.contains(pos)) {
                        val index = answeredQuestions.indexOf(pos)
                        if (index != -1) answeredQuestions.removeAt(index)
                        answeredQuestions.add(pos)
                    }
                }
            } else {
                LargeDataHandler.getInstance()?.getQuizOnDateModel()?.qdata?.get(pos)?.finalAnswer = select_op
            }
        } catch (exception: Exception) {
        }
    }

    /**
     * Marks are kept on questionList only; positions out of range are ignored.
     */
    override fun onMarkChanged(pos: Int, isMarked: Boolean) {
        try {
            if (pos < 0 || pos >= questionList.size) {
            } else {
                questionList[pos].setMarked(isMarked)
            }
        } catch (exception: Exception) {
        }
    }

    /**
     * Keeps the section name shown and the key from SectionHelper in step with the page that
     * reported it.
     */
    override fun onSectionTitleChanged(incoming_section: String, pos: Int) {
        binding.typeTextView.text = incoming_section
        currentSectionKey = SectionHelper.getInstance().getSectionIndex(sectionMap, incoming_section)
        sectionQuestionIndex = pos
    }

    /**
     * Does nothing when the same key is picked again. The key doubles as the pager page index, and
     * the title changes only if that key has a non-null name.
     */
    override fun onSectionSelected(pos: Int) {
        if (currentSectionKey != pos) {
            currentSectionKey = pos
            if (sectionMap[currentSectionKey] != null && sectionMap[currentSectionKey]!!.key != null) {
                binding.typeTextView.text = sectionMap[currentSectionKey]!!.key
            }
            binding.loopPager.setCurrentItem(currentSectionKey, false)
        }
    }

    /**
     * Stores the expanded state on questionList; positions out of range are ignored.
     */
    override fun onExpandChanged(qpos: Int, b: Boolean) {
        try {
            if (qpos < 0 || qpos >= questionList.size) {
            } else {
                questionList[qpos].isExpanded = b
            }
        } catch (e: java.lang.Exception) {
        }
    }

    override fun onAnswerSubmitted(position: Int, selected_ans: String) {
    }

    /**
     * A suggestion is sent only when a sign-in token exists; the rating and message go as the
     * rating and suggestion parameters on the view model's scope.
     */
    override fun onResultSaved(rating: String, msg: String) {
        try {
            val ctx = this.applicationContext
            if (ctx == null) return

            val id: String? = AppUtils2.getInstance()?.getToken(ctx)
            val va = if (id != null && msg != null) true else false
            if(va){
                val params = mapOf("rating" to rating, "suggestion" to msg)
                viewModel.viewModelScope.launch {
                    submitSuggestionCoroutine(viewModel, "https://u1.prep.example/exams/log/playstore.cgi", params)
                }
            }

        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }


    fun onRatingDialogClosed() {
    }

    /**
     * An open drawer is closed first. Screens opened with from_test go through the rating check.
     * Any other screen emits CloseSummary and takes the default back action.
     */
    override fun onBackPressed() {
        try {
            if (binding.drawer.isDrawerOpen(5)) {
                binding.drawer.closeDrawer(5)
            } else {
                val extras = intent!!.extras
                if (extras != null && extras.containsKey("from_test")) {
                    checkRatingConditions()
                } else {
                    lifecycleScope.launch {
                        AppEvents.closeSummaryFlow.emit(CloseSummary())
                    }
                    super.onBackPressed()
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The rating dialog shows only if PreferenceRule allows it and the stored pref.app.spec.date
     * value differs from pref.app.never.date. Every other path, including an exception, emits
     * CloseSummary (except on exception) and finishes.
     */
    fun checkRatingConditions() {
        try {
            if (PreferenceRule(
                    applicationContext).shouldShowRating(applicationContext, true)) {
                val checker = PreferenceRule(applicationContext)
                if (!(checker.data as PrefsHelper).prefs
                        .getString("pref.app.spec.date", "")!!.equals("pref.app.never.date")) {
                    DialogManager.getInstance().showRatingDialog(this,false, this)
                } else {
                    lifecycleScope.launch {
                        AppEvents.closeSummaryFlow.emit(CloseSummary())
                    }
                    finish()
                }
            } else {
                lifecycleScope.launch {
                    AppEvents.closeSummaryFlow.emit(CloseSummary())
                }
                finish()
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            finish()
        }
    }

    fun onNetworkChanged(isWifiConected: Boolean) {
    }

    /**
     * Turns the raw response into the shared model. It sets banner info from unav, then stores the
     * model and its restructured list in the singleton. After that it fills sectionMap and the
     * summary fields, appends the question and solution lists, and rebuilds the pager adapter.
     */
    fun setSolutionData(testResponse: TestResponseModel?) {
        binding.empty.visibility = View.GONE
        isSolutionLoaded = true
        val testManipulatedModel: TestManipulatedModel? =
            TestDataManipulation().getNewSolutionData(testResponse)
        if (testManipulatedModel != null) {
            if (testResponse?.unav != null) {
                LargeDataHandler.getInstance()!!.showBannerAvailability(testResponse.unav!!.keys)
                LargeDataHandler.getInstance()!!.saveSolutionBannerInfo(testResponse.unav)
            } else {
                LargeDataHandler.getInstance()!!.showBannerAvailability(null)
                LargeDataHandler.getInstance()!!.saveSolutionBannerInfo(null)
            }
            try {
                // The first two language labels are set from entries 0 and 1; a one-entry list
                // sets the first label and then throws into the empty catch.
                if (testManipulatedModel.response.settings.languages != null && testManipulatedModel.response.settings.languages.size > 0) {
                    binding.englishTxt.text =
                        testManipulatedModel.response.settings.languages[0]
                    binding.hindiTxt.text =
                        testManipulatedModel.response.settings.languages[1]
                }
            } catch (e: java.lang.Exception) {
            }
            LargeDataHandler.getInstance()!!.setTestManipulation(testManipulatedModel)
            LargeDataHandler.getInstance()!!.setCurrentQuestionInfo(LargeDataHandler.getInstance()!!.getTestManipulation()
                ?.restructuredModelList)

            if (LargeDataHandler.getInstance()!!.getTestManipulation()?.questionSet != null) sectionMap.putAll(
                LargeDataHandler.getInstance()!!.getTestManipulation()
                    ?.questionSet!!
            )


            // As on page change, the language switch is shown when the first question's testInfo
            // element 1 holds more than one entry.
            val sectionIds = LargeDataHandler.getInstance()?.getCurrentQuestionInfo()
                ?.get(0)?.testInfo?.get(1) as ArrayList<*>
            showLanguageSwitch(sectionIds.size>1)

            wrongCount = testManipulatedModel.wrong
            correctCount = testManipulatedModel.correct
            totalTimeString = testManipulatedModel.response.settings.totalTimeString
            numberOfQuestion = testManipulatedModel.response.settings.numberOfQuestion
            accuracy = testManipulatedModel.accuracy
            total = testManipulatedModel.response.total
            reportLink = testManipulatedModel.response.reporturl
            course = testManipulatedModel.response.course
        }

        questionList.addAll(LargeDataHandler.getInstance()!!.getTestManipulation()?.restructuredModelList!!)
        solutionList.addAll(LargeDataHandler.getInstance()!!.getTestManipulation()?.restructuredSolutionModelList!!)
        filteredQuestionList.clear()
        filteredQuestionList.addAll(questionList)
        val pager = binding.loopPager
        try {
            if (pager.adapter != null) pager.adapter?.notifyDataSetChanged()
        } catch (c:Exception) {
        }
        try {
            pager.adapter =
                QuizPagerAdapter(supportFragmentManager, applicationContext, intent.extras!!.getBoolean(AppConstants.isTestKey))
        } catch (e: Exception) {
        }
        // Tells observers to reload at the pager's current item after the new adapter is set.
        viewModel.reloadInstance
            .setValue(ReloadOldInstance(true, binding.loopPager.currentItem))

    }


    /**
     * Each bar is a share of questionList size, so 7 correct out of 20 gives 35. With an empty
     * list the double division gives Infinity or NaN, which toInt turns into Int.MAX_VALUE or 0
     * rather than an exception.
     */
    fun updateFilterSummary(data_model: FilterModelData) {
        binding.tvCorrect.text = StringBuilder().append(data_model.summaryCorrect)
            .toString()
        binding.tvIncorrect.text = StringBuilder().append(data_model.summaryIncorrect)
            .toString()
        binding.tvUnattempted.text =
            StringBuilder().append(data_model.summarySolutionUnattempted)
                .toString()
        try {
            binding.pbCorrect.progress = ((data_model.summaryCorrect
                    * 100.0 / questionList.size.toDouble()).toInt())
            binding.pbIncorrect.progress = ((data_model.summaryIncorrect
                    * 100.0 / questionList.size.toDouble()).toInt())
            binding.pbUnattempted.progress =
                ((data_model.summarySolutionUnattempted
                        * 100.0 / questionList.size.toDouble()).toInt())
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            binding.pbCorrect.progress = (0)
            binding.pbIncorrect.progress = (0)
            binding.pbUnattempted.progress = (0)
        }
        filterPagerAdapter?.notifyDataSetChanged()
        viewModel.integerValue.setValue(data_model.scrollPosition)
    }

    /**
     * Resets the singleton's reattempt, language, summary and banner state so the next screen
     * starts clean.
     */
    override fun onDestroy() {
        super.onDestroy()
        dismissProgress()
        answeredQuestions.clear()
        LargeDataHandler.getInstance()?.setReAttampt1(false)
        LargeDataHandler.getInstance()?.setLanguageType(0)
        LargeDataHandler.getInstance()?.clear()
        LargeDataHandler.getInstance()!!.setSummaryData1(null)
        LargeDataHandler.getInstance()?.showBannerAvailability(null)
        LargeDataHandler.getInstance()?.saveSolutionBannerInfo(null)
    }

    /**
     * The toolbar home button follows the same rules as onBackPressed and checkRatingConditions,
     * with one extra check: no second rating dialog is opened while ratingDialog is showing.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            if (intent.extras != null && intent.extras!!.containsKey("from_test")) {
                if (PreferenceRule(
                        applicationContext).shouldShowRating(applicationContext, true)) {
                    val checker = PreferenceRule(applicationContext)
                    if (!(checker.data as PrefsHelper).prefs
                            .getString("pref.app.spec.date", "")!!.equals("pref.app.never.date")) {
                        if (ratingDialog != null && ratingDialog!!.isShowing) {
                        } else {
                            DialogManager.getInstance().showRatingDialog(this,false, this)
                        }
                    } else {
                        lifecycleScope.launch {
                            AppEvents.closeSummaryFlow.emit(CloseSummary())
                        }
                        finish()
                    }
                } else {
                    lifecycleScope.launch {
                        AppEvents.closeSummaryFlow.emit(CloseSummary())
                    }
                    finish()
                }
            } else {
                lifecycleScope.launch {
                    AppEvents.closeSummaryFlow.emit(CloseSummary())
                }
                finish()
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * If no solution was processed yet but the singleton already holds questions for this mode,
     * the screen counts as loaded.
     */
    override fun onPause() {
        super.onPause()
        try {
            if (!isSolutionLoaded) {
                if (LargeDataHandler.getInstance()!!.getCount(intent.extras!!.getBoolean(AppConstants.isTestKey)) > 0) {
                    isSolutionLoaded = true
                }
            }
        } catch (e: Exception) {
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * In test mode with a stored model, isTestLoaded is saved; on recreation initView sees it and
     * calls setObserve(true).
     */
    @SuppressLint("MissingSuperCall")
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        try {
            if (intent.extras!!.getBoolean(AppConstants.isTestKey)) {
                if (LargeDataHandler.getInstance()?.getTestManipulation() != null) {
                    outState.putBoolean("isTestLoaded", true)
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Packs the filter statistics into a FilterModelData with null and -1 in two slots, and stores
     * it in the singleton. It then refreshes the summary, copies the screen title into the drawer
     * header and opens the drawer.
     */
    override fun onStatisticsReady(
        attemptedFilterMap: HashMap<String, Int>,
        unAttemptedFilterMap: HashMap<String, Int>,
        markedFilterMap: HashMap<String, Int>,
        correctFilterMap: HashMap<String, Int>,
        incorrectFilterMap: HashMap<String, Int>,
        solUnattemptedFilterMap: HashMap<String, Int>,
        filterWithKeyMap: LinkedHashMap<String, ArrayList<TestAppModel>>,
        summaryCorrect: Int,
        summaryIncorrect: Int,
        summaryUnAttempted: Int,
        summaryMarked: Int,
        negMarks: Int,
        marksLost: Int,
        posMarks: Int,
        visitedMap: HashMap<String, Int>,
        summarySolutionUnattempted: Int,
        correctSolutionQid: Int
    ) {
        try {
            val model =
                FilterModelData(
                    attemptedFilterMap,
                    unAttemptedFilterMap,
                    markedFilterMap,
                    correctFilterMap,
                    incorrectFilterMap,
                    solUnattemptedFilterMap,
                    filterWithKeyMap,
                    null,
                    -1,
                    summaryCorrect,
                    summaryIncorrect,
                    summaryUnAttempted,
                    summaryMarked,
                    negMarks,
                    marksLost,
                    posMarks,
                    visitedMap,
                    correctSolutionQid
                )

            LargeDataHandler.getInstance()?.setFilterModelData1(model)
            updateFilterSummary(model)
            binding.tvTitleFilter.text =
                binding.testTxt.text.toString()
            binding.drawer.openDrawer(5)
        } catch (ignored: java.lang.Exception) {
        }
    }

    /**
     * This callback, and the other empty overrides below, take no action on this screen.
     */
    override fun onFilterCleared(filterCleared: Boolean, comingFrom: String) {
    }

    override fun onSectionIndexReady(sectionIndex: Int) {
    }

    override fun onResultReceived(resultValue: Boolean, resultData: String) {
    }

    fun setupListeners() {
    }

    /**
     * Tells the base class which view model type to create for this screen.
     */
    override fun getViewModelClass(): Class<TestModuleViewModel> {
        return TestModuleViewModel::class.java
    }

    override fun onAnswerChanged(position: Int, selectedAnswer: String, isIndexShift: Boolean) {
    }

    override fun onFilterClosed() {

    }

    override fun onQuestionReported(qpos: Int) {

    }

    /**
     * Required by DialogCallback; nothing is dismissed here.
     */
    override fun dismiss() {
    }
}
