/*
 * Shows one question of a finished quiz for review: the question HTML in a web view, the options
 * list marking the user's answer against the correct one, a Correct/Wrong/Skipped status and a
 * solution panel that can be revealed and expanded. The boolean argument "type_gk" picks the data
 * source for the whole page: the dated quiz's qdata list, or the tests list, whose testInfo slots
 * hold question texts, options and a result list. onActivityCreated builds the page from that
 * data. Tapping an option on an unattempted question records the answer through the host's
 * QuizActionListener and reveals the solution through loadSolutionContent. While the fragment is
 * attached, EventBus ChangeLanguage events reload the question text.
 */
package app.mitaza

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.quiz.pager.AnswerReviewAdapter
import org.greenrobot.eventbus.EventBus as EventHub
import app.binding.SolutionQuestionBinding
import org.greenrobot.eventbus.Subscribe as OnEvent
import app.dialogs2.QuizActionListener
import app.dialogs2.RecyclerItemTouchListener
import app.dialogs2.TestModuleDataHandler
import `in`.quaralix.prep.R
import `in`.quaralix.prep.obviren.data.models.eventbus.ChangeLanguage
import `in`.quaralix.prep.obviren.ui.component.zenranix.ZenraNixViewModel
import `in`.quaralix.prep.views.QuaraLixWebView
import java.net.URLDecoder
import java.util.Locale

class QuizSolutionFragment : BaseFragment<SolutionQuestionBinding, ZenraNixViewModel>() {

    /**
     * Returned by shouldUseActivityViewModel, so the view model is requested at activity scope
     * rather than per fragment.
     */
    private val sharedState = true

    private var cardContainer: NestedScrollView? = null
    private var questionIdxTxt: TextView? = null
    lateinit var answerRecyclerView: RecyclerView
    private var cardContainerFrame: LinearLayout? = null
    private var solutionLayer: LinearLayout? = null
    private var explanationLayer: LinearLayout? = null
    private var viewSolutionLayer: LinearLayout? = null
    private var timeLayout: RelativeLayout? = null
    lateinit var infoSolution: ImageView
    private var gkResultLayout: LinearLayout? = null
    private var statusLayout: LinearLayout? = null
    private var gkStatusTxt: TextView? = null
    private var statusTxt: TextView? = null
    private var txtReadMore: TextView? = null
    /**
     * Holds the question web view, loaded with questionHtml in onActivityCreated and
     * changeLanguage; the time spent goes to timeTxt.
     */
    private var txtTime: QuaraLixWebView? = null
    private var totalTxt: TextView? = null
    private var imgReadMore: ImageView? = null
    private var timeTxt: TextView? = null
    lateinit var solutionWebView: QuaraLixWebView
    private var landscapeDivider: View? = null

    /**
     * In gk mode this is the URL-decoded qtext; otherwise it is an entry of testInfo[1] (entry 0
     * at first, the chosen language index after a ChangeLanguage event).
     */
    var questionHtml: String? = null
    /**
     * Null until needed in test mode: loadSolutionContent then fills it from the result list
     * testInfo[6][1]. In gk mode it is decoded from soln up front.
     */
    private var solutionHtml: String? = null
    private var breakType = -1

    var questionAdaptor: AnswerReviewAdapter? = null
    /**
     * Either "unattempted" or the chosen option as a 1-based string, e.g. "3". The option touch
     * listener acts only while it equals "unattempted" (case-insensitive), so a question can be
     * answered once per page.
     */
    var selectedOption: String? = null
    /**
     * When non-empty, prepended to the solution HTML, and its length counts toward the "has a
     * solution" checks.
     */
    private var viewQuestionBreakout = ""

    var uiController: QuizActionListener? = null

    /**
     * Current expanded state of the solution toggle; readMoreCheck makes the stored expanded flag
     * of the test apply only on the first onActivityCreated of this instance, after which this
     * in-memory value wins.
     */
    var readMoreFlag = false
    private var readMoreCheck = false
    /**
     * Index from the "positionAdaptor" argument into qdata (gk) or tests; set in
     * onActivityCreated, so any earlier use sees 0.
     */
    var adaptorId = 0

    /**
     * Filled once from testInfo[2], and only if tests has more than adaptorId entries; otherwise
     * the adapter gets an empty list.
     */
    private var optionsListHolder: ArrayList<ArrayList<String>> = ArrayList()

    override fun shouldUseActivityViewModel(): Boolean = sharedState

    override fun inflateBinding() = SolutionQuestionBinding.inflateSolutionQuestion(layoutInflater)

    override fun getViewModelClass() = ZenraNixViewModel::class.java

    override fun initViews() {
        solutionWebView = binding.webViewSolution
        txtTime = binding.webView
        solutionLayer = binding.expandCollapseLayout
        answerRecyclerView = binding.recyclerView
        questionIdxTxt = binding.questionTextview
        txtReadMore = binding.readmoreLessTextview
        imgReadMore = binding.readmoreLessImageview
        landscapeDivider = binding.lineDivider
        cardContainer = binding.questionLayerScroll
        totalTxt = binding.questionTotalTextview
        cardContainerFrame = binding.solutionCard
        infoSolution = binding.infoImageView
        explanationLayer = binding.solutionLayer
        viewSolutionLayer = binding.viewSolutionLayer
        timeTxt = binding.timeTextView
        statusTxt = binding.statusTextView
        gkStatusTxt = binding.statusGk
        timeLayout = binding.timeLayout
        gkResultLayout = binding.statusLayoutGk
        statusLayout = binding.statusLayout
    }

    override fun initObservers() {}

    override fun initListeners() {}

    /**
     * The cast throws ClassCastException unless the host activity implements QuizActionListener.
     * EventBus register throws if this instance is already registered; the exception is printed
     * and attaching continues.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        uiController = context as QuizActionListener
        try {
            EventHub.getDefault().register(this)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Mirrors the registration in onAttach so ChangeLanguage events stop once the fragment leaves
     * its activity.
     */
    override fun onDetach() {
        super.onDetach()

        try {
            EventHub.getDefault().unregister(this)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    @Suppress("DEPRECATION", "UNCHECKED_CAST")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        adaptorId = requireArguments().getInt("positionAdaptor")

        if (requireArguments().getBoolean("type_gk")) {
            // INVISIBLE keeps the space but hides the status; gk mode shows its result in
            // gkResultLayout instead.
            if (statusLayout != null) statusLayout!!.visibility = View.INVISIBLE

            val pos = TestModuleDataHandler.getInstance().quizOnDate?.qdata?.get(adaptorId)
            // A final answer of -1 means no answer was given. Otherwise the answer becomes a
            // string, e.g. finalAnswer 2 gives "2".
            if (pos != null && pos.getFinalAnswer() == -1) {
                selectedOption = "unattempted"
                // -2 marks the question as skipped
                pos.setSelectedOption(-2)
            } else selectedOption = "" + pos?.finalAnswer

            try {
                // qtext and soln are stored URL-encoded. If decoding qtext throws, solutionHtml is
                // not set either, and the error is only printed.
                questionHtml = URLDecoder.decode(pos?.qtext, "UTF-8")
                solutionHtml = URLDecoder.decode(pos?.soln, "UTF-8")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            try {
                // Test mode always starts from the first entry of testInfo[1], the default
                // language.
                if (cardContainer != null) cardContainer!!.setBackgroundColor(Color.WHITE)
                if ((TestModuleDataHandler.getInstance().tests[adaptorId].testInfo[4] as ArrayList<String>).size > 0) TestModuleDataHandler.getInstance()
                questionHtml = if ((TestModuleDataHandler.getInstance().tests[adaptorId].testInfo[1] as ArrayList<String>).size > 1) (TestModuleDataHandler.getInstance().tests[adaptorId].testInfo[1] as ArrayList<String>)[0] else (TestModuleDataHandler.getInstance().tests[adaptorId].testInfo[1] as ArrayList<String>)[0]
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // The night-mode preference only chooses the card drawable; both web views get a
        // transparent background in either case so the card shows through.
        val sp = activity!!.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
        sp.edit()
        if (!sp.getBoolean("nightmode", false)) {
            if (cardContainerFrame != null) cardContainerFrame!!.setBackgroundResource(R.drawable.shadow_card_white)
            txtTime!!.setBackgroundColor(requireActivity().resources.getColor(R.color.transparent))
            solutionWebView.setBackgroundColor(requireActivity().resources.getColor(R.color.transparent))
        } else {
            if (cardContainerFrame != null) cardContainerFrame!!.setBackgroundResource(R.drawable.shadow_card_black)
            txtTime!!.setBackgroundColor(requireActivity().resources.getColor(R.color.transparent))
            solutionWebView.setBackgroundColor(requireActivity().resources.getColor(R.color.transparent))
        }

        // Returning true consumes the long press, and haptics are turned off, so pressing and
        // holding the question or solution gives no selection or feedback.
        txtTime!!.setOnLongClickListener { true }
        txtTime!!.setHapticFeedbackEnabled(false)

        solutionWebView.setOnLongClickListener { true }
        solutionWebView.setHapticFeedbackEnabled(false)

        // The touch listener is added every time onActivityCreated runs on this recycler view.
        answerRecyclerView.addOnItemTouchListener(
            RecyclerItemTouchListener(requireActivity(), answerRecyclerView,
                object : RecyclerItemTouchListener.OnItemClickListener {
                    override fun onItemClick(view: View?, position: Int) {
                        val answerState =
                            if (selectedOption != null) selectedOption!!.lowercase(Locale.getDefault()) else null

                        // position is 0-based and stored 1-based: tapping the third row records
                        // "3". Once set, selectedOption is no longer "unattempted", so later taps
                        // do nothing.
                        if (answerState == "unattempted") {
                            selectedOption = Integer.toString(position + 1)
                            if (questionAdaptor != null) {
                                questionAdaptor!!.userAnswer = selectedOption!!
                                questionAdaptor!!.notifyDataSetChanged()
                            }

                            // gk mode reports adaptorId to the host; test mode reports the test's
                            // questionIndex. Test mode reveals the solution only when the breakout
                            // plus testInfo[6][1] have some text.
                            if (arguments!!.getBoolean("type_gk")) {
                                uiController?.onRangeSelected(adaptorId, position + 1)
                                loadSolutionContent(true)
                            } else {
                                uiController?.onRangeSelected(
                                    TestModuleDataHandler.getInstance().tests[adaptorId].questionIndex,
                                    position + 1
                                )
                                if (viewQuestionBreakout.length + (TestModuleDataHandler.getInstance().tests[adaptorId].testInfo[6] as ArrayList<String>)[1].length != 0)
                                    loadSolutionContent(true)
                            }

                            // Answering reveals the solution, so the separate "view solution"
                            // button is hidden.
                            if (viewSolutionLayer != null) viewSolutionLayer!!.visibility =
                                View.GONE
                        }
                    }

                    override fun onItemLongClick(view: View?, position: Int) {}
                })
        )

        try {
            if (requireArguments().getBoolean("type_gk")) {
                // Shows e.g. "Q. 5 / 20" for adaptorId 4 in a quiz of 20 questions.
                if (questionIdxTxt != null) questionIdxTxt!!.setText("Q. " + (adaptorId + 1).toString())
                if (totalTxt != null)
                    totalTxt!!.setText(
                        " / " + TestModuleDataHandler.getInstance().quizOnDate?.qdata!!.size.toString()
                    )
            } else {
                breakType = TestModuleDataHandler.getInstance().tests[adaptorId].questionIndex

                // In test mode nothing sets selectedOption earlier, so it falls back to the stored
                // answer, lowercased to match the "unattempted" comparisons.
                if (selectedOption == null)
                    selectedOption = TestModuleDataHandler.getInstance().tests[adaptorId].answer.lowercase(Locale.getDefault())

                if (!readMoreCheck) {
                    if (TestModuleDataHandler.getInstance().tests[adaptorId].expanded) {
                        readMoreFlag = true
                        txtReadMore!!.text = resources.getString(R.string.str_read_less)
                        imgReadMore!!.rotation = 180f
                    } else {
                        readMoreFlag = false
                    }
                    readMoreCheck = true
                } else {
                    if (readMoreFlag) {
                        txtReadMore!!.text = resources.getString(R.string.str_read_less)
                        imgReadMore!!.rotation = 180f
                    }
                }
            }

            // The asset base URL lets relative references in the HTML load from the app's assets.
            // If questionHtml is null, the NullPointerException is caught by the empty catch at
            // the end, and the rest of the page setup is skipped.
            txtTime!!.loadDataWithBaseURL("file:///android_asset/", questionHtml!!, "text/html", "UTF-8", null)
            // The solution starts collapsed with its divider hidden until the user reveals it.
            solutionLayer!!.visibility = View.GONE
            landscapeDivider!!.visibility = View.INVISIBLE

            // Unanswered gk questions get the "view solution" button; answered ones load the
            // solution at once, without scrolling.
            if (requireArguments().getBoolean("type_gk")) {
                if (selectedOption == "unattempted") {
                    if (viewSolutionLayer != null) viewSolutionLayer!!.visibility = View.VISIBLE
                } else {
                    loadSolutionContent(false)
                }
                if (timeLayout != null) timeLayout!!.visibility = View.INVISIBLE
                infoSolution.visibility = View.INVISIBLE
                if (gkResultLayout != null) gkResultLayout!!.visibility = View.VISIBLE

                val qd = TestModuleDataHandler.getInstance().quizOnDate?.qdata?.get(adaptorId)
                // A selected option of -2 reads as Skipped; otherwise the final answer is compared
                // with copt.
                if (qd != null && qd.getSelectedOption() == -2) {
                    if (gkStatusTxt != null) gkStatusTxt!!.text = "Skipped"
                } else {
                    if (qd?.getFinalAnswer() == qd?.getCopt()) {
                        if (gkStatusTxt != null) gkStatusTxt!!.text = "Correct"
                    } else {
                        if (gkStatusTxt != null) gkStatusTxt!!.text = "Wrong"
                    }
                }
            } else {
                if (selectedOption == "unattempted") {
                    // The solution counts as present when the breakout and testInfo[6][1] together
                    // have any length. E.g. both empty gives length 0, and both solution layers
                    // are removed.
                    if ((viewQuestionBreakout.length + (TestModuleDataHandler.getInstance().tests[adaptorId].testInfo[6] as ArrayList<String>)[1].length) == 0) {
                        explanationLayer!!.visibility = View.GONE
                        viewSolutionLayer!!.visibility = View.GONE
                    } else {
                        viewSolutionLayer!!.visibility = View.VISIBLE
                    }
                } else {
                    if ((viewQuestionBreakout.length + (TestModuleDataHandler.getInstance().tests[adaptorId].testInfo[6] as ArrayList<String>)[1].length) == 0) {
                        explanationLayer!!.visibility = View.GONE
                        viewSolutionLayer!!.visibility = View.GONE
                    } else {
                        loadSolutionContent(false)
                    }

                    // Result list slots used here: [0] is the correct answer (also given to the
                    // adapter as such), [2] the user's answer and [3] the time. Equal values give
                    // Correct; [2] equal to "unattempted", ignoring case, gives Skipped; anything
                    // else is Wrong.
                    if ((TestModuleDataHandler.getInstance().tests[adaptorId].testInfo[6] as ArrayList<String>)[2]
                            == (TestModuleDataHandler.getInstance().tests[adaptorId].testInfo[6] as ArrayList<String>)[0]
                    ) {
                        statusTxt!!.text = "Correct"
                    } else {
                        statusTxt!!.text =
                            if ((TestModuleDataHandler.getInstance().tests[adaptorId].testInfo[6] as ArrayList<String>)[2]
                                    .lowercase(Locale.getDefault()) == "unattempted"
                            ) "Skipped" else "Wrong"
                    }
                }

                if ((TestModuleDataHandler.getInstance().tests[adaptorId].testInfo[6] as ArrayList<String>)[2]
                        == (TestModuleDataHandler.getInstance().tests[adaptorId].testInfo[6] as ArrayList<String>)[0]
                ) {
                    statusTxt!!.text = "Correct"
                } else {
                    statusTxt!!.text =
                        if ((TestModuleDataHandler.getInstance().tests[adaptorId].testInfo[6] as ArrayList<String>)[2]
                                .lowercase(Locale.getDefault()) == "unattempted"
                        ) "Skipped" else "Wrong"
                }

                // Test mode numbers by the test's questionIndex rather than by adaptorId.
                questionIdxTxt!!.text =
                    "Q. " + (TestModuleDataHandler.getInstance().tests[adaptorId].questionIndex + 1).toString()
                totalTxt!!.text = " / " + TestModuleDataHandler.getInstance().tests.size.toString()

                // The stored time is shown as is, except "0", which becomes "0 s".
                var msg = (TestModuleDataHandler.getInstance().tests[adaptorId].testInfo[6] as ArrayList<String>)[3]
                if (msg == "0") msg = "0 s"
                timeTxt!!.text = msg
            }

            // Toggles between GONE and VISIBLE. In gk mode statusLayout starts INVISIBLE, which is
            // not GONE, so the first tap makes it GONE.
            infoSolution.setOnClickListener {
                if (statusLayout != null) {
                    if (statusLayout!!.visibility == View.GONE) {
                        statusLayout!!.visibility = View.VISIBLE
                        infoSolution.setImageResource(R.drawable.ic_info_close)
                    } else {
                        statusLayout!!.visibility = View.GONE
                        infoSolution.setImageResource(R.drawable.ic_info_open)
                    }
                }
            }

            // Reveals the solution with a scroll to it and reports -1 to the host in place of an
            // option number. In gk mode the call is skipped if adaptorId is -1.
            viewSolutionLayer!!.setOnClickListener {
                loadSolutionContent(true)
                if (arguments!!.getBoolean("type_gk")) {
                    if (adaptorId != -1) uiController!!.onRangeSelected(adaptorId, -1)
                } else {
                    uiController!!.onRangeSelected(
                        TestModuleDataHandler.getInstance().tests[adaptorId].questionIndex, -1
                    )
                }
                viewSolutionLayer!!.visibility = View.GONE
                solutionLayer!!.visibility = View.VISIBLE
                landscapeDivider!!.visibility = View.VISIBLE
                infoSolution.visibility = View.VISIBLE
            }

            answerRecyclerView.layoutManager = LinearLayoutManager(activity)

            // gk options come from opts with copt as the correct answer. Test options come from
            // optionsListHolder with the lowercased testInfo[6][0]. selectedOption is non-null
            // here in both modes.
            if (requireArguments().getBoolean("type_gk")) {
                questionAdaptor = AnswerReviewAdapter(
                    requireContext(),
                    TestModuleDataHandler.getInstance().quizOnDate?.qdata?.get(adaptorId)!!.opts,
                    selectedOption!!,
                    "" + TestModuleDataHandler.getInstance().quizOnDate?.qdata?.get(adaptorId)!!.copt
                )
            } else {
                if (optionsListHolder.isEmpty()) {
                    if (TestModuleDataHandler.getInstance().tests.size > adaptorId)
                        optionsListHolder = TestModuleDataHandler.getInstance().tests[adaptorId].testInfo[2] as ArrayList<ArrayList<String>>
                }
                questionAdaptor = AnswerReviewAdapter(
                    requireContext(),
                    optionsListHolder, 0,
                    selectedOption!!,
                    (TestModuleDataHandler.getInstance().tests[adaptorId].testInfo[6] as ArrayList<String>)[0].lowercase(Locale.getDefault())
                )
            }
            answerRecyclerView.adapter = questionAdaptor
            // Scrolling is left to the enclosing NestedScrollView so the options scroll with the
            // question card.
            answerRecyclerView.isNestedScrollingEnabled = false

            // Flips readMoreFlag, swaps the label and turns the arrow between 0 and 180 degrees,
            // then reports the index to the host so the state can be kept outside this fragment.
            solutionLayer!!.setOnClickListener {
                if (readMoreFlag) {
                    readMoreFlag = false
                    txtReadMore!!.text = resources.getString(R.string.str_read_more)
                    imgReadMore!!.rotation = 0f
                } else {
                    readMoreFlag = true
                    txtReadMore!!.text = resources.getString(R.string.str_read_less)
                    imgReadMore!!.rotation = 180f
                }
                if (arguments!!.getBoolean("type_gk")) {
                    if (adaptorId != -1)
                        uiController!!.onReadMoreStateChanged(adaptorId)
                } else {
                    uiController!!.onReadMoreStateChanged(
                        TestModuleDataHandler.getInstance().tests[adaptorId].questionIndex
                    )
                }
            }
            // Posted so the scroll to the top runs after layout, once the web views have their
            // size.
            cardContainer!!.post { cardContainer?.scrollTo(0, 0) }
        } catch (se: Exception) {
        }
    }

    @Suppress("UNCHECKED_CAST")
    @OnEvent
    fun changeLanguage(onChange: ChangeLanguage) {
        // Ignored when the fragment is not attached to an activity. It only acts when testInfo[1]
        // has more than one language entry; an index outside that list throws, and the empty catch
        // drops the event.
        if (isAdded) {
            val langIdx = onChange.changeLanguage
            try {
                if ((TestModuleDataHandler.getInstance().tests[adaptorId].testInfo[1] as ArrayList<String>).size > 1) {
                    if ((TestModuleDataHandler.getInstance().tests[adaptorId].testInfo[4] as ArrayList<String>).size > 0) TestModuleDataHandler.getInstance()
                    questionHtml = if ((TestModuleDataHandler.getInstance().tests[adaptorId].testInfo[1] as ArrayList<String>).size > 1)
                        (TestModuleDataHandler.getInstance().tests[adaptorId].testInfo[1] as ArrayList<String>)[langIdx]
                    else
                        (TestModuleDataHandler.getInstance().tests[adaptorId].testInfo[1] as ArrayList<String>)[0]
                    // Reloading the question also collapses the solution and hides the divider, as
                    // on first display.
                    txtTime!!.loadDataWithBaseURL("file:///android_asset/", questionHtml!!, "text/html", "UTF-8", null)
                    solutionLayer!!.visibility = View.GONE
                    landscapeDivider!!.visibility = View.INVISIBLE
                    txtTime!!.setWebChromeClient(ProgressWebChromeClient(this, langIdx))
                }
            } catch (se: Exception) {
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun loadSolutionContent(flag: Boolean) {
        explanationLayer!!.visibility = View.VISIBLE
        // The scrolling WebViewClient is installed only on this lazy path. In gk mode solutionHtml
        // is already decoded, so no client is set and flag has no effect. solutionHtml must be
        // non-null after this block, or the load below throws to the caller.
        if (solutionHtml == null) {
            try {
                solutionWebView.webViewClient = object : WebViewClient() {
                    override fun onPageFinished(view: WebView?, url: String?) {
                        super.onPageFinished(view, url)
                        if (flag) {
                            cardContainer?.post { cardContainer?.fullScroll(View.FOCUS_DOWN) }
                        }
                    }
                }
                solutionHtml = (TestModuleDataHandler.getInstance().tests[adaptorId].testInfo[6] as ArrayList<String>)[1]
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // With a breakout, the text is breakout + newline + solution.
        solutionWebView.loadDataWithBaseURL(
            "file:///android_asset/",
            if (viewQuestionBreakout.isNotEmpty()) viewQuestionBreakout + "\n" + solutionHtml!! else solutionHtml!!,
            "text/html", "UTF-8", null
        )
    }

    companion object {
        /** Read by the long-click consumers of the quiz pages (app.mitaza.LongClickHandler). */
        const val DEFAULT_INDEX = 0
    }
}
