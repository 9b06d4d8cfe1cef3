/*
 * Shows one question of either a test or a dated quiz: the HTML text goes in a WebView and the
 * answer choices go in a RecyclerView. All data comes from the shared LargeDataHandler instance.
 * Test mode reads currentQuestionInfo at the "position" argument, and quiz mode reads
 * quizOnDateModel.qdata. initObservers fills questionHtml, fullHtml, the expanded and favorite
 * state and the adapter, then detailsLoad picks which HTML to load; handleLanguageChange rebuilds
 * both strings for another language. Selections, typed answers, views and leaves go to the host's
 * AnswerRecorder, set in onAttach, and MarkSave events from AppContainer.events update the star
 * and can clear the selection.
 */
package app.coroutines

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import listeners.AnswerListener
import app.answers.AnswerRecorder
import app.binding.ContentScrollBinding
import app.clicks.ViewClickHandler
import app.clicks2.ClickHandler
import app.jalrinia.AppContainer
import androidx.core.content.ContextCompat as AndroidCompat
import app.dialogs.AppConstants
import app.dialogs.RecyclerTouchListener
import app.dialogs.RecyclerTouchListener.RecyclerClickListener
import app.mitaza.LongClickHandler
import extensions.observe
import app.quiz.ui.AnswerAdapter
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.home.EditextAnswerModel
import `in`.quaralix.prep.data.dto.test.MarkSave
import `in`.quaralix.prep.data.dto.test.ReloadOldInstance
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.testsection.TestModuleViewModel
import `in`.quaralix.prep.views.QuaraLixWebView
import java.net.URLDecoder
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch

/**
 * The test-mode AnswerAdapter receives this fragment as its last argument, and onAnswerChanged
 * forwards answers for the current question to the recorder.
 */
class TestQuestionFragment : TestQuestionBaseFragment<ContentScrollBinding, TestModuleViewModel>(),
    AnswerListener {

    /**
     * Index into currentQuestionInfo (test) or qdata (quiz), read again from the "position"
     * argument on every initObservers run.
     */
    @JvmField var questionPosition = 0
    /**
     * In test mode this is the question's questionIndex, which can differ from questionPosition;
     * in quiz mode it equals questionPosition. It is the key used when recording selections and
     * when matching MarkSave events, and stays -1 until initObservers sets it.
     */
    private var currentIndex = -1
    /**
     * Lets the expanded flag be copied from the shared question info only on the first
     * initObservers run; later runs keep this fragment's own value.
     */
    private var initialized = false
    /**
     * -1 means no option is selected; tapping the selected row again sets it back to -1.
     */
    private var selectedOption = -1
    /**
     * True shows fullHtml (passage plus question); false shows only questionHtml when a separate
     * question text exists.
     */
    @JvmField var expanded = false
    private var favorite = false
    /**
     * favorite and selectedOption are copied from shared data once; after that the local values
     * win over later initObservers runs.
     */
    private var favoriteLoaded = false
    /**
     * Passage and question joined, or just the question when there is no passage; decoded HTML.
     */
    @JvmField var fullHtml: String? = null
    /**
     * Question text alone, set only when the question has a passage; null or empty hides the
     * header.
     */
    @JvmField var questionHtml: String? = null
    /**
     * Test-mode options cast from testInfo[2]; while this list is empty, initObservers builds a
     * new adapter.
     */
    private var options: ArrayList<ArrayList<String>> = ArrayList()
    private var quizOptions: ArrayList<String> = ArrayList()
    private var adapter: AnswerAdapter? = null
    /**
     * Kept so a repeated initObservers run can remove the previous touch listener before adding a
     * new one, so one tap is not handled twice.
     */
    private var itemTouchListener: RecyclerView.OnItemTouchListener? = null
    @JvmField var listener: AnswerRecorder? = null
    /**
     * Backs isActivityScope; nothing in this class changes it, so that property reads true.
     */
    private var consumesBack = true

    override fun getViewModelClass() = TestModuleViewModel::class.java

    override val isActivityScope get() = consumesBack

    /**
     * Builds the binding by hand. It inflates the layout with no parent and looks up each required
     * child by id in turn. missingId holds the id being looked up, so when a lookup returns null
     * the run block exits and the exception names that id. For example, if marker_imageview is
     * absent, missingId is R.id.marker_imageview at return@run.
     */
    override fun inflateBinding(): ContentScrollBinding {
        val view = layoutInflater.inflate(R.layout.fragment_test_question, null, false)
        var missingId = R.id.expand_collapse_layout
        run {
            val header = ViewBindings.findChildViewById<LinearLayout>(view, R.id.expand_collapse_layout)
                ?: return@run
            missingId = R.id.line_divider
            val divider = ViewBindings.findChildViewById<View>(view, R.id.line_divider) ?: return@run
            missingId = R.id.marker_imageview
            val indicator = ViewBindings.findChildViewById<ImageView>(view, R.id.marker_imageview)
                ?: return@run
            missingId = R.id.question_card
            val card = ViewBindings.findChildViewById<LinearLayout>(view, R.id.question_card) ?: return@run
            missingId = R.id.question_layer
            val layer = ViewBindings.findChildViewById<LinearLayout>(view, R.id.question_layer) ?: return@run
            // The root itself is cast to NestedScrollView and passed twice, as the binding root
            // and as its scroll view; a root of another type throws ClassCastException.
            val scrollView = view as NestedScrollView
            missingId = R.id.question_textview
            val titleText = ViewBindings.findChildViewById<TextView>(view, R.id.question_textview)
                ?: return@run
            missingId = R.id.question_total_textview
            val subtitleText = ViewBindings.findChildViewById<TextView>(view, R.id.question_total_textview)
                ?: return@run
            missingId = R.id.readmore_less_imageview
            val arrowIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.readmore_less_imageview)
                ?: return@run
            missingId = R.id.readmore_less_textview
            val footerText = ViewBindings.findChildViewById<TextView>(view, R.id.readmore_less_textview)
                ?: return@run
            missingId = R.id.recycler_view
            val itemList = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recycler_view)
                ?: return@run
            missingId = R.id.webView
            val webView = ViewBindings.findChildViewById<QuaraLixWebView>(view, R.id.webView)
                ?: return@run
            // Argument order must match the ContentScrollBinding constructor; reordering would
            // silently bind the wrong views.
            return ContentScrollBinding(
                scrollView, header, divider,
                indicator,
                card,
                layer,
                scrollView,
                titleText,
                subtitleText,
                arrowIcon,
                footerText,
                itemList,
                webView
            )
        }
        // Reached only when one of the lookups above returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initViews() {}

    @SuppressLint("SetTextI18n")
    override fun initObservers() {
        // Throws if the fragment has no arguments; a bundle without "position" yields 0.
        questionPosition = arguments?.getInt("position")!!
        binding.webView.apply {
            // Long presses on the question go to LongClickHandler.TEST_QUESTION, with haptic
            // feedback turned off.
            setOnLongClickListener(LongClickHandler.TEST_QUESTION)
            isHapticFeedbackEnabled = false
        }

        // Reads the night-mode flag from the "LoginPref" preferences; activity!! throws if the
        // fragment is detached.
        val prefs = activity!!.getSharedPreferences(
            "LoginPref",
            Context.MODE_PRIVATE
        )
        prefs.edit()
        val isNightMode = prefs.getBoolean("nightmode", false)

        // Only the footer background differs by mode; the WebView is transparent in both, so the
        // card background shows behind the HTML.
        if (isNightMode) {
            binding.footerContainer.setBackgroundResource(R.drawable.shadow_card_black)
            binding.webView.setBackgroundColor(requireContext().resources.getColor(R.color.transparent))
        } else {
            binding.footerContainer.setBackgroundResource(R.drawable.shadow_card_white)
            binding.webView.setBackgroundColor(requireContext().resources.getColor(R.color.transparent))
        }

        // Everything for either mode sits in one try, so a failed cast, null !! or bad index stops
        // the rest of that mode's setup with only a stack trace; the touch listener below is still
        // attached.
        val testMode = isTestMode()
        try {
            if (testMode) {
                // A speed test hides the star but keeps its space (INVISIBLE rather than GONE).
                val speedTest = arguments?.getBoolean(AppConstants.isSpeedTestKey)!!

                if (speedTest) {
                    binding.logo.visibility = View.INVISIBLE
                } else {
                    binding.logo.visibility = View.VISIBLE
                }

                // Shows the 1-based questionIndex over the list size, e.g. questionIndex 4 in 20
                // questions gives "Q. 5" and " / 20".
                binding.titleText.text = "Q. " + LargeDataHandler.instance?.currentQuestionInfo?.get(questionPosition)?.questionIndex?.plus(1)
                binding.subtitleText.text = " / " + LargeDataHandler.instance?.currentQuestionInfo?.size

                // testInfo[4] holds the keys of the passage shown above the question
                if ((LargeDataHandler.instance?.currentQuestionInfo?.get(questionPosition)?.testInfo?.get(4) as ArrayList<String?>).size > 0
                    && LargeDataHandler.instance?.testManipulation?.response?.panes != null
                    && LargeDataHandler.instance?.testManipulation?.response?.panes?.get(
                        (LargeDataHandler.instance?.currentQuestionInfo!![questionPosition]?.testInfo?.get(4) as ArrayList<String?>)[0]
                    ) != null
                ) {

                    // Passage path: the check above needs a non-empty key list, a panes map, and a
                    // pane for the first key.
                    val lanelements: ArrayList<String?> =
                        LargeDataHandler.instance!!.currentQuestionInfo!![questionPosition]!!.testInfo[4] as ArrayList<String?>

                    // Uses the entry at languageType when testInfo[1] holds more than one
                    // language, else entry 0, then URL-decodes it as UTF-8. For example, with two
                    // entries and languageType 1, entry 1 is shown.
                    questionHtml = URLDecoder.decode(
                        if ((LargeDataHandler.instance!!.currentQuestionInfo!![questionPosition]!!.testInfo[1] as ArrayList<String?>).size > 1)
                            (LargeDataHandler.instance!!.currentQuestionInfo!![questionPosition]!!.testInfo[1] as ArrayList<String?>)[LargeDataHandler.instance!!.languageType]
                        else
                            (LargeDataHandler.instance!!.currentQuestionInfo!![questionPosition]!!.testInfo[1] as ArrayList<String?>)[0], "UTF-8"
                    )

                    // Puts the passage and then the question on separate lines; trimIndent removes
                    // the shared 16-space indent and the blank first and last lines. The passage
                    // uses languageType only if the pane has more than one entry and that entry is
                    // non-empty, else entry 0; a pane like ["<p>A</p>", ""] with languageType 1
                    // falls back to entry 0.
                    fullHtml = ("\n" +
                            "                " +
                            URLDecoder.decode(
                                LargeDataHandler.instance!!.testManipulation!!.response.panes[lanelements[0]]!![
                                    if (LargeDataHandler.instance!!.testManipulation!!.response.panes[lanelements[0]]!!.size > 1
                                        && LargeDataHandler.instance!!.testManipulation!!.response.panes[lanelements[0]]!![LargeDataHandler.instance!!.languageType].isNotEmpty()
                                    ) LargeDataHandler.instance!!.languageType else 0
                                ], "UTF-8"
                            ) + "\n" +
                            "                " +
                            questionHtml + "\n" +
                            "                ").trimIndent()
                } else {
                    // Here 1 means question
                    fullHtml = URLDecoder.decode(
                        if ((LargeDataHandler.instance!!.currentQuestionInfo!![questionPosition]!!.testInfo[1] as ArrayList<String?>).size > 1)
                            (LargeDataHandler.instance!!.currentQuestionInfo!![questionPosition]!!.testInfo[1] as ArrayList<String?>)[LargeDataHandler.instance!!.languageType]
                        else
                            (LargeDataHandler.instance!!.currentQuestionInfo!![questionPosition]!!.testInfo[1] as ArrayList<String?>)[0], "UTF-8"
                    )
                }

                // Shown code reads questionIndex here with !!, so a missing question throws into
                // the outer catch.
                currentIndex = LargeDataHandler.instance?.currentQuestionInfo?.get(questionPosition)!!.questionIndex

                // On the first run the expanded state comes from the shared question info. On
                // later runs the footer text and arrow are set again from the local flag so they
                // match it.
                if (!initialized) {
                    if (LargeDataHandler.instance?.currentQuestionInfo!![questionPosition]?.expanded == true) {
                        expanded = true
                        binding.footerText.text = resources.getString(R.string.str_read_less)
                        binding.arrowIcon.rotation = 180.0f
                    } else {
                        expanded = false
                    }
                    initialized = true
                } else {
                    if (expanded) {
                        binding.footerText.text =
                            resources.getString(R.string.str_read_less)
                        binding.arrowIcon.rotation = 180.0f
                    }
                }

                // Copied once so that a reload through dataHandling does not overwrite the star or
                // the choice made on this page.
                if (!favoriteLoaded) {
                    favoriteLoaded = true
                    favorite = LargeDataHandler.instance?.currentQuestionInfo!![questionPosition]?.isFavorite!!
                    selectedOption = LargeDataHandler.instance?.currentQuestionInfo!![questionPosition]?.selectionOption!!
                }

                // Must follow the expanded setup above, because detailsLoad reads expanded to pick
                // the HTML.
                detailsLoad()

                // Header taps go to ClickHandler with code 14.
                binding.headerContainer.setOnClickListener(ClickHandler(this@TestQuestionFragment, 14))

                // An empty options list marks the first build; if testInfo[2] itself is empty, the
                // adapter is rebuilt on every run.
                if (options.size == 0) {
                    options = LargeDataHandler.instance!!.currentQuestionInfo!![questionPosition]!!.testInfo[2] as ArrayList<ArrayList<String>>

                    binding.itemList.layoutManager = LinearLayoutManager(activity)
                    // The first attempt passes the question's editAnswer; if it throws, the
                    // adapter is built again with an empty string in its place.
                    try {
                        adapter = AnswerAdapter(
                            options, selectedOption,
                            LargeDataHandler.instance?.languageType!!,
                            currentIndex,
                            LargeDataHandler.instance?.currentQuestionInfo?.get(
                                questionPosition
                            )!!.editAnswer, this@TestQuestionFragment
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                        adapter = AnswerAdapter(
                            options, selectedOption,
                            LargeDataHandler.instance?.languageType!!,
                            currentIndex,
                            "", this@TestQuestionFragment
                        )
                    }

                    binding.itemList.adapter = adapter
                    // Nested scrolling is off so the list moves with the outer NestedScrollView
                    // instead of scrolling on its own.
                    binding.itemList.isNestedScrollingEnabled = false
                }

                // A favorite gets the filled star tinted filter_yellow; otherwise the outline star
                // is tinted black_80, matching setFavoriteState.
                if (favorite) {
                    binding.logo.setColorFilter(
                        AndroidCompat.getColor(
                            requireContext(),
                            R.color.filter_yellow
                        )
                    )
                    binding.logo.setImageResource(R.drawable.ic_star)

                } else {
                    binding.logo.setImageResource(R.drawable.ic_star_uncheck)
                    binding.logo.setColorFilter(
                        AndroidCompat.getColor(
                            requireContext(),
                            R.color.black_80
                        )
                    )
                }

                // Star taps go to ViewClickHandler with code 12.
                binding.logo.setOnClickListener(ViewClickHandler(this, 12))
            }

            else {
                binding.logo.visibility = View.GONE
                // Quiz questions have no separate index, so the list position is used as the
                // recording key.
                currentIndex = questionPosition

                // 1-based, e.g. position 0 shows "Q. 1".
                binding.titleText.text = "Q. " + (questionPosition + 1)

                binding.subtitleText.text = " / " + LargeDataHandler.instance?.quizOnDateModel?.qdata?.size

                binding.logo.visibility = View.INVISIBLE
                // If decoding fails, fullHtml keeps its previous value (null on the first run),
                // and detailsLoad then loads nothing.
                try {
                    fullHtml = URLDecoder.decode(LargeDataHandler.instance?.quizOnDateModel?.qdata?.get(questionPosition)?.qtext, "UTF-8")
                } catch (e1: Exception) {
                    e1.printStackTrace()
                }

                // Unlike test mode, the selection is read from the model again on every run.
                selectedOption = LargeDataHandler.instance?.quizOnDateModel?.qdata?.get(questionPosition)?.selectedOption!!

                // Cleared first so repeated runs do not append the options twice.
                quizOptions.clear()
                quizOptions.addAll(LargeDataHandler.instance?.quizOnDateModel?.qdata?.get(questionPosition)?.opts!!)

                detailsLoad()

                binding.itemList.layoutManager = LinearLayoutManager(activity)

                // Quiz questions use the two-argument adapter, with no edit answer and no
                // listener.
                adapter = AnswerAdapter(quizOptions, selectedOption)
                binding.itemList.adapter = adapter
                binding.itemList.isNestedScrollingEnabled = false
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Removes the listener added by an earlier run before adding the new one below.
        itemTouchListener?.let { binding.itemList.removeOnItemTouchListener(it) }
        binding.itemList.addOnItemTouchListener(
            RecyclerTouchListener(
                activity, binding.itemList,
                object : RecyclerClickListener {
                    // Works only while getCount for the current mode is above 0. A tap toggles:
                    // with option 2 selected, tapping 2 gives -1 and tapping 1 gives 1. The result
                    // is recorded only if the current mode's option list is non-empty, and the
                    // whole list is then redrawn with the new editIndex.
                    override fun onItemClick(view: View, position: Int) {
                        if (LargeDataHandler.instance!!.getCount(isTestMode()) > 0) {
                            selectedOption =
                                if (selectedOption == position) -1 else position
                            if (isTestMode()) {
                                if (options.size > 0) {
                                    listener!!.recordSelection(
                                        currentIndex,
                                        selectedOption
                                    )
                                }
                            } else {
                                if (quizOptions.size > 0) {
                                    listener!!.recordSelection(
                                        currentIndex,
                                        selectedOption
                                    )
                                }
                            }
                            adapter!!.editIndex = selectedOption
                            adapter!!.notifyDataSetChanged()
                        }
                    }

                    // Long presses on options are ignored.
                    override fun onItemLongClick(view: View?, position: Int) {}
                }).also { itemTouchListener = it }
        )
    }

    // The collapsed view shows only the question; the expanded view adds the passage above it
    private fun detailsLoad() {
        // The asset base URL lets relative paths in the HTML resolve against the app's assets.
        // Questions without a passage have no questionHtml, so they fall through to fullHtml.
        if (questionHtml?.isNotEmpty() == true && !expanded) {
            questionHtml?.let {
                binding.webView.loadDataWithBaseURL(
                    "file:///android_asset/", it, "text/html",
                    "UTF-8", null
                )
            }
        } else {
            fullHtml?.let {
                binding.webView.loadDataWithBaseURL(
                    "file:///android_asset/", it, "text/html",
                    "UTF-8", null
                )
            }
        }

        // Without a separate question text there is nothing to expand, so the header is hidden;
        // nothing in this method shows it again.
        if (questionHtml.isNullOrEmpty()) {
            binding.headerContainer.visibility = View.GONE
        }
    }

    /**
     * In test mode, when the count is above 0, reports leaving this question with its key and
     * questionIndex.
     */
    override fun onPause() {
        super.onPause()
        if (isTestMode()) {
            if (LargeDataHandler.instance!!.getCount(isTestMode()) > 0)
                listener?.recordQuestionLeave(
                    LargeDataHandler.instance?.currentQuestionInfo?.get(questionPosition)?.key,
                    LargeDataHandler.instance?.currentQuestionInfo?.get(questionPosition)?.questionIndex!!
                )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Language changes arrive as an Int from viewModel.questionNumber. Reload events are observed
     * only when shouldObserve allows it. MarkSave events are collected from the shared event
     * stream.
     */
    override fun initListeners() {
        observe(
            this@TestQuestionFragment, viewModel.questionNumber,
            ::handleLanguageChange
        )

        if (LargeDataHandler.instance!!.shouldObserve()) {
            observe(
                this@TestQuestionFragment,
                viewModel.reloadInstance,
                ::dataHandling
            )
        }
        // Exceptions thrown inside the collector are not caught by this try, because launch
        // returns before collection runs.
        try {
            // Collection runs in the fragment's lifecycleScope. Events are ignored unless the
            // fragment is added and resumed, so only a resumed page reacts.
            lifecycleScope.launch {
                AppContainer.events.filterIsInstance<MarkSave>().collect { markSaveEvent ->
                    if (isAdded && isResumed) {
                        // Unmarking also clears the selection, redraws the list and records -1 for
                        // this question.
                        if (markSaveEvent.currentItem == currentIndex) {
                            if (markSaveEvent.isMarked) {
                                setFavoriteState(markSaveEvent.currentItem, true)
                            } else {
                                setFavoriteState(markSaveEvent.currentItem, false)
                                selectedOption = -1
                                adapter!!.editIndex = selectedOption
                                adapter!!.notifyDataSetChanged()
                                listener!!.recordSelection(currentIndex, selectedOption)
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Runs only when shouldObserveLanguage allows it, and only for questions whose testInfo[1] has
     * more than one language. It takes each text by the language index, then decodes, then joins
     * them. Any exception, such as an index past the list or a null !!, is swallowed and leaves
     * the earlier HTML on screen.
     */
    private fun handleLanguageChange(language: Int) {
        if (LargeDataHandler.instance!!.shouldObserveLanguage()) {
            try {
                if ((LargeDataHandler.instance!!.currentQuestionInfo!![questionPosition]!!.testInfo[1] as ArrayList<String?>).size > 1) {
                    if ((LargeDataHandler.instance!!.currentQuestionInfo!![questionPosition]!!.testInfo[4] as ArrayList<String?>).size > 0
                        && LargeDataHandler.instance!!.testManipulation!!.response.panes != null
                        && LargeDataHandler.instance!!.testManipulation!!.response.panes[(LargeDataHandler.instance!!.currentQuestionInfo!![questionPosition]!!.testInfo[4] as ArrayList<String?>)[0]] != null
                    ) {
                        // Passage case: questionHtml holds the raw question for this language, and
                        // fullHtml first holds the raw passage; the two are joined after decoding
                        // below.
                        questionHtml =
                            if ((LargeDataHandler.instance!!.currentQuestionInfo!![questionPosition]!!.testInfo[1] as ArrayList<String?>).size > 1)
                                (LargeDataHandler.instance!!.currentQuestionInfo!![questionPosition]!!.testInfo[1] as ArrayList<String>)[language]
                            else
                                (LargeDataHandler.instance!!.currentQuestionInfo!![questionPosition]!!.testInfo[1] as ArrayList<String?>)[0]
                        fullHtml =
                            LargeDataHandler.instance!!.testManipulation!!.response.panes[(LargeDataHandler.instance!!.currentQuestionInfo!![questionPosition]!!.testInfo[4] as ArrayList<String?>)[0]]!![if (LargeDataHandler.instance!!.testManipulation!!.response.panes[(LargeDataHandler.instance!!.currentQuestionInfo!![questionPosition]!!.testInfo[4] as ArrayList<String?>)[0]]!!.size > 1
                                && LargeDataHandler.instance!!.testManipulation!!.response.panes[(LargeDataHandler.instance!!.currentQuestionInfo!![questionPosition]!!.testInfo[4] as ArrayList<String?>)[0]]!![LargeDataHandler.instance!!.languageType].isNotEmpty()
                            )
                                language
                            else 0]
                    } else {
                        // No passage: the question alone becomes fullHtml, and the null
                        // questionHtml hides the header below.
                        questionHtml = null
                        fullHtml =
                            if ((LargeDataHandler.instance!!.currentQuestionInfo!![questionPosition]!!.testInfo[1] as ArrayList<String?>).size > 1)
                                (LargeDataHandler.instance!!.currentQuestionInfo!![questionPosition]!!.testInfo[1] as ArrayList<String>)[language]
                            else
                                (LargeDataHandler.instance!!.currentQuestionInfo!![questionPosition]!!.testInfo[1] as ArrayList<String?>)[0]
                    }

                    // Decoding happens after the language is chosen. If it throws, the strings
                    // stay as selected, which may leave them still encoded.
                    try {
                        fullHtml = URLDecoder.decode(fullHtml, "UTF-8")
                        if (questionHtml?.isNotEmpty() == true) {
                            questionHtml = URLDecoder.decode(questionHtml, "UTF-8")
                            fullHtml = ("\n" +
                                    "                    " +
                                    fullHtml +
                                    "\n" +
                                    "                    " +
                                    questionHtml +
                                    "\n" +
                                    "                    ").trimIndent()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    // With a passage the expanded flag picks which text to load; without one,
                    // fullHtml is loaded and the header is hidden.
                    if (questionHtml?.isNotEmpty() == true) {
                        val htmlText = if (expanded) fullHtml else questionHtml
                        if (htmlText != null) {
                            binding.webView.loadDataWithBaseURL(
                                "file:///android_asset/",
                                htmlText, "text/html", "UTF-8", null
                            )
                        }
                    } else {
                        binding.webView.loadDataWithBaseURL(
                            "file:///android_asset/", fullHtml!!,
                            "text/html", "UTF-8", null
                        )
                        binding.headerContainer.visibility = View.GONE
                    }

                    // Sets a new WebChromeHandler built with this fragment and the new language
                    // after each switch.
                    binding.webView.webChromeClient =
                        WebChromeHandler(this@TestQuestionFragment, language)
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * A reload runs initObservers again; the one-time guards there keep the adapter, expanded and
     * favorite state. If the reload position matches this question's index and the count is above
     * 0, it also records a leave.
     */
    private fun dataHandling(reload: ReloadOldInstance) {
        initObservers()
        if (reload.position == LargeDataHandler.instance?.currentQuestionInfo?.get(questionPosition)?.questionIndex!!) {
            if (LargeDataHandler.instance!!.getCount(isTestMode()) > 0)
                listener?.recordQuestionLeave(
                    LargeDataHandler.instance?.currentQuestionInfo?.get(
                        questionPosition
                    )?.key,
                    LargeDataHandler.instance?.currentQuestionInfo?.get(
                        questionPosition
                    )?.questionIndex!!
                )
        }
    }

    /**
     * In test mode, when the count is above 0, reports a view of this question; any exception is
     * ignored.
     */
    override fun onResume() {
        super.onResume()
        if (isTestMode()) {
            try {
                if (LargeDataHandler.instance!!.getCount(isTestMode()) > 0) {
                    listener?.recordQuestionView(
                        LargeDataHandler.instance?.currentQuestionInfo?.get(
                            questionPosition
                        )?.questionIndex!!,
                        LargeDataHandler.instance?.currentQuestionInfo?.get(
                            questionPosition
                        )?.key
                    )

                }
            } catch (e1: Exception) {

            }
        }
    }

    /**
     * Throws if the fragment has no arguments; a bundle without the key gives false.
     */
    fun isTestMode() = arguments?.getBoolean(AppConstants.isTestKey)!!

    companion object {
        const val DEFAULT_POSITION = 0

        /**
         * Stores the arguments that initObservers and isTestMode read back: "position", the test
         * flag and the speed-test flag.
         */
        @JvmStatic
        fun newInstance(
            position: Int,
            visualIndex: Int,
            isTest: Boolean,
            isSpeedTestMode: Boolean
        ): Fragment {
            val args = Bundle()
            args.putInt("position", position)
            args.putInt("total_index", visualIndex)
            args.putBoolean(AppConstants.isTestKey, isTest)
            args.putBoolean(AppConstants.isSpeedTestKey, isSpeedTestMode)
            val fragment = TestQuestionFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * The host context must implement AnswerRecorder; any other context throws ClassCastException
     * here.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as AnswerRecorder
    }

    /**
     * Forwards only answers whose questionPosition matches this page's currentIndex, so reports
     * for other questions are dropped. It also requires the fragment to be added and the count to
     * be above 0; any error is swallowed.
     */
    override fun onAnswerChanged(model: EditextAnswerModel) {
        try {
            if (isAdded && model.questionPosition == currentIndex && LargeDataHandler.instance!!.getCount(isTestMode()) > 0) {
                listener!!.recordAnswer(currentIndex, model.selectedAnswer, model.isSubmitted)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Redraws the star and updates favorite, but only while the fragment is added and the item
     * matches this question.
     */
    private fun setFavoriteState(currentItem: Int, marked: Boolean) {
        if (isAdded && currentItem == currentIndex) {
            if (marked) {
                binding.logo.setColorFilter(
                    AndroidCompat.getColor(
                        requireContext(),
                        R.color.filter_yellow
                    )
                )
                binding.logo.setImageResource(R.drawable.ic_star)
                favorite = true
            } else {
                binding.logo.setImageResource(R.drawable.ic_star_uncheck)
                binding.logo.setColorFilter(
                    AndroidCompat.getColor(
                        requireContext(),
                        R.color.black_80
                    )
                )
                favorite = false
            }
        }
    }
}
