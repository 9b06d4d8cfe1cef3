package app.solution

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.AnswerAdapter
import app.binding.SolutionQuestionBinding
import app.dialogs.AppConstants
import app.listeners.AnswerListener
import extensions.observe
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.testsection.TestModuleViewModel
import `in`.quaralix.prep.utils.QuestionActionListener
import java.net.URLDecoder

/**
 * One page of the solution pager: a question of a solved test (its passage, options marked right
 * and wrong, the solution and the time taken), or of a daily quiz. The host activity is told of
 * answers and expand changes through [QuestionActionListener].
 */
class SolutionFragment : SolutionBaseFragment<SolutionQuestionBinding, TestModuleViewModel>(), AnswerListener {
    companion object {
        // Read (and dropped) by the listeners that reach this page.
        const val DEFAULT_POSITION = 0
        private const val ARG_POSITION = "position"
        private const val ARG_TOTAL = "total"

        @JvmStatic
        fun newInstance(position: Int, total: Int, isTestMode: Boolean): SolutionFragment {
            val fragment = SolutionFragment()
            fragment.arguments = Bundle().apply {
                putInt(ARG_POSITION, position)
                putInt(ARG_TOTAL, total)
                putBoolean(AppConstants.isTestKey, isTestMode)
            }
            return fragment
        }
    }

    /** This page's place in LargeDataHandler's question list (or in the quiz's questions). */
    @JvmField var questionPosition = 0
    /** The question's own index, as the host and the reload events know it. */
    @JvmField var questionIndex = 0
    @JvmField var isExpanded = false
    /** With a passage: the passage and the question together; without: the question. */
    @JvmField var questionHtml: String? = null
    /** With a passage: the question alone (the collapsed view); null without a passage. */
    @JvmField var passageHtml: String? = null
    @JvmField var answerOptions: ArrayList<ArrayList<String>>? = null
    @JvmField var optionsAdapter: AnswerAdapter? = null
    @JvmField var selectedAnswer: String? = null
    @JvmField var callback: QuestionActionListener? = null

    override val isActivityScope: Boolean
        get() = true

    override fun inflateBinding(): SolutionQuestionBinding = SolutionQuestionBinding.inflateSolutionQuestion(layoutInflater)

    override fun getViewModelClass(): Class<TestModuleViewModel> = TestModuleViewModel::class.java

    override fun onAttach(context: Context) {
        super.onAttach(context)
        callback = context as? QuestionActionListener
    }

    private fun isTestMode() = requireArguments().getBoolean(AppConstants.isTestKey)

    override fun initViews() {
        questionPosition = requireArguments().getInt(ARG_POSITION)
        binding.webView.setOnLongClickListener(EmptyLongClickListener.instance)
        binding.webViewSolution.setOnLongClickListener(EmptyLongClickListener.instance)
        binding.expandCollapseLayout.setOnClickListener(app.alvenix.ClickHandler(this, 6))
        binding.infoImageView.setOnClickListener(app.category.ScreenClickListener(this, 7))
        binding.errorImageView.setOnClickListener(app.clicks2.ScreenClickListener(this, 11))
        binding.viewSolutionLayer.setOnClickListener(app.dialogs2.ClickDispatcher(this, 11))
    }

    /** Language changes and, when the host asks for it, reload events. */
    override fun initListeners() {
        observe(this, viewModel.questionNumber, LanguageChangeHandler(this))
        if (LargeDataHandler.getInstance()!!.shouldObserve()) {
            observe(this, viewModel.reloadInstance, DataReloadHandler(this))
        }
    }

    /** Fills the page from the question's data. */
    @Suppress("UNCHECKED_CAST")
    override fun initObservers() {
        val total = requireArguments().getInt(ARG_TOTAL)
        binding.questionTextview.text = "Q. " + (questionPosition + 1)
        binding.questionTotalTextview.text = " / $total"
        if (!isTestMode()) {
            showQuizQuestion()
            return
        }
        val handler = LargeDataHandler.getInstance()!!
        val model = handler.currentQuestionInfo!![questionPosition]
        questionIndex = model.questionIndex
        isExpanded = model.expanded
        val testInfo = model.testInfo
        val language = handler.languageType
        val texts = testInfo[1] as ArrayList<String>
        val text = texts[if (texts.size > language) language else 0]
        // A question with a passage (a pane) shows the question alone until expanded.
        val paneKeys = testInfo[4] as ArrayList<String>
        val pane = if (paneKeys.isNotEmpty()) handler.testManipulation?.response?.panes?.get(paneKeys[0]) else null
        if (pane != null && pane.isNotEmpty()) {
            passageHtml = text
            questionHtml = "" + pane[if (pane.size > language && pane[language].isNotEmpty()) language else 0] + "\n" + text
            binding.expandCollapseLayout.visibility = View.VISIBLE
        } else {
            passageHtml = null
            questionHtml = text
            binding.expandCollapseLayout.visibility = View.GONE
        }
        if (isExpanded) {
            binding.readmoreLessTextview.text = resources.getString(R.string.str_read_less)
            binding.readmoreLessImageview.rotation = 180f
        }
        val shown = if (passageHtml != null && !isExpanded) passageHtml!! else questionHtml!!
        binding.webView.loadDataWithBaseURL("file:///android_asset/", shown, "text/html", "UTF-8", null)
        binding.webView.webChromeClient = SolutionWebChromeClient(this, language)

        // testInfo[6]: the correct answer, the solution, the user's answer, the time taken.
        val result = if (testInfo.size > 6) testInfo[6] as ArrayList<Any?> else null
        val correct = result?.getOrNull(0)?.toString()
        val userAnswer = result?.getOrNull(2)?.toString()?.takeIf { it.isNotEmpty() } ?: AppConstants.unattemptedStatus
        answerOptions = testInfo[2] as? ArrayList<ArrayList<String>>
        // In re-attempt mode the answers stay hidden until the solution is asked for.
        val reattempt = handler.reAttampt1
        optionsAdapter = AnswerAdapter(answerOptions, language, if (reattempt) AppConstants.unattemptedStatus else userAnswer,
            correct, !reattempt, false, 0, this, false, requireContext())
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = optionsAdapter
        loadSolutionHtml(false)
        binding.timeTextView.text = result?.getOrNull(3)?.toString() ?: ""
        binding.statusTextView.text = when (userAnswer) {
            AppConstants.unattemptedStatus -> "Skipped"
            correct -> "Correct"
            else -> "Wrong"
        }
        binding.solutionLayer.visibility = if (reattempt) View.GONE else View.VISIBLE
        binding.viewSolutionLayer.visibility = if (reattempt) View.VISIBLE else View.GONE
    }

    /** A daily quiz question: its text, options, the answer given and the solution (URL-encoded). */
    private fun showQuizQuestion() {
        val question = LargeDataHandler.getInstance()?.quizOnDateModel?.qdata?.getOrNull(questionPosition) ?: return
        questionIndex = questionPosition
        questionHtml = URLDecoder.decode(question.qtext ?: "", "UTF-8")
        binding.expandCollapseLayout.visibility = View.GONE
        binding.infoImageView.visibility = View.INVISIBLE
        binding.webView.loadDataWithBaseURL("file:///android_asset/", questionHtml!!, "text/html", "UTF-8", null)
        val answered = question.finalAnswer != -1
        val options = ArrayList((question.opts ?: emptyList()).map { arrayListOf(URLDecoder.decode(it, "UTF-8")) })
        answerOptions = options
        optionsAdapter = AnswerAdapter(options, 0, if (answered) "" + question.finalAnswer else AppConstants.unattemptedStatus,
            "" + question.copt, true, false, 0, this, false, requireContext())
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = optionsAdapter
        loadSolutionHtml(false)
        binding.statusGk.text = if (!answered) "Skipped" else if (question.finalAnswer == question.copt) "Correct" else "Wrong"
        binding.statusLayoutGk.visibility = View.VISIBLE
        binding.timeLayout.visibility = View.INVISIBLE
    }

    /**
     * Shows the solution: a test question's (testInfo[6][1]) or a quiz question's (URL-encoded);
     * with [scroll], the page then scrolls down to it.
     */
    @Suppress("UNCHECKED_CAST")
    fun loadSolutionHtml(scroll: Boolean) {
        val html = if (isTestMode()) {
            val testInfo = LargeDataHandler.getInstance()!!.currentQuestionInfo!![questionPosition].testInfo
            if (testInfo.size > 6) (testInfo[6] as ArrayList<Any?>).getOrNull(1)?.toString() else null
        } else {
            LargeDataHandler.getInstance()?.quizOnDateModel?.qdata?.getOrNull(questionPosition)?.soln?.let { URLDecoder.decode(it, "UTF-8") }
        }
        if (html != null) {
            binding.webViewSolution.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "UTF-8", null)
        }
        if (scroll) binding.questionLayerScroll.post(ScrollToBottomRunnable(this))
    }

    /** A typed answer goes to the host with this question's index. */
    override fun onAnswerSubmitted(answer: String) {
        selectedAnswer = answer
        callback?.onAnswerSubmitted(questionIndex, answer)
    }
}
