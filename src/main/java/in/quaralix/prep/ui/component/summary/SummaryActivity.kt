/*
 * Shows a test's analysis summary in a tabbed pager. The data comes from one of two places. If the
 * launching intent carries "is_backup", the summary is the model cached in
 * LargeDataHandler.summaryData. Otherwise the view model fetches from the "summerUrl" extra and
 * posts Loading, then the result, to analysisResult, and handleResponse receives each of those
 * values. showSummary caches the model, picks the pager mode, sets the share button's visibility
 * and emits an EdgeRefresh on the app bus. The share button starts a send intent under
 * requestCode, and a RESULT_OK reply brings up a snackbar.
 */
package `in`.quaralix.prep.ui.component.summary

import android.content.Intent
import android.content.res.Configuration
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.viewModelScope
import analysis.EldeToPagerAdapter
import app.analytics3.AnalyticsTracker
import app.ui.base.BaseActivity
import com.google.android.material.snackbar.Snackbar
import databinding.ActivityMocksummaryBinding
import app.jalrinia.AppContainer
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.analytics.AnalysisBaseModel
import `in`.quaralix.prep.data.dto.analytics.AnalysisBaseModelResponse
import `in`.quaralix.prep.data.eventbus.EdgeRefresh
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import extensions.observe

class SummaryActivity : BaseActivity<ActivityMocksummaryBinding, SummaryViewModel>(){
    /**
     * Copied from the model in showSummary.
     */
    var useNewTestApp = 0
    /**
     * Text sent by the share button; it stays null until showSummary has run.
     */
    var solutionUrl: String? = null


    override fun getViewModelClass() = SummaryViewModel::class.java

    override fun inflateBinding() = ActivityMocksummaryBinding.inflate(layoutInflater)

    override fun initViews() {
        try {
            AnalyticsTracker.getInstance()?.logSelectContent(
                applicationContext,
                "SolutionSummeryScreen",
                "view_page"
            )

            var isBackup = false
            if (intent.extras != null) {
                // Only the presence of the key matters, not its value.
                isBackup = intent.extras!!.containsKey("is_backup")
            }
            if (isBackup) {
                // With no cached summary there is nothing to show, so the screen closes.
                if (LargeDataHandler.instance?.summaryData != null)
                    showSummary(LargeDataHandler.instance?.summaryData)
                else
                    finish()
            } else {
                intent.extras?.getString("summerUrl")?.let {
                    val summaryViewModel = viewModel
                    summaryViewModel.viewModelScope.launch {
                        // Loading is posted first so the observer shows progress before the fetch
                        // result arrives.
                        summaryViewModel.analysisResult.postValue(Resource.Loading())
                        summaryViewModel.analysisResult.postValue(summaryViewModel.dataRepository.fetchAnalysis(it))
                    }
                }
            }

            binding.btnAnalysis.setOnClickListener {
                finish()
            };
            binding.btnShare.setOnClickListener {
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.type = "text/plain"
                shareIntent.putExtra(Intent.EXTRA_TEXT, solutionUrl)
                // The reply comes back to onActivityResult under the same requestCode (101).
                startActivityForResult(shareIntent, requestCode)
            }

        }catch (e : Exception){
            e.printStackTrace()
        }
    }

    override fun initObservers() {
        // Every Resource posted to analysisResult is passed to handleResponse.
        observe(viewModel.analysisResult, ::handleResponse)
    }
    override fun initToolbar() {
         try {
             val window = this.window
             window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
             window.statusBarColor = resources.getColor(R.color.primary_color_dark)

             var d = resources.getDrawable(R.drawable.icon_toolbar)
             // SRC_ATOP keeps the icon's shape but paints it in black80.
             d!!.setColorFilter(resources.getColor(R.color.black80), PorterDuff.Mode.SRC_ATOP)
             binding.toolbar!!.navigationIcon = d
             setSupportActionBar(binding.toolbar)
             binding.toolbar!!.setNavigationOnClickListener { finish() }
             val bundle = intent.extras
             // A missing "exam_name" throws here. The catch below then skips the home-as-up and
             // offscreenPageLimit steps.
             val examName = bundle!!.getString("exam_name")!!
             title = examName
             supportActionBar!!.setDisplayHomeAsUpEnabled(true)
             // Keeps up to three pages on each side of the current one alive.
             binding.pagerView!!.offscreenPageLimit = 3
         }catch (e : Exception){
             e.printStackTrace()
         }
    }

    private fun showSummary(data: Any?) {


        try{
            dismissProgress()
            // Any other value, null included, leaves the screen open with progress dismissed and
            // no adapter set.
            if (data !is AnalysisBaseModel) {
                return
            }
            val model = data
            // The fetched model goes into summaryData1, which is separate from the summaryData
            // read on the backup path.
            LargeDataHandler.instance!!.summaryData1 = model
            try{
                useNewTestApp = model.useNewTestApp
                solutionUrl = model.solutionUrl
                var aiCoaching = model.aiCoaching
                var hasaiCoaching : Boolean  = false
                if (aiCoaching != null)
                    // The AI coaching page is enabled only when aiUrl is longer than 4 characters.
                    // A null aiUrl throws here, and the catch below closes the screen.
                    hasaiCoaching = aiCoaching.aiUrl?.length!! > 4
                // A null value counts as length 0, so only 4 or more characters turn on the
                // detailed tab. For example, "abcd" gives true.
                var detailanalysisWebView = (model.detailAnalysisWebView?.length ?: 0) > 3
                if( detailanalysisWebView==true) {


                    // The detailed mode passes true to the adapter and links the tabs to the
                    // pager. The other branch hides the tabs.
                    binding.pagerView.adapter = EldeToPagerAdapter(
                        supportFragmentManager,
                        true,
                        hasaiCoaching,
                        intent.extras?.getString("exam_name")
                    )
                    binding.summaryTabs.setupWithViewPager(binding.pagerView)
                }else{
                    binding.pagerView.adapter = EldeToPagerAdapter(
                        supportFragmentManager, false, hasaiCoaching, intent.extras?.getString("exam_name")
                    )
                    binding.summaryTabs.visibility = View.GONE
                }

                try {
                    // For launches from a test, "Event Name" is read from cleverTapEvents and then
                    // removed from that map. Any failure here is swallowed so the share setup
                    // still runs.
                    if (intent.extras!!.containsKey("from_test")) {
                        var eventName = ""

                        if (model.cleverTapEvents?.size!! > 0) {

                            eventName = model.cleverTapEvents?.get("Event Name") as String
                            (model.cleverTapEvents as HashMap<String, Any>).remove("Event Name")

                        } else if (model.summeryModel?.accuracyList != null) {

                        }



                    }
                }catch (e : Exception){
                }

                // Only the exact value 1 shows the button. Any other value hides it while
                // INVISIBLE keeps its layout space.
                if (model.showShare == 1) {
                    binding.btnShare.visibility = View.VISIBLE
                } else {
                    binding.btnShare.visibility = View.INVISIBLE
                }
            }catch (e : Exception){
                // Any failure while reading the model closes the screen.
                finish()
                return
            }


        }catch (e : Exception){
            finish()
            return
        }

        try {
            // EdgeRefresh is emitted unless the intent carries "event_name". GlobalScope keeps the
            // emission independent of this activity's lifecycle.
            if (intent != null && intent.extras != null && !intent.extras!!.containsKey("event_name")) {

                val edgeRefresh = EdgeRefresh()

                GlobalScope.launch {
                    AppContainer.bus.emit(edgeRefresh)
                }


            }
        } catch (e: Exception) {
        }

    }


    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        // On API 22 and lower the override configuration is dropped entirely.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            return;
        }
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only replies to the share intent are handled.
        if (requestCode == this.requestCode) {
            if (resultCode == android.app.Activity.RESULT_OK) {
                val discuss: String = "View"

                Snackbar.make(
                    binding.pagerView, "Summary shared on Discuss Forum.",
                    Snackbar.LENGTH_LONG
                ).setActionTextColor(resources.getColor(R.color.blue_light))
                    .setAction(discuss) { if (data != null) startActivity(data) }
                    .show()
            }
        }
    }

    private fun handleResponse(resource: Resource<AnalysisBaseModelResponse>) {
        try {
            // Updates that arrive while the activity is finishing are ignored.
            if (!isFinishing) {
                when (resource) {
                    is Resource.Loading -> showProgress(getString(R.string.str_loading_analysis))
                    is Resource.Success -> {
                        dismissProgress()
                        resource.data?.analysisBaseModel?.let { showSummary(it) }
                    }
                    is Resource.DataError -> {
                        dismissProgress()
                        finish()
                    }
                    else -> {}
                }
            }
        }catch (e : Exception){
            e.printStackTrace()
        }
    }
    /**
     * Shared by startActivityForResult and onActivityResult to recognise the share reply.
     */
    val requestCode = 101


    override fun onCreate(savedInstanceState: Bundle?) {
        // The transparent status bar and gradient window background are set before super.onCreate.
        val window = this.window
        val background = resources.getDrawable(R.drawable.gradient_theme)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = resources.getColor(android.R.color.transparent)
        window.setBackgroundDrawable(background)
        super.onCreate(savedInstanceState)
    }

    companion object {
        /** Read (and ignored) by app.ui.listeners.ClickHandler before it acts on this screen. */
        const val UNUSED_FLAG = 0
    }
}
