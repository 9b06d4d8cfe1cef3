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
import app.ui.base.BaseActivity
import datelist.QuizDateAdapter
import events.AppEvents
import extensions.observe
import filter.FilterActionListener
import filter.FilterResultListener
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
import `in`.quaralix.prep.utils.Constants
import `in`.quaralix.prep.utils.QuestionActionListener
import `in`.quaralix.prep.utils.RatingDialogManager
import `in`.quaralix.prep.utils.RatingListener
import `in`.quaralix.prep.utils.SessionManager
import `in`.quaralix.prep.utils.StartSnapHelper
import `in`.quaralix.prep.views.LinearLayoutManagerWithSmoothScroller
import `in`.quaralix.prep.views.LoopViewPager
import kotlinx.coroutines.launch
import questionpager.SolutionPagerAdapter
import quiz.QuizDateClickListener
import rating.RatingConditionChecker
import section.SectionHelper
import wrapper.ValueEvent
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TreeMap

/**
 * Shows solutions in one of two modes, picked by the IS_TEST_SOLUTION extra: a test's solutions,
 * or a daily quiz with a date strip. Most of its state lives in the LargeDataHandler singleton,
 * which outlives this activity, so that state is reset on entry and again in onDestroy.
 */
class SolutionModuleActivity : BaseActivity<TestModuleViewModel, ActivitySolutionInfinateBinding>(),
    FilterResultListener, QuestionActionListener, RatingListener, FilterActionListener, QuizDateClickListener {
    private var sectionQuestionIndex = 0
    private var currentQuestionPosition = 0
    private var currentSectionKey = 0
    private var reportLink: String? = null
    private var course: String? = null
    private var totalTimeString: String? = null
    private var numberOfQuestion: Int? = null
    private var accuracy: String? = null
    private var total: String? = null
    private var correctCount = 0
    private var wrongCount = 0
    private var isSolutionLoaded = false
    var filterPagerAdapter: FilterPagerAdapter? = null
    private var snapHelper: StartSnapHelper? = null
    var dateAdapter: QuizDateAdapter? = null
    private var selectedDatePosition = 0
    private var dateLayoutManager: LinearLayoutManagerWithSmoothScroller? = null
    var questionList = ArrayList<TestAppModel>()
    private var solutionList = ArrayList<TestAppModel>()
    var answeredQuestions = ArrayList<Int>()
    private var filteredQuestionList = ArrayList<TestAppModel>()
    private var sectionMap = TreeMap<Int, SectionKeyValue>()
    private var quizDates = ArrayList<String>()

    /**
     * Returns the live list, not a copy, so callers see answers recorded later.
     */
    fun getAnsweredIndexes():ArrayList<Int>{
        return answeredQuestions
    }
    fun getReportUrl():String?{
        return reportLink
    }

    override fun inflateBinding(): ViewBinding {
        val inflate = layoutInflater.inflate(R.layout.activity_solution_infinate,null,false)
        return ActivitySolutionInfinateBinding.bind(inflate)
    }

    /**
     * Test mode sets itself up and returns inside the first branch. Everything after that branch
     * runs only for the quiz.
     */
    override fun initView(bundle: Bundle?) {
        // Clears the shared banner and language-observe state left by an earlier screen before
        // anything reads it.
        LargeDataHandler.getInstance()?.setObserveLanguage(false)
        LargeDataHandler.getInstance()?.showBannerAvailability(null)
        LargeDataHandler.getInstance()?.saveSolutionBannerInfo(null)
        setSupportActionBar((getBinding() as ActivitySolutionInfinateBinding).toolbar)
        val supportActionBar = supportActionBar!!
        supportActionBar.m(true)
        (getBinding() as ActivitySolutionInfinateBinding).drawer.setDrawerLockMode(1)
        LargeDataHandler.getInstance()?.clearFilterModelData()
        filterPagerAdapter = FilterPagerAdapter(supportFragmentManager, 1)
        (getBinding() as ActivitySolutionInfinateBinding).viewpagerFilter.setAdapter(filterPagerAdapter)
        (getBinding() as ActivitySolutionInfinateBinding).tabsFilter.setupWithViewPager((getBinding() as ActivitySolutionInfinateBinding).viewpagerFilter)
        (getBinding() as ActivitySolutionInfinateBinding).ivBackFilter.setOnClickListener { view: View? ->
            (getBinding() as ActivitySolutionInfinateBinding).drawer.b(5)
        }


        // Test mode needs the key present and set to true. An absent key falls through to the quiz
        // path.
        if (intent != null && intent.extras != null && intent.extras!!.containsKey(Constants.IS_TEST_SOLUTION) && intent.extras!!
                .getBoolean(Constants.IS_TEST_SOLUTION)) {
            // Starts the shared pager position at the first question so handler lookups match the
            // pager before any page change.
            LargeDataHandler.getInstance()?.setTestVpCurrentItem(0)
            (getBinding() as ActivitySolutionInfinateBinding).section.setOnClickListener { v: View? ->
                val mTestInfoSheet = TestInfoSheet.newInstance(
                    "11", "User Details", true
                )
                mTestInfoSheet.show(supportFragmentManager, "TestInfoSheet")
            }
            // "isTestLoaded" is written in onSaveInstanceState only when a manipulation model
            // exists. Its presence means this is a recreation and the handler still holds the
            // loaded test.
            if (bundle != null && bundle.containsKey("isTestLoaded")) {
                LargeDataHandler.getInstance()?.setObserve( true)
            } else {
                LargeDataHandler.getInstance()?.setObserve( false)
            }
            try {
                (this.getBinding() as ActivitySolutionInfinateBinding).reattemptLayout.visibility = View.VISIBLE
                (this.getBinding() as ActivitySolutionInfinateBinding).testTxt.text = intent!!.extras
                    ?.getString(Constants.TEST_NAME)!!
                (getViewModel() as TestModuleViewModel).getTestSolution(
                    intent.extras!!.getString(
                        Constants.TEST_ID
                    )!!
                )
                // Re-attempt always starts off; after that only the switch below changes it.
                LargeDataHandler.getInstance()?.setReAttampt1(false)
                (getBinding() as ActivitySolutionInfinateBinding).filterFab.setOnClickListener { v: View? ->
                    (getBinding() as ActivitySolutionInfinateBinding).drawer.q(5)
                }
                (getBinding() as ActivitySolutionInfinateBinding).switchReattaempt.setOnCheckedChangeListener { _, isChecked ->
                    LargeDataHandler.getInstance()?.setReAttampt1(isChecked)
                }
                (getBinding() as ActivitySolutionInfinateBinding).loopPager.b(object : ViewPager.OnPageChangeListener {
                    // Keeps the handler's current item and currentQuestionPosition in step with
                    // the pager. It shows the language switch only when the question's testInfo[1]
                    // list has more than one entry.
                    override fun c(position: Int) {
                        LargeDataHandler.getInstance()?.setTestVpCurrentItem(position)
                        val sectionIds = LargeDataHandler.getInstance()?.getCurrentQuestionInfo()
                            ?.get(position)?.testInfo?.get(1) as ArrayList<*>
                        showLanguageSwitch(sectionIds.size>1)
                        currentQuestionPosition = position
                    }

                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    }

                    override fun b(state: Int) {
                    }
                })
                (getBinding() as ActivitySolutionInfinateBinding).typeBottam.setOnClickListener { v: View? ->
                    (getBinding() as ActivitySolutionInfinateBinding).drawer.q(5)
                }

                (getBinding() as ActivitySolutionInfinateBinding).switchLanguage.setOnCheckedChangeListener { _, isChecked ->
                    LargeDataHandler.getInstance()?.setLanguageType(if (isChecked) 1 else 0)
                }
                // Returns on success and on failure alike, so none of the quiz-date setup below
                // ever runs in test mode.
                return
            } catch (e: Exception) {
                e.printStackTrace()
                return
            }
        }
        // finish() only schedules the close; the rest of initView still runs after it.
        if (intent != null && intent.extras != null && !intent.extras!!
                .containsKey(Constants.IS_TEST_SOLUTION)
        ) {
            finish()
        }
        dateLayoutManager = LinearLayoutManagerWithSmoothScroller(
            this,
            RecyclerView.HORIZONTAL, false
        )
        (getBinding() as ActivitySolutionInfinateBinding).canderStripId.rvDates.layoutManager = dateLayoutManager
        (getBinding() as ActivitySolutionInfinateBinding).bindRlTestType.visibility = View.GONE
        (getBinding() as ActivitySolutionInfinateBinding).rlBottomLayer.visibility = View.GONE
        (getBinding() as ActivitySolutionInfinateBinding).testTxt.text = "Daily Quiz"
        // A null handler or date list ends up as an empty list, which the next check treats as
        // "nothing to show".
        try {
            quizDates.addAll(LargeDataHandler.getInstance()!!.getQuizQuestionDates()!!)
        } catch (e: Exception) {
            quizDates.clear()
        }
        if (quizDates.isEmpty()) {
            finish()
        }
        val cCal = Calendar.getInstance()
        // QUIZ_DATE is split on '-' as year, month, day. The month in the string is 1-based and
        // Calendar months are 0-based, so a month part of 3 becomes index 2.
        val dateParts = intent?.extras!!.getString(Constants.QUIZ_DATE)!!.split("-")
        cCal.set(dateParts[0].toInt(), dateParts[1].toInt() - 1, dateParts[2].toInt())
        (getBinding() as ActivitySolutionInfinateBinding).canderStripId.selectedDateLayout.tvDay
            .setText(SimpleDateFormat("dd", Locale.ENGLISH).format(cCal.time))
        ((getBinding() as ActivitySolutionInfinateBinding).canderStripId.selectedDateLayout.tvMonth as TextView).text =
            SimpleDateFormat("MMM", Locale.ENGLISH).format(cCal.time)
        // pos is -1 when the intent's date is not in the list; the strip positioning below is then
        // skipped.
        val pos: Int =
            quizDates.indexOf(intent?.extras!!.getString(Constants.QUIZ_DATE)!!)
        val s = quizDates
        val w = window.windowManager.defaultDisplay.width
        dateAdapter = QuizDateAdapter(
            this,
            this,
            s,
            w,
            false,
            true,
            intent?.extras!!.getString(Constants.QUIZ_DATE)!!
        )
        (getBinding() as ActivitySolutionInfinateBinding).canderStripId.rvDates.adapter = dateAdapter
        // Uses pos - 1 when there is an earlier date and pos for the first date, so the index
        // passed is never negative.
        if (pos != -1) {
            if (pos - 1 != -1) {
                (getBinding() as ActivitySolutionInfinateBinding).canderStripId.rvDates.m0(pos - 1)
            } else {
                (getBinding() as ActivitySolutionInfinateBinding).canderStripId.rvDates.m0(pos)
            }
        }
        snapHelper = StartSnapHelper()
        snapHelper!!.attachToRecyclerView((getBinding() as ActivitySolutionInfinateBinding).canderStripId.rvDates)
        // The selected-date box takes a fifth of the display width, for example 216 px on a 1080
        // px wide display.
        val width = window.windowManager.defaultDisplay.width / 5
        val params = RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.MATCH_PARENT)
        (getBinding() as ActivitySolutionInfinateBinding).canderStripId.selectedDateContainer.layoutParams = params
        (getBinding() as ActivitySolutionInfinateBinding).canderStripId.selectedDateContainer.setOnClickListener { }
        (getBinding() as ActivitySolutionInfinateBinding).canderStripId.ivClose.setOnClickListener { view: View? -> finish() }
        (getBinding() as ActivitySolutionInfinateBinding).canderStripId.rvDates
            .j(object : RecyclerView.OnScrollListener() {
                // When a drag starts, the adapter is re-marked with the last settled selection.
                // When scrolling goes idle, the selection moves to the snapped view, or to the
                // last date if no snap view is found.
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // Guards the fallback below, where size - 1 would be -1 on an empty list.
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
                                dateLayoutManager!!.S(centerView)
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
        (getBinding() as ActivitySolutionInfinateBinding).canderStripId.dateStripLayout.visibility = View.VISIBLE
        // The quiz screen cannot render without the quiz model in the handler, so it closes and
        // returns before touching the pager.
        val pager: LoopViewPager = try {
            if (LargeDataHandler.getInstance()?.getQuizOnDateModel() == null) {
                finish()
                return
            }
            (getBinding() as ActivitySolutionInfinateBinding).empty.visibility = View.GONE
            (getBinding() as ActivitySolutionInfinateBinding).bindRlTestType.visibility = View.GONE
            (getBinding() as ActivitySolutionInfinateBinding).rlFilter.visibility = View.GONE
            (getBinding() as ActivitySolutionInfinateBinding).filterFab.visibility = View.GONE
            (getBinding() as ActivitySolutionInfinateBinding).testTxt.text = "Daily Quiz"
            (getBinding() as ActivitySolutionInfinateBinding).section.setOnClickListener { v: View? ->
                val mTestInfoSheet = TestInfoSheet.newInstance(
                    "11", "User Details", false
                )
                mTestInfoSheet.show(supportFragmentManager, "TestInfoSheet")
            }
            (getBinding() as ActivitySolutionInfinateBinding).loopPager
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }

        // Any existing adapter is notified before it is replaced. Failures in either step are
        // ignored so setup can continue.
        try {
            if (pager.adapter != null) pager.adapter?.notifyDataSetChanged()
        } catch (c:Exception) {
        }
        try {
            // In quiz mode the flag reads false: either the key is false, or getBoolean defaults
            // to false when it is absent.
            pager.adapter =
                SolutionPagerAdapter(this.supportFragmentManager, applicationContext, intent.extras!!.getBoolean(Constants.IS_TEST_SOLUTION))
        } catch (e: Exception) {
        }
    }

    /**
     * Only switches between VISIBLE and INVISIBLE. A layout set to GONE elsewhere is left as it
     * is.
     */
    fun showLanguageSwitch(isDisplay: Boolean) {
        if (isDisplay) {
            if((getBinding() as ActivitySolutionInfinateBinding).languageSwitchLayout.visibility==View.INVISIBLE)
                (getBinding() as ActivitySolutionInfinateBinding).languageSwitchLayout.visibility = View.VISIBLE
        }else {
            if((getBinding() as ActivitySolutionInfinateBinding).languageSwitchLayout.visibility==View.VISIBLE)
                (getBinding() as ActivitySolutionInfinateBinding).languageSwitchLayout.visibility = View.INVISIBLE
        }
    }

    /**
     * Picking the date already shown does nothing. Another date relaunches the loader with the
     * same category and type, then closes this screen.
     */
    override fun onDateClicked(pos: Int) {
        if (intent?.extras!!.getString(Constants.QUIZ_DATE)!! != quizDates.get(pos)) {
            val intent = Intent(this, TestLoaderActivity::class.java)
            intent.putExtra(Constants.IS_QUIZ, true)
            intent.putExtra(Constants.QUIZ_CATEGORY, this.intent!!.extras
                ?.getString(Constants.QUIZ_CATEGORY))
            intent.putExtra(Constants.QUIZ_DATE, quizDates.get(pos))
            intent.putExtra(Constants.QUIZ_TYPE, this.intent!!.extras
                ?.getString(Constants.QUIZ_TYPE))
            startActivity(intent)
            finish()
        }
    }

    override fun observeViewModel() {
        observe(this, (getViewModel() as TestModuleViewModel).solutionLiveData) {
            try {
                // Ignores results that arrive after the screen has begun closing.
                if (!isFinishing) {
                    if (it is Resource.Loading) {
                        showLoading("Loading solution...")
                    } else if (it is Resource.Success) {
                        // A success with null data still hides the loading view, but leaves the
                        // screen unfilled.
                        val mTestSolutionSingleModel = it.data as TestSolutionSingleModelResponse?
                        if (mTestSolutionSingleModel != null) {
                            setSolutionData(mTestSolutionSingleModel.testResponseModel)

                        }
                        hideLoading()
                    } else if (it  is Resource.DataError) {
                        (getViewModel() as TestModuleViewModel).showToastMessage("Test loading failed.. Try Again..")
                        // A failed load shows a message and closes the screen.
                        finish()
                    }
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }

        observe(this, (getViewModel() as TestModuleViewModel).changeFilterQuestionLiveData) {
            try {
                if ((getBinding() as ActivitySolutionInfinateBinding).drawer.m(5)) {
                    (getBinding() as ActivitySolutionInfinateBinding).drawer.b(5)
                }
                (getBinding() as ActivitySolutionInfinateBinding).loopPager.T = false
                (getBinding() as ActivitySolutionInfinateBinding).loopPager.setCurrentItemInternal(it, false, false, 0)
            } catch (e: java.lang.Exception) {
            }
        }
        // The thank-you toast is shown before the report is sent. The request goes out only when a
        // user id is available, and a null reportUrl throws into the empty catch after the toast.
        observe(this, (getViewModel() as TestModuleViewModel).postErrorLiveData) { event ->
            val c = event.content as PostError
            try {
                c.course
                c.qid
                c.edesc
                Toast.makeText(
                    applicationContext,
                    "Thank you, Report has been submitted...",
                    Toast.LENGTH_LONG
                ).show()
                // The server field "exam" carries the course value.
                val params = HashMap<String, String?>()
                params["exam"] = c.course
                params["qid"] = c.qid
                params["edesc"] = c.edesc
                applicationContext?.let { ctx ->
                    SessionManager.getInstance()?.getUserId(ctx)?.let { id ->
                        (getViewModel() as TestModuleViewModel).getPostErrorSolution (
                            id,
                            params,
                            c.reportUrl!!
                        )
                    }
                }
            } catch (e: java.lang.Exception) {
            }

        }
    }

    /**
     * Test mode stores the option on the question and records its position; quiz mode writes the
     * option to the date model's qdata entry instead.
     */
    override fun onOptionSelected(pos: Int, select_op: Int) {
        try {
            if(intent.extras!!.getBoolean(Constants.IS_TEST_SOLUTION)){
                // Out-of-range positions are ignored rather than thrown.
                if (pos < 0 || pos >= questionList.size) {
                } else {
                    questionList[pos].answer = select_op.toString()
                    // Keeps each answered position at most once, in the order first answered.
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

    override fun onMarkChanged(pos: Int, isMarked: Boolean) {
        try {
            if (pos < 0 || pos >= questionList.size) {
            } else {
                questionList[pos].isMarked = isMarked
            }
        } catch (exception: Exception) {
        }
    }

    override fun onSectionTitleChanged(incoming_section: String, pos: Int) {
        (getBinding() as ActivitySolutionInfinateBinding).typeTextView.text = incoming_section
        // The section key is looked up from the title text, so it depends on the title matching a
        // key in sectionMap.
        currentSectionKey = SectionHelper.getInstance().getSectionIndex(sectionMap, incoming_section)
        sectionQuestionIndex = pos
    }

    override fun onSectionSelected(pos: Int) {
        // Reselecting the current section does nothing. Otherwise the pager jumps without
        // animation to the section's stored start position.
        if (currentSectionKey != pos) {
            currentSectionKey = pos
            if (sectionMap[currentSectionKey] != null && sectionMap[currentSectionKey]!!.key != null) {
                (getBinding() as ActivitySolutionInfinateBinding).typeTextView.text = sectionMap[currentSectionKey]!!.key
            }
            (getBinding() as ActivitySolutionInfinateBinding).loopPager.setCurrentItem(sectionMap[currentSectionKey]?.position!!, false)
        }
    }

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

    override fun onRatingSubmitted(rating: String, msg: String?) {
        try {
            val ctx = this.applicationContext
            if (ctx == null) return

            val id: String? = SessionManager.getInstance()?.getUserId(ctx)
            // Feedback is sent only when both a user id and a message exist. A rating without a
            // message is dropped.
            val va = if (id != null && msg != null) true else false
            if(va){
                val params = mapOf("rating" to rating, "suggestion" to msg)
                (getViewModel() as TestModuleViewModel).getSubmitRatingFeedback("https://u1.prep.example/exams/log/playstore.cgi", params)
            }

        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }


    override fun onRatingDialogClosed() {
    }

    /**
     * An open filter drawer is handled before leaving. Coming from a test, the rating flow decides
     * whether to close; otherwise the close-summary event is emitted and default back handling
     * runs.
     */
    override fun onBackPressed() {
        try {
            if ((getBinding() as ActivitySolutionInfinateBinding).drawer.m(5)) {
                (getBinding() as ActivitySolutionInfinateBinding).drawer.b(5)
            } else {
                val extras = intent!!.extras
                if (extras != null && extras.containsKey("from_test")) {
                    checkRatingConditions()
                    lifecycleScope.launch {
                        AppEvents.closeSummaryFlow.emit(CloseSummary())
                    }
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
     * Shows the rating dialog when the checker allows it and the stored preference is not the
     * "never" marker. In every other case, including any exception, the screen closes.
     */
    fun checkRatingConditions() {
        try {
            if (RatingConditionChecker(
                    applicationContext).canShowRating(applicationContext, true)) {
                val checker = RatingConditionChecker(applicationContext)
                // An absent preference reads as "", so a missing value never counts as the "never"
                // marker.
                if (!checker.preferences.sharedPreferences
                        .getString("pref.app.spec.date", "")!!.equals("pref.app.never.date")) {
                    RatingDialogManager.getInstance().showRatingDialog(this,false, this)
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

    override fun onNetworkChanged(isWifiConected: Boolean) {
    }

    /**
     * Builds the manipulation model from the response and publishes it to the handler, then fills
     * the local lists and swaps in a fresh pager adapter.
     */
    fun setSolutionData(testResponse: TestResponseModel?) {
        (getBinding() as ActivitySolutionInfinateBinding).empty.visibility = View.GONE
        isSolutionLoaded = true
        val testManipulatedModel: TestManipulatedModel? =
            TestDataManipulation().getNewSolutionData(testResponse)
        if (testManipulatedModel != null) {
            // The keys of unav drive banner availability. A null unav clears both the availability
            // and the saved banner info.
            if (testResponse?.unav != null) {
                LargeDataHandler.getInstance()!!.showBannerAvailability(testResponse.unav!!.keys)
                LargeDataHandler.getInstance()!!.saveSolutionBannerInfo(testResponse.unav)
            } else {
                LargeDataHandler.getInstance()!!.showBannerAvailability(null)
                LargeDataHandler.getInstance()!!.saveSolutionBannerInfo(null)
            }
            try {
                // The two labels take languages 0 and 1. With only one language, index 1 throws,
                // and the catch leaves the first label set and the second unchanged.
                if (testManipulatedModel.response.settings.languages != null && testManipulatedModel.response.settings.languages.size > 0) {
                    (getBinding() as ActivitySolutionInfinateBinding).englishTxt.text =
                        testManipulatedModel.response.settings.languages[0]
                    (getBinding() as ActivitySolutionInfinateBinding).hindiTxt.text =
                        testManipulatedModel.response.settings.languages[1]
                }
            } catch (e: java.lang.Exception) {
            }
            // The manipulation must be stored first, because the current question info and section
            // map are read back from it.
            LargeDataHandler.getInstance()!!.setTestManipulation(testManipulatedModel)
            LargeDataHandler.getInstance()!!.setCurrentQuestionInfo(LargeDataHandler.getInstance()!!.getTestManipulation()
                ?.restructuredModelList)

            if (LargeDataHandler.getInstance()!!.getTestManipulation()?.questionSet != null) sectionMap.putAll(
                LargeDataHandler.getInstance()!!.getTestManipulation()
                    ?.questionSet!!
            )


            // The language switch starts from the first question's section list; later page
            // changes update it.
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

        // These lines run even when the manipulation model is null, reading whatever model the
        // handler already holds.
        questionList.addAll(LargeDataHandler.getInstance()!!.getTestManipulation()?.restructuredModelList!!)
        solutionList.addAll(LargeDataHandler.getInstance()!!.getTestManipulation()?.restructuredSolutionModelList!!)
        // The filtered list is rebuilt as a full copy of questionList, so no filter is active
        // after loading.
        filteredQuestionList.clear()
        filteredQuestionList.addAll(questionList)
        val pager = (getBinding() as ActivitySolutionInfinateBinding).loopPager
        try {
            if (pager.adapter != null) pager.adapter?.notifyDataSetChanged()
        } catch (c:Exception) {
        }
        try {
            pager.adapter =
                SolutionPagerAdapter(supportFragmentManager, applicationContext, intent.extras!!.getBoolean(Constants.IS_TEST_SOLUTION))
        } catch (e: Exception) {
        }
        (getViewModel() as TestModuleViewModel).reloadOldInstanceLiveData
            .j(ReloadOldInstance(true, (getBinding() as ActivitySolutionInfinateBinding).loopPager.currentItem))

    }


    /**
     * Each bar is count × 100 / total questions, truncated. For example, 7 of 20 gives 35 and 1 of
     * 3 gives 33.
     */
    fun updateFilterSummary(data_model: FilterModelData) {
        (getBinding() as ActivitySolutionInfinateBinding).tvCorrect.text = StringBuilder().append(data_model.summaryCorrect)
            .toString()
        (getBinding() as ActivitySolutionInfinateBinding).tvIncorrect.text = StringBuilder().append(data_model.summaryIncorrect)
            .toString()
        (getBinding() as ActivitySolutionInfinateBinding).tvUnattempted.text =
            StringBuilder().append(data_model.summarySolutionUnattempted)
                .toString()
        // With an empty questionList the double division gives NaN or Infinity rather than
        // throwing. toInt maps these to 0 and Int.MAX_VALUE.
        try {
            (getBinding() as ActivitySolutionInfinateBinding).pbCorrect.progress = ((data_model.summaryCorrect
                    * 100.0 / questionList.size.toDouble()).toInt())
            (getBinding() as ActivitySolutionInfinateBinding).pbIncorrect.progress = ((data_model.summaryIncorrect
                    * 100.0 / questionList.size.toDouble()).toInt())
            (getBinding() as ActivitySolutionInfinateBinding).pbUnattempted.progress =
                ((data_model.summarySolutionUnattempted
                        * 100.0 / questionList.size.toDouble()).toInt())
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            (getBinding() as ActivitySolutionInfinateBinding).pbCorrect.progress = (0)
            (getBinding() as ActivitySolutionInfinateBinding).pbIncorrect.progress = (0)
            (getBinding() as ActivitySolutionInfinateBinding).pbUnattempted.progress = (0)
        }
        // Refreshes the filter tabs, then passes on the model's scroll position.
        filterPagerAdapter?.notifyDataSetChanged()
        (getViewModel() as TestModuleViewModel).scrollPositionLiveData.k(ValueEvent(data_model.scrollPosition))
    }

    /**
     * Resets every piece of shared handler state this screen set, so the next screen starts clean.
     * setSummaryData1 uses !!, so a null handler throws at that line.
     */
    override fun onDestroy() {
        super.onDestroy()
        hideLoading()
        answeredQuestions.clear()
        LargeDataHandler.getInstance()?.setReAttampt1(false)
        LargeDataHandler.getInstance()?.setLanguageType(0)
        LargeDataHandler.getInstance()?.clear()
        LargeDataHandler.getInstance()!!.setSummaryData1(null)
        LargeDataHandler.getInstance()?.showBannerAvailability(null)
        LargeDataHandler.getInstance()?.saveSolutionBannerInfo(null)
    }

    /**
     * Home follows the same closing rules as back, but does not open a second rating dialog while
     * one is showing.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            if (intent.extras != null && intent.extras!!.containsKey("from_test")) {
                if (RatingConditionChecker(
                        applicationContext).canShowRating(applicationContext, true)) {
                    val checker = RatingConditionChecker(applicationContext)
                    if (!checker.preferences.sharedPreferences
                            .getString("pref.app.spec.date", "")!!.equals("pref.app.never.date")) {
                        if (ratingDialog != null && ratingDialog!!.isShowing) {
                        } else {
                            RatingDialogManager.getInstance().showRatingDialog(this,false, this)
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
     * Marks the solution as loaded once the handler holds at least one question for the current
     * mode.
     */
    override fun onPause() {
        super.onPause()
        try {
            if (!isSolutionLoaded) {
                if (LargeDataHandler.getInstance()!!.getCount(intent.extras!!.getBoolean(Constants.IS_TEST_SOLUTION)) > 0) {
                    isSolutionLoaded = true
                }
            }
        } catch (e: Exception) {
        }
    }

    override fun onResume() {
        super.onResume()
    }

    @SuppressLint("MissingSuperCall")
    override fun onSaveInstanceState(outState: Bundle) {
        // Saves only a flag; the test data itself stays in the handler, and initView reads the
        // flag on recreation.
        super.onSaveInstanceState(outState)
        try {
            if (intent.extras!!.getBoolean(Constants.IS_TEST_SOLUTION)) {
                if (LargeDataHandler.getInstance()?.getTestManipulation() != null) {
                    outState.putBoolean("isTestLoaded", true)
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Wraps the filter results in one model, stores it in the handler, then refreshes the summary,
     * copies the title and updates the drawer.
     */
    override fun onFilterApplied(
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
            (getBinding() as ActivitySolutionInfinateBinding).tvTitleFilter.text =
                (getBinding() as ActivitySolutionInfinateBinding).testTxt.text.toString()
            (getBinding() as ActivitySolutionInfinateBinding).drawer.q(5)
        } catch (ignored: java.lang.Exception) {
        }
    }

    override fun onFilterCleared(filterCleared: Boolean, comingFrom: String) {
    }

    override fun setupListeners() {
    }

    override fun getViewModelClass(): Class<TestModuleViewModel> {
        return TestModuleViewModel::class.java
    }

    override fun onAnswerChanged(position: Int, selectedAnswer: String, isIndexShift: Boolean) {
    }

    override fun onFilterClosed() {

    }

    override fun onQuestionReported(qpos: Int) {

    }

    override fun dismiss() {
    }
}
