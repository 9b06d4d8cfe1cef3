/*
 * Shows one quiz question as decoded HTML in a WebView, with its answer options in a RecyclerView,
 * in one of two modes chosen by the "is_gk" argument. When is_gk is false, data comes from
 * TestModuleDataHandler's tests list. When it is true, data comes from currentQuiz and quizOnDate.
 * In the tests mode the fragment registers with EventBus in onAttach and unregisters in onDestroy,
 * reloading the question on language changes. The answerPending flag is set when the page becomes
 * visible or resumes while visible, and causes the question to be reported to the host's
 * QuizActionListener when it is hidden or the submit dialog is called. Option taps toggle the
 * selection and report it through onRangeSelected.
 */
package app.mitaza

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.binding.ArticleWebBinding
import androidx.core.content.ContextCompat
import app.dialogs2.QuizActionListener
import app.dialogs2.RecyclerItemTouchListener
import app.dialogs2.TestModuleDataHandler
import app.quiz.pager.AnswerSelectAdapter
import `in`.quaralix.prep.R
import `in`.quaralix.prep.obviren.data.models.eventbus.ChangeLanguage
import `in`.quaralix.prep.obviren.data.models.eventbus.SubmitDialogCalled
import `in`.quaralix.prep.obviren.ui.component.zenranix.ZenraNixViewModel
import `in`.quaralix.prep.views.QuaraLixWebView
import java.net.URLDecoder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * The binding comes from inflateBinding, and all view setup, listeners and adapters are created in
 * initObservers, which reads the position argument first.
 */
class QuestionFragment : HiltFragmentB<ArticleWebBinding, ZenraNixViewModel>() {

    /**
     * Index into the tests list (tests mode) or into qdata (otherwise), read from the
     * "positionAdaptor" argument; stays 0 until initObservers runs.
     */
    private var questionPosition = 0
    /**
     * Copy of the test's own questionIndex, used to report selections in tests mode; -1 until
     * initObservers sets it.
     */
    private var questionIndex = -1
    /**
     * Makes the expanded state come from stored test data only on the first initObservers run, so
     * a recreated view keeps the user's toggle.
     */
    private var expandStateSet = false
    /**
     * True when the full questionHtml is shown rather than shortQuestion; flipped by header
     * clicks.
     */
    @JvmField var expanded = false
    @JvmField var favorite = false
    /**
     * Ensures favorite and selectedOption are loaded from the test only once, so changes made here
     * survive view recreation.
     */
    private var favoriteLoaded = false

    /**
     * URL-decoded question HTML loaded into the WebView.
     */
    @JvmField var questionHtml = ""
    /**
     * Collapsed form of the question; when empty the full HTML is always shown and the header is
     * hidden.
     */
    @JvmField var shortQuestion = ""
    /**
     * Index of the chosen option, -1 meaning none.
     */
    private var selectedOption = -1

    /**
     * Options for the non-tests mode; cleared and refilled on each initObservers run.
     */
    private var optionsList = ArrayList<String>()
    /**
     * Option groups for tests mode, taken from testInfo[2] only while this list is empty.
     */
    private var optionGroups: List<List<String>> = emptyList()
    var optionsAdapter: AnswerSelectAdapter? = null

    /**
     * Assigned in onAttach; using it before attach throws UninitializedPropertyAccessException.
     */
    lateinit var onTestDataChangeListener: QuizActionListener

    companion object {
        /**
         * Passed as the last argument to AnswerSelectAdapter in tests mode.
         */
        const val NO_OFFSET = 0
    }

    /** Set while the question is visible and not yet reported */
    private var answerPending = false

    /**
     * Example: swiping to this page sets answerPending; swiping away then calls onItemSelected
     * with the test's questionIndex and key once, and clears the flag so a second hide does not
     * report again.
     */
    override fun setUserVisibleHint(arg: Boolean) {
        super.setUserVisibleHint(arg)
        // The == false check skips the block both when is_gk is true and when there are no
        // arguments.
        if (arguments?.getBoolean("is_gk") == false) {
            if (arg) {
                answerPending = true
            } else if (answerPending) {
                // Report the question once it is no longer visible
                onTestDataChangeListener.onItemSelected(
                    TestModuleDataHandler.getInstance().tests[questionPosition].questionIndex,
                    TestModuleDataHandler.getInstance().tests[questionPosition].key
                )
                // Clearing here stops a repeat report from later hides; onSubmitDialogCalled also
                // reads this flag.
                answerPending = false
            }
        }
    }
    /**
     * EventBus handler that reloads the question in the chosen language index, only for questions
     * whose testInfo[1] has more than one entry. Any exception, such as a language index past the
     * list's end, is swallowed by the empty catch and leaves the page unchanged.
     */
    @Subscribe
    fun changeLanguage(onChange: ChangeLanguage) {
        if (!arguments?.getBoolean("is_gk")!!) {
            // Skips work when the fragment is detached, since binding and resources are then
            // unavailable.
            if (isAdded) {
                val language = onChange.changeLanguage
                try {
                    if ((TestModuleDataHandler.getInstance().tests[questionPosition].testInfo[1] as List<String>).size > 1) {
                        if ((TestModuleDataHandler.getInstance().tests[questionPosition].testInfo[4] as List<String>).size > 0) {
                            TestModuleDataHandler.getInstance()
                        }
                        // Because shortQuestion is cleared here, the checks below always take the
                        // empty branch: the full HTML is loaded and the header is hidden.
                        shortQuestion = ""
                        // The language value is used directly as an index, e.g. language 1 with
                        // two entries picks the second.
                        questionHtml =
                            if ((TestModuleDataHandler.getInstance().tests[questionPosition].testInfo[1] as List<String>).size > 1) {
                                (TestModuleDataHandler.getInstance().tests[questionPosition].testInfo[1] as List<String>)[language]
                            } else {
                                (TestModuleDataHandler.getInstance().tests[questionPosition].testInfo[1] as List<String>)[0]
                            }
                        try {
                            // Decodes percent-encoding, e.g. "%3Cb%3E" becomes "<b>" and "+"
                            // becomes a space; a failure is printed and the undecoded text is
                            // kept.
                            questionHtml = URLDecoder.decode(questionHtml, "UTF-8")
                            if (!shortQuestion.isNullOrEmpty()) {
                                shortQuestion = URLDecoder.decode(shortQuestion, "UTF-8")
                                questionHtml =
                                    questionHtml + "\n" + shortQuestion
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        if (!shortQuestion.isNullOrEmpty()) {
                            // The asset base URL lets relative paths inside the HTML resolve to
                            // the app's bundled assets.
                            binding.webView?.loadDataWithBaseURL(
                                "file:///android_asset/",
                                if (expanded) questionHtml else shortQuestion,
                                "text/html",
                                "UTF-8",
                                null
                            )
                        } else {
                            binding.webView?.loadDataWithBaseURL(
                                "file:///android_asset/",
                                questionHtml,
                                "text/html",
                                "UTF-8",
                                null
                            )
                            // GONE removes the header from layout, while INVISIBLE keeps the
                            // divider's space.
                            binding.headerLayout?.visibility = View.GONE
                            binding.divider?.visibility = View.INVISIBLE
                        }
                        // A new chrome client is set, carrying the language index.
                        binding.webView?.setWebChromeClient(
                            ProgressChromeClient(
                                this,
                                language
                            )
                        )
                    }
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * Reports the pending question without clearing answerPending, so a later hide still reports
     * it again.
     */
    @Subscribe
    fun onSubmitDialogCalled(submit: SubmitDialogCalled) {
        // Report the visible question when the submit dialog is called
        if (arguments?.getBoolean("is_gk") == false && answerPending) {
            onTestDataChangeListener.onItemSelected(
                TestModuleDataHandler.getInstance().tests[questionPosition].questionIndex,
                TestModuleDataHandler.getInstance().tests[questionPosition].key
            )
        }
    }

    /**
     * The host context must implement QuizActionListener, otherwise the cast throws
     * ClassCastException. Only tests mode registers with EventBus, and registration errors are
     * printed rather than thrown.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        onTestDataChangeListener = context as QuizActionListener
        if (arguments?.getBoolean("is_gk") == false) {
            try {
                EventBus.getDefault().register(this)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Inflates the layout with no parent, then looks up each required child in a fixed order,
     * updating missingId before each lookup so the first null can be named. Example: if
     * tv_question is absent, the chain stops there and the thrown message names R.id.tv_question.
     */
    override fun inflateBinding(): ArticleWebBinding {
        val view = layoutInflater.inflate(R.layout.fragment_obviren_test_question, null, false)
        // Bind the layout's views; fail with the id of the first one missing
        var missingId = R.id.iv_marker
        val ivMarker = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_marker)
        if (ivMarker != null) {
            missingId = R.id.iv_readmore_less
            val ivReadmoreLess = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_readmore_less)
            if (ivReadmoreLess != null) {
                missingId = R.id.line_divider
                val lineDivider = ViewBindings.findChildViewById<View>(view, R.id.line_divider)
                if (lineDivider != null) {
                    missingId = R.id.ll_expand_collapse_layout
                    val llExpandCollapseLayout =
                        ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_expand_collapse_layout)
                    if (llExpandCollapseLayout != null) {
                        missingId = R.id.ll_question_card
                        val llQuestionCard = ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_question_card)
                        if (llQuestionCard != null) {
                            missingId = R.id.ll_question_layer
                            val llQuestionLayer =
                                ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_question_layer)
                            if (llQuestionLayer != null) {
                                // The layout root must be a NestedScrollView or this cast throws;
                                // it is passed twice to the binding, once as root and once in the
                                // scroll view slot.
                                val root = view as NestedScrollView
                                missingId = R.id.ovw_webView
                                val ovwWebView =
                                    ViewBindings.findChildViewById<QuaraLixWebView>(view, R.id.ovw_webView)
                                if (ovwWebView != null) {
                                    missingId = R.id.rv_questions
                                    val rvQuestions =
                                        ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv_questions)
                                    if (rvQuestions != null) {
                                        missingId = R.id.tv_question
                                        val tvQuestion =
                                            ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_question)
                                        if (tvQuestion != null) {
                                            missingId = R.id.tv_question_total
                                            val tvQuestionTotal = ViewBindings.findChildViewById<AppCompatTextView>(
                                                view,
                                                R.id.tv_question_total
                                            )
                                            if (tvQuestionTotal != null) {
                                                missingId = R.id.tv_readmore_less
                                                val tvReadmoreLess = ViewBindings.findChildViewById<AppCompatTextView>(
                                                    view,
                                                    R.id.tv_readmore_less
                                                )
                                                if (tvReadmoreLess != null) {
                                                    return ArticleWebBinding(
                                                        root, ivMarker, ivReadmoreLess, lineDivider,
                                                        llExpandCollapseLayout, llQuestionCard, llQuestionLayer,
                                                        root, ovwWebView, rvQuestions, tvQuestion,
                                                        tvQuestionTotal, tvReadmoreLess
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full "package:type/entry" name of the missing id.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun getViewModelClass(): Class<ZenraNixViewModel> {
        return ZenraNixViewModel::class.java
    }

    /**
     * Pairs with the registration in onAttach, using the same is_gk condition so only registered
     * instances unregister.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (arguments?.getBoolean("is_gk") == false) {
            try {
                EventBus.getDefault().unregister(this)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    /**
     * Runs all setup inside one try: an exception at any step prints a trace and skips every later
     * step, leaving the view partly set up.
     */
    @SuppressLint("SetTextI18n")
    override fun initObservers() {
        try {

            arguments?.let {
                // Bundle.getInt returns 0 when the key is missing, so such a fragment shows the
                // first question.
                questionPosition = it.getInt("positionAdaptor")
            }

            val sharedPref = requireContext().getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
            sharedPref.edit()

            // The "nightmode" preference picks a dark or light card shadow for the footer.
            if (sharedPref.getBoolean("nightmode", false)) {
                binding.footerLayout.setBackgroundResource(R.drawable.shadow_card_black)
            } else {
                binding.footerLayout.setBackgroundResource(R.drawable.shadow_card_white)
            }

            if (arguments?.getBoolean("is_gk") == false) {

                // This guard only wraps the next check; the decode below reads testInfo[1]
                // directly, so a bad position throws into the outer catch.
                if (TestModuleDataHandler.getInstance().tests.size > questionPosition
                    && TestModuleDataHandler.getInstance().tests[questionPosition].testInfo != null
                    && TestModuleDataHandler.getInstance().tests[questionPosition].testInfo.size > 4
                ) {

                    if ((TestModuleDataHandler.getInstance().tests[questionPosition].testInfo[4] as List<String>).size > 0) {
                        TestModuleDataHandler.getInstance()
                    }
                }

                // Tests mode always starts with the first language entry; ChangeLanguage events
                // switch it later.
                questionHtml = URLDecoder.decode(
                    (if ((TestModuleDataHandler.getInstance().tests[questionPosition].testInfo[1] as List<String>).size > 1) {
                        val options =
                            TestModuleDataHandler.getInstance().tests[questionPosition].testInfo[1] as List<String>
                        TestModuleDataHandler.getInstance()
                        options[0]
                    } else {
                        (TestModuleDataHandler.getInstance().tests[questionPosition].testInfo[1] as List<String>)[0]
                    }), "UTF-8"
                )


            } else {
                // Without quiz data there is nothing to show: a toast is shown and the activity is
                // finished, unless it is already finishing, and setup stops.
                val quizData = TestModuleDataHandler.getInstance().currentQuiz
                if (quizData?.qdata == null) {
                    if (!requireActivity().isFinishing) {
                        Toast.makeText(requireActivity(), "Could not retrieve quiz data.", Toast.LENGTH_SHORT).show()
                        requireActivity().finish()
                    }
                    return
                }

                // The favorite star is hidden, since favorites are toggled only in tests mode.
                binding.logo.visibility = View.INVISIBLE

                try {
                    // A null qtext makes URLDecoder.decode throw, which is printed, and
                    // questionHtml keeps its previous value.
                    val qtext = TestModuleDataHandler.getInstance().currentQuiz?.qdata?.get(questionPosition)?.qtext
                    questionHtml = URLDecoder.decode(qtext, "UTF-8")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Consuming long clicks stops the WebView's default long-press handling, and haptic
            // feedback is turned off to match.
            binding.webView?.setOnLongClickListener { true }
            binding.webView?.setHapticFeedbackEnabled(false)

            if (arguments?.getBoolean("is_gk") == false) {

                questionIndex = TestModuleDataHandler.getInstance().tests[questionPosition].questionIndex

                // Only the first run reads the stored expanded flag; later runs reapply the
                // in-memory state to the recreated label and arrow.
                if (expandStateSet.not()) {

                    if (TestModuleDataHandler.getInstance().tests[questionPosition].expanded) {
                        expanded = true
                        // The "read less" label and a 180° arrow rotation mark the expanded state.
                        binding.dateText?.setText(resources.getString(R.string.str_read_less))
                        binding.shareButton?.setRotation(180.0F);
                    } else {
                        expanded = false
                    }

                    expandStateSet = true
                } else {
                    if (expanded) {
                        binding.dateText?.setText("Read less")
                        binding.shareButton?.setRotation(180.0F);
                    }

                }

                // Loaded once, so the star toggles and taps made in this fragment are not
                // overwritten when the view is rebuilt.
                if (favoriteLoaded.not()) {
                    favoriteLoaded = true
                    favorite =
                        TestModuleDataHandler.getInstance().tests[questionPosition].isFavorite
                    selectedOption =
                        TestModuleDataHandler.getInstance().tests[questionPosition].selectionOption
                }
            } else {
                // Non-tests mode rereads the selection every run; a missing quizOnDate entry
                // throws at !! into the outer catch.
                selectedOption =
                    TestModuleDataHandler.getInstance().quizOnDate?.qdata?.get(questionPosition)!!.selectedOption
            }
            // The star icon mirrors the current favorite value, including one kept from a previous
            // view.
            if (favorite) {
                binding.logo?.setImageResource(R.drawable.ic_star)
            } else {
                binding.logo?.setImageResource(R.drawable.ic_star_uncheck)
            }

            // Clicks toggle the star only in tests mode, and changeFavoriteState stores the change
            // for this position.
            binding.logo?.setOnClickListener {
                if (arguments?.getBoolean("is_gk") == false) {
                    favorite = !favorite
                    if (favorite) {
                        binding.logo?.setImageResource(R.drawable.ic_star)
                    } else {
                        binding.logo?.setImageResource(R.drawable.ic_star_uncheck)
                    }
                    TestModuleDataHandler.getInstance().changeFavoriteState(questionPosition)
                }
            }


            // The full HTML is shown when there is no short form or the card is expanded;
            // otherwise the short form is loaded.
            if (shortQuestion.isNullOrEmpty() || expanded) {
                binding.webView?.loadDataWithBaseURL(
                    "file:///android_asset/",
                    questionHtml,
                    "text/html",
                    "UTF-8",
                    null
                )



                if (shortQuestion.isNullOrEmpty()) {
                    binding.headerLayout?.visibility = View.GONE
                    binding.divider?.visibility = View.INVISIBLE
                }
            } else {
                binding.webView?.loadDataWithBaseURL(
                    "file:///android_asset/",
                    shortQuestion,
                    "text/html",
                    "UTF-8",
                    null
                )
            }

            if (arguments?.getBoolean("is_gk") == false) {

                // Numbering uses the test's own index, e.g. questionIndex 4 of 20 tests shows "Q.
                // 5" and " / 20".
                binding.titleText?.text =
                    "Q. " + Integer.toString(TestModuleDataHandler.getInstance().tests[questionPosition].questionIndex+1)
                binding.subtitleText?.let {
                    it.text = " / " + TestModuleDataHandler.getInstance().tests.size
                }

                // Option groups are read only while empty, so they persist across view recreation.
                if (optionGroups.isEmpty()) optionGroups =
                    TestModuleDataHandler.getInstance().tests[questionPosition].testInfo[2] as List<List<String>>
                binding.recycler?.layoutManager = LinearLayoutManager(requireActivity())
                TestModuleDataHandler.getInstance()
                // The adapter is built with the current selection so the chosen option is
                // highlighted right away.
                optionsAdapter = AnswerSelectAdapter(
                    requireContext(),
                    optionGroups,
                    selectedOption,
                    NO_OFFSET
                )
                binding.recycler?.adapter = optionsAdapter
                // Nested scrolling is off so the list scrolls with the outer NestedScrollView
                // instead of on its own.
                binding.recycler?.setNestedScrollingEnabled(false)
                // Each header click flips the expanded state, reloads the matching HTML, and sets
                // the arrow to 180° or 0°.
                binding.headerLayout?.setOnClickListener {
                    expanded = !expanded
                    binding.webView?.loadDataWithBaseURL(
                        "file:///android_asset/",
                        if (expanded) questionHtml else shortQuestion,
                        "text/html",
                        "UTF-8",
                        null
                    )
                    binding.shareButton?.setRotation(if (expanded) 180.0F else 0.0F)
                }
            } else {
                binding.titleText?.setTextColor(
                    ContextCompat.getColor(
                        requireActivity(),
                        R.color.blueDark
                    )
                )
                binding.subtitleText?.setTextColor(
                    ContextCompat.getColor(
                        requireActivity(),
                        R.color.blueDark
                    )
                )
                // Numbering here is position-based, e.g. position 0 shows "Q. 1".
                binding.titleText?.text = "Q. " + (questionPosition + 1)
                binding.subtitleText?.text =
                    " / " +
                            TestModuleDataHandler.getInstance().quizOnDate?.qdata!!.size
                binding.recycler?.layoutManager = LinearLayoutManager(requireActivity())

                // Clearing first keeps options from doubling when initObservers runs again on the
                // same fragment.
                optionsList.clear()
                optionsList.addAll(TestModuleDataHandler
                    .getInstance().quizOnDate?.qdata?.get(questionPosition)!!.opts)
                optionsAdapter = AnswerSelectAdapter(
                   requireContext(),
                    optionsList, selectedOption
                )
                binding.recycler?.adapter = optionsAdapter
                binding.recycler?.setNestedScrollingEnabled(false)
            }

            // Tapping the already selected option clears it, and any other tap selects that one;
            // e.g. with 2 selected, tapping 2 gives -1 and tapping 0 gives 0.
            binding.recycler?.addOnItemTouchListener(
                RecyclerItemTouchListener(
                    requireActivity(),
                    binding.recycler,
                    object : RecyclerItemTouchListener.OnItemClickListener {
                        override fun onItemClick(view: View?, position: Int) {
                            selectedOption = if (selectedOption == position) {
                                -1
                            } else {
                                position
                            }
                            // The != false check is true for is_gk true or missing arguments,
                            // which report by questionPosition; tests mode reports by
                            // questionIndex.
                            if (arguments?.getBoolean("is_gk") != false) {
                                onTestDataChangeListener.onRangeSelected(
                                    questionPosition,
                                    selectedOption
                                )
                            } else {
                                onTestDataChangeListener.onRangeSelected(
                                    questionIndex,
                                    selectedOption
                                )
                            }

                            // The adapter gets the new index and redraws so the highlight matches
                            // the reported selection.
                            optionsAdapter?.let { adapter ->
                                adapter.selectedIndex = selectedOption
                                adapter.notifyDataSetChanged()
                            }
                        }

                        override fun onItemLongClick(view: View?, position: Int) {
                        }
                    })

            )

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onPause() {
        super.onPause()
        if (arguments?.getBoolean("is_gk") == false && answerPending) {
            TestModuleDataHandler.getInstance()
        }
    }

    /**
     * Covers a page that comes back to the foreground while already visible, so a later hide or
     * submit still reports it.
     */
    override fun onResume() {
        super.onResume()
        if (arguments?.getBoolean("is_gk") == false && userVisibleHint) {
            // Mark the visible question as pending
            answerPending = true
        }
    }
}
