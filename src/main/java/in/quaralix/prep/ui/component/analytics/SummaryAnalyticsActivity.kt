/*
 * Loads a test's analysis and either passes it on to another summary or pre-roll screen or shows
 * it here as tabbed analytics pages. The analysis comes either from a copy cached in
 * LargeDataHandler or from the view model, which is asked to fetch it from the "summerUrl" extra.
 * View model results reach showSummary through initViews and handleResponse. initObservers also
 * listens on the shared event flow for close and page-scroll events. Back presses and logo taps go
 * through openSolution, which uses showSolution, solutionUrl and preRollData, and pendingPreRoll
 * lets onResume reveal the toolbar once after a pre-roll shown over the tabs.
 */
package `in`.quaralix.prep.ui.component.analytics

import analytics.AnalyticsPagerAdapter
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TableRow
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.viewpager2.widget.ViewPager2
import app.analytics5.SummaryBaseActivity
import app.binding.TabsPagerBinding
import app.binding.ToolbarLayoutBinding2
import androidx.core.content.ContextCompat as AndroidCompat
import app.dialogs.AppConstants
import app.jalrinia.AppContainer
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import `in`.quaralix.prep.R
import app.clicks2.SwitchClickListener
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.analytics.AnalysisBaseModel
import `in`.quaralix.prep.data.dto.analytics.AnalysisBaseModelResponse
import `in`.quaralix.prep.data.dto.analytics.CloseSummary
import `in`.quaralix.prep.data.dto.analytics.CloseSummaryPreRoll
import `in`.quaralix.prep.data.dto.analytics.ScrollAnalyticsModel
import `in`.quaralix.prep.data.dto.mock.PreRollDataModel
import `in`.quaralix.prep.data.eventbus.EdgeRefresh
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.discuss.CreatePostBase
import `in`.quaralix.prep.ui.component.preroll.PreRollActivity
import `in`.quaralix.prep.ui.component.summary.SummaryActivity
import `in`.quaralix.prep.ui.component.testsection.solution.SolutionModuleActivity
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch

/**
 * The type arguments tie the base activity to the hand-built TabsPagerBinding and to
 * AnalyticsViewModel, whose class getViewModelClass returns.
 */
class SummaryAnalyticsActivity : SummaryBaseActivity<TabsPagerBinding, AnalyticsViewModel>() {
    /**
     * openSolution checks this first: while it is false, back or a logo tap only finishes the
     * activity.
     */
    var showSolution: Boolean = false
    /**
     * Set from the loaded model in showSummary. A show value of "before" starts a pre-roll as soon
     * as the summary loads, and "after" starts one when the user leaves through openSolution.
     */
    var preRollData: PreRollDataModel? = null
    /**
     * Overwritten with the model's useNewTestApp on every showSummary call.
     */
    var newTestApp =0
    /**
     * openSolution opens a solution screen only when this is non-null. With showSolution true and
     * this still null, a back press does nothing.
     */
    var solutionUrl: String? = null
    /**
     * Set only when a "before" pre-roll is started over the tabbed view. onResume clears it after
     * revealing the toolbar, so the reveal happens once.
     */
    private var pendingPreRoll: Boolean = false
    /**
     * Kept so onDestroy can detach the tab-to-pager link made in showSummary.
     */
    private var tabMediator: TabLayoutMediator? = null

    override fun getViewModelClass(): Class<AnalyticsViewModel> = AnalyticsViewModel::class.java

    /**
     * Builds the binding by hand with findViewById. The layout root must be a RelativeLayout, or
     * the cast below throws ClassCastException. Each required view that is missing throws the
     * NullPointerException from missingView.
     */
    override fun inflateBinding(): TabsPagerBinding {
        val view = layoutInflater.inflate(R.layout.analytics_activity, null, false)

        // Same failure as generated view binding code when the layout lacks a view
        fun missingView(parent: View, id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))

        // The AppBarLayout is passed as both rootAppBar and layout. Its back arrow, toolbar and
        // title are looked up inside it, not in the whole layout.
        val toolbar = run {
            val root = view.findViewById<AppBarLayout>(R.id.analytics_toolbar)
                ?: missingView(view, R.id.analytics_toolbar)
            ToolbarLayoutBinding2(
                /* rootAppBar */ root,
                /* layout */ root,
                /* backArrow */ root.findViewById<ImageView>(R.id.iv_back) ?: missingView(root, R.id.iv_back),
                /* toolbar */ root.findViewById<Toolbar>(R.id.toolbar) ?: missingView(root, R.id.toolbar),
                /* titleText */ root.findViewById<AppCompatTextView>(R.id.tv_title) ?: missingView(root, R.id.tv_title)
            )
        }
        return TabsPagerBinding(
            /* layout */ view as RelativeLayout,
            /* content */ toolbar,
            /* row */ view.findViewById<TableRow>(R.id.btn_share) ?: missingView(view, R.id.btn_share),
            /* button */ view.findViewById<Button>(R.id.btn_solution) ?: missingView(view, R.id.btn_solution),
            /* buttons */ view.findViewById<TableRow>(R.id.buttons) ?: missingView(view, R.id.buttons),
            /* hiddenview */ view.findViewById<RelativeLayout>(R.id.hiddenview) ?: missingView(view, R.id.hiddenview),
            /* img1 */ view.findViewById<ImageView>(R.id.img1) ?: missingView(view, R.id.img1),
            /* img2 */ view.findViewById<TextView>(R.id.img2) ?: missingView(view, R.id.img2),
            /* img3 */ view.findViewById<ImageView>(R.id.img3) ?: missingView(view, R.id.img3),
            /* tabLine */ view.findViewById<View>(R.id.tab_line) ?: missingView(view, R.id.tab_line),
            /* tabs */ view.findViewById<TabLayout>(R.id.tablayout_analytics) ?: missingView(view, R.id.tablayout_analytics),
            /* pager */ view.findViewById<ViewPager2>(R.id.vp_analytics) ?: missingView(view, R.id.vp_analytics)
        )
    }

    /**
     * Observing with the activity as lifecycle owner means results arrive only while it is
     * started, and the observer is removed on destroy.
     */
    override fun initViews() {
        viewModel.analysisLiveData.observe(
            this,
        ) { resource ->
            handleResponse(resource)
        }
    }

    /**
     * Loading shows a progress message. Success with a non-null analysisBaseModel is cached and
     * shown. DataError dismisses progress and closes the screen. Success with null data changes
     * nothing, so progress stays up. Nothing runs once the activity is finishing.
     */
    private fun handleResponse(resource: Resource<AnalysisBaseModelResponse?>) {
        try {
            if (!isFinishing) {
                if (resource is Resource.Loading) {
                    showProgress(applicationContext.getString(R.string.str_please_wait))
                } else if (resource is Resource.Success) {
                    val data = resource.data?.analysisBaseModel
                    data?.let {
                        // Caching the model as summaryData1 lets a later launch with
                        // "show_cache_summary" show it without fetching. getInstance()!! throws if
                        // no instance exists, and the catch below swallows that.
                        LargeDataHandler.getInstance()!!.summaryData1 = it
                        showSummary(it)
                    }
                } else if (resource is Resource.DataError) {
                    dismissProgress()
                    finish()
                }
            }

        } catch (e: Exception) {
            e.printStackTrace();
        }
    }

    /**
     * The title, logo and app bar stay hidden here until onResume reveals them after a pending
     * pre-roll.
     */
    override fun initObservers() {
        binding?.run {
            content.titleText.visibility = View.GONE
            content.logoImage.visibility = View.GONE
            content.rootAppBar.visibility = View.GONE
        }
        // Each collector runs in lifecycleScope, so it is cancelled when the activity is
        // destroyed. Either close event finishes the screen.
        lifecycleScope.launch {
            AppContainer.eventFlow
                .filterIsInstance<CloseSummary>()
                .collectLatest {
                    finish()
                }
        }

        lifecycleScope.launch {
            AppContainer.eventFlow
                .filterIsInstance<CloseSummaryPreRoll>()
                .collectLatest {
                    finish()
                }
        }
        try {
            lifecycleScope.launch {
                AppContainer.eventFlow
                    .filterIsInstance<ScrollAnalyticsModel>()
                    .collectLatest {
                        binding?.run {
                            if (pager != null) {
                                // The page change is posted to the looper of the collecting
                                // thread. With delay 0 it runs on a later pass, after the current
                                // collection step returns.
                                Handler().postDelayed({
                                    // Moves are bounds-checked against the adapter. Example:
                                    // "left" at position 0 gives -1, so no move. "right" at
                                    // position 2 with 3 pages gives 3, which is not below 3, so no
                                    // move.
                                    if (it.direction.equals("left")) {
                                        if (it.currentPosition - 1 >= 0) {
                                            pager?.setCurrentItem(it.currentPosition - 1,
                                                true)
                                        }
                                    } else if (it.direction.equals("right")) {
                                        // With no adapter set yet, the item count counts as 0, so
                                        // a "right" scroll never moves.
                                        if (it.currentPosition + 1 < (pager?.adapter?.itemCount ?: 0)) {
                                            pager?.setCurrentItem(it.currentPosition + 1,
                                                true)
                                        }
                                    }
                                }, 0)

                            }
                        }
                    }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The screen needs at least one of the two extras. Without either it finishes and returns
        // before any listener or title is set.
        if (!(intent?.extras?.containsKey("summerUrl") == true || intent?.extras?.containsKey("show_cache_summary") == true)) {
            this.finish()
            return
        }else{
            if (intent?.extras?.containsKey("show_cache_summary") == true) {
                // A cached model is shown at once. With no cached model it falls back to the
                // "summerUrl" extra. If that is absent too, progress stays up and nothing loads.
                if(LargeDataHandler.getInstance()!!.getSummaryData1()!=null){
                    val model = LargeDataHandler.getInstance()!!.getSummaryData1()
                    model?.let { showSummary(it) }
                }else{
                    showProgress("Loading summary...")
                    val fileUrl = intent?.extras?.getString("summerUrl")
                    fileUrl?.let { loadSummary(it) }
                }
            }else{
                // A fresh load clears the cached copy first, so a later "show_cache_summary"
                // launch cannot pick up an older test's summary.
                LargeDataHandler.getInstance()!!.summaryData1 = null
                showProgress("Loading summary...")
                val fileUrl = intent?.extras?.getString("summerUrl")
                fileUrl?.let { loadSummary(it) }
            }

        }

        // A logo tap does the same as a back press.
        binding?.content?.logoImage?.let { view ->
            view.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    openSolution()
                }
            })
        }
        // extras!! cannot fail here: the check above returns early unless extras contained one of
        // two keys. A missing "exam_name" leaves a null title.
        binding?.content?.titleText?.text = this.intent.extras!!.getString("exam_name")

        // Tapping the share row opens a post editor, but only while the row is visible. See
        // openShare.
        binding?.row?.setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(p0: View?) {
                openShare()
            }

        })



        binding?.button?.setOnClickListener(SwitchClickListener(this, 2))


    }

    /**
     * The fetch runs in viewModelScope, which outlives this activity's lifecycleScope. It is not
     * cancelled when the activity is destroyed, only when the view model is cleared.
     */
    fun loadSummary(s: String) {
        viewModel.viewModelScope.launch {
            viewModel.fetchAnalysis(s)
        }

    }

    /**
     * Must be registered as a property initializer, because registerForActivityResult cannot be
     * called once the activity is started. The returned result is ignored.
     */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
    }

    /**
     * Does nothing unless the share row is visible. showSummary makes it INVISIBLE when showShare
     * is 0, so the share action is then disabled.
     */
    private fun openShare() {
        if (binding?.row?.visibility == View.VISIBLE) {
            // Stays an empty string when "exam_name" is absent. From the next lines on, the local
            // intent hides the activity's own intent.
            var examName: String? = ""
            if (intent != null && intent.extras != null && intent.hasExtra("exam_name"))
                examName = intent.extras!!.getString("exam_name")
            val intent = Intent(this, CreatePostBase::class.java)
            intent.putExtra("_EXTRA_IS_RESULT_DATA", true)
            intent.putExtra("IS_NEW_ANALYSIS", true)
            intent.putExtra("_EXTRA_RESULT_TITLE", examName)
            intent.putExtra("ANIMATE", true)
            resultLauncher.launch(intent)
            // Called right after the launch so the new screen slides up while this one fades.
            overridePendingTransition(
                R.anim.bottom_up, R.anim.fade_out
            )
        }
    }

    /**
     * The navigation bar colour is set on the window before the base onCreate runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        getWindow().setNavigationBarColor(AndroidCompat.getColor(this, R.color.analytics_bottom_share))
        super.onCreate(savedInstanceState)
    }

    /**
     * Detaching unlinks the TabLayout from the pager before the activity is torn down.
     */
    override fun onDestroy() {
        tabMediator?.detach()
        super.onDestroy()
    }


    /**
     * super is never called, so the system back action never runs directly. Whether the screen
     * closes depends entirely on openSolution.
     */
    override fun onBackPressed() {
        openSolution()
    }

    /**
     * Order of checks: a cached summary just finishes. Otherwise showSolution false finishes.
     * Otherwise a non-null solutionUrl opens either the pre-roll screen (when preRollData.show is
     * "after") or the solution screen, and then finishes. Any exception, including a missing
     * extras bundle, is caught, and the activity stays open.
     */
    private fun openSolution() {
        try {
            if (intent.extras!!.containsKey("show_cache_summary")) {
                this.finish()
            } else if (showSolution) {
                if (solutionUrl != null) {
                    // The two branches differ only in whether the "from_test" marker is passed on
                    // to the next screen.
                    if (intent != null && intent.extras != null && intent.extras!!.containsKey(
                            "from_test"
                        )
                    ) {
                        if (preRollData != null && preRollData?.show.equals("after")) {
                            // The pre-roll model is passed through the shared LargeDataHandler
                            // rather than the intent. Only routing and solution details go in as
                            // extras.
                            LargeDataHandler.getInstance()?.preRollDataModel1 = preRollData!!
                            startActivity(
                                Intent(this, PreRollActivity::class.java).putExtra("from_screen", "SummaryAnalyticsActivity")
                                    .putExtra("navigation_type", "solution").putExtra(
                                        AppConstants.testNameKey, binding?.content?.titleText?.text.toString()
                                    ).putExtra(AppConstants.solutionUrlKey, solutionUrl)
                                    .putExtra(AppConstants.isTestKey, true)
                                    .putExtra("from_test", "from_test")
                            )
                        } else {
                            startActivity(
                                Intent(
                                    this,
                                    SolutionModuleActivity::class.java
                                ).putExtra(
                                    AppConstants.testNameKey,
                                    binding?.content?.titleText?.text.toString()
                                ).putExtra(AppConstants.solutionUrlKey, solutionUrl)
                                    .putExtra(AppConstants.isTestKey, true)
                                    .putExtra("from_test", "from_test")
                            )
                        }
                        // This screen closes after starting the next one, so back from there does
                        // not return here.
                        this.finish()
                    } else {
                        if (preRollData != null && preRollData?.show.equals("after")) {
                            LargeDataHandler.getInstance()?.preRollDataModel1 = preRollData!!
                            startActivity(
                                Intent(this, PreRollActivity::class.java).putExtra("from_screen", "SummaryAnalyticsActivity")
                                    .putExtra("navigation_type", "solution").putExtra(
                                        AppConstants.testNameKey, binding?.content?.titleText?.text.toString()
                                    ).putExtra(AppConstants.solutionUrlKey, solutionUrl)
                                    .putExtra(AppConstants.isTestKey, true)
                            )
                        } else {
                            startActivity(
                                Intent(
                                    this,
                                    SolutionModuleActivity::class.java
                                ).putExtra(
                                    AppConstants.testNameKey,
                                    binding?.content?.titleText?.text.toString()
                                ).putExtra(AppConstants.solutionUrlKey, solutionUrl)
                                    .putExtra(AppConstants.isTestKey, true)
                            )
                        }
                        this.finish()
                    }
                }
            } else {
                this.finish()
            }
        } catch (ex: java.lang.Exception) {
        }
    }

    /**
     * Marks swipe info as shown and stores the model as summaryData. showOldResponse then decides
     * the path: 0 hands off to another screen and finishes, and any other value builds the tabbed
     * view here. Any exception is printed and the screen stays as it was.
     */
    private fun showSummary(model: AnalysisBaseModel) {
        try {
            LargeDataHandler.getInstance()?.showSwipeInfo = true
            LargeDataHandler.getInstance()?.summaryData = model
            newTestApp = model.useNewTestApp
            if (model.showOldResponse == 0) {
                dismissProgress()

                solutionUrl = model.solutionUrl
                preRollData = model.preroll
                // Either way, SummaryActivity or the "before" pre-roll gets the title, "is_backup"
                // true and the solution URL. "from_test" is added only when this activity received
                // it.
                if (intent?.extras != null && intent.extras!!.containsKey("from_test")) {
                    if (preRollData != null && preRollData?.show.equals("before")) {
                        LargeDataHandler.getInstance()?.preRollDataModel1 = preRollData!!
                        startActivity(
                            Intent(this, PreRollActivity::class.java).putExtra("from_screen", "SummaryAnalyticsActivity")
                                .putExtra("navigation_type", "solution").putExtra(
                                    "exam_name",
                                    binding?.content?.titleText?.text.toString()
                                ).putExtra(
                                    "is_backup",
                                    true
                                ).putExtra(
                                    "backup_solution_url",
                                    solutionUrl
                                )
                                .putExtra("from_test", "from_test")
                        )
                    } else {
                        startActivity(
                            Intent(this, SummaryActivity::class.java).putExtra(
                                "exam_name",
                                binding?.content?.titleText?.text.toString()
                            ).putExtra(
                                "is_backup",
                                true
                            ).putExtra(
                                "backup_solution_url",
                                solutionUrl
                            )
                                .putExtra("from_test", "from_test")
                        )
                    }
                    // Finishes right after starting the replacement, so this screen never shows
                    // its own tabs on the 0 path.
                    finish()
                } else {
                    if (preRollData != null && preRollData?.show.equals("before")) {
                        LargeDataHandler.getInstance()?.preRollDataModel1 = preRollData!!
                        startActivity(
                            Intent(this, PreRollActivity::class.java).putExtra("from_screen", "SummaryAnalyticsActivity")
                                .putExtra("navigation_type", "solution").putExtra(
                                    "exam_name",
                                    binding?.content?.titleText?.text.toString()
                                ).putExtra(
                                    "is_backup",
                                    true
                                ).putExtra(
                                    "backup_solution_url",
                                    solutionUrl
                                )
                        )
                    } else {
                        startActivity(
                            Intent(this, SummaryActivity::class.java).putExtra(
                                "exam_name",
                                binding?.content?.titleText?.text.toString()
                            ).putExtra(
                                "is_backup",
                                true
                            ).putExtra(
                                "backup_solution_url",
                                solutionUrl
                            )
                        )
                    }
                    finish()
                }
            } else {
                // Tabbed-view path: the summary stays in this activity.
                dismissProgress()
                solutionUrl = model.solutionUrl
                this.preRollData = model.preroll
                // A "before" pre-roll opens on top with "close_activity" set. pendingPreRoll lets
                // onResume reveal the toolbar when the user comes back.
                if(this.preRollData!=null && this.preRollData?.show.equals("before")){
                    pendingPreRoll = true
                    LargeDataHandler.getInstance()?.preRollDataModel1 = preRollData!!
                    startActivity(
                        Intent(this, PreRollActivity::class.java).putExtra("from_screen", "SummaryAnalyticsActivity")
                            .putExtra("navigation_type", "solution").putExtra(
                                "close_activity", true)
                    )
                }
                // Only exactly 0 hides the share row. INVISIBLE keeps its space in the layout.
                if (model.showShare == 0) {
                    binding?.row?.visibility = View.INVISIBLE
                }
                // The analytics model is stored in the shared handler as well as passed to the
                // adapter.
                LargeDataHandler.getInstance()?.analyticsModel = model.analyticsModel
                binding?.pager?.adapter =
                    AnalyticsPagerAdapter(
                        this,
                        model.analyticsModel.tabs
                    )
                // Keeps one page on each side of the current one alive.
                binding?.pager?.offscreenPageLimit = 1
                // The adapter is set above, before attach, because TabLayoutMediator needs the
                // pager to have an adapter when it attaches. Each tab's title comes from the tabs
                // entry at the same position.
                tabMediator = TabLayoutMediator(
                    binding!!.tabs, binding!!.pager, true
                ) { tab, position ->
                    val title = model.analyticsModel.tabs[position].title
                    tab.text = title
                }.also { it.attach() }
                // EdgeRefresh is emitted only when extras exist and lack "event_name". GlobalScope
                // keeps the emission from being cancelled with this activity.
                try {
                    if (intent != null && intent.extras != null && intent.extras?.containsKey(
                            "event_name"
                        ) == false
                    ) {
                        GlobalScope.launch {
                            AppContainer.eventBus.emit(EdgeRefresh())
                        }
                    }
                } catch (exception: Exception) {
                }
                // The reveal takes two one-second waits. If the root layout is still GONE after 1
                // s, it becomes VISIBLE a further 1 s later, about 2 s after this point.
                Handler(Looper.getMainLooper()).postDelayed({

                    try {
                        if (binding?.layout != null && binding?.layout?.visibility == View.GONE) {
                            Handler().postDelayed({
                                binding?.layout?.visibility = View.VISIBLE
                            }, 1000)

                        }
                    } catch (ex: java.lang.Exception) {
                    }
                }, 1000)

            }
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()

        }

    }

    /**
     * Runs only while a pre-roll is pending and the app bar is not yet visible, so returning from
     * the pre-roll reveals the toolbar once. It dismisses progress, shows the title, app bar and
     * logo, and hides the buttons row.
     */
    override fun onResume() {
        super.onResume()
        if (pendingPreRoll && !(binding?.content?.rootAppBar?.visibility == View.VISIBLE)) {
            dismissProgress()
            binding?.content?.titleText?.visibility = View.VISIBLE
            binding?.content?.rootAppBar?.visibility = View.VISIBLE
            binding?.content?.logoImage?.visibility = View.VISIBLE
            // The buttons row is found again by id from the root, not taken from the binding
            // field.
            binding?.root?.findViewById<TableRow>(R.id.buttons)?.visibility = View.GONE
            pendingPreRoll = false
        }
    }
}
