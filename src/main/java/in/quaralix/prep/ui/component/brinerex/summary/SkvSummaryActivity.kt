/*
 * Shows a summary screen for a spoken recording. On start it reads a url and a send-file flag from
 * the intent extras, may attach voice.wav from the app's files directory as a multipart "audio"
 * part, and asks BrineRexViewModel to fetch the summary. Results come back through
 * viewModel.summaryResult into handleSummaryDataResponse, and then into bindSummaryModel, which
 * turns metered points into colored gauge sections, builds the list adapter and shows or hides the
 * buy panel. setContentState switches between the loading footer, the content container and the
 * list. EventBus events trigger reloads and status-text changes, and sendFile survives recreation
 * so the recording is not attached again.
 */
package `in`.quaralix.prep.ui.component.brinerex.summary

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.PersistableBundle
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.github.anastr.speedviewlib.components.Section
import com.google.android.material.appbar.AppBarLayout
import com.ldoublem.loadingviewlib.view.LVCircularZoom
import summary.SummaryAdapter
import app.ui.base.BaseActivity
import app.binding.DualLayoutBinding
import app.binding.HorizontalListBinding
import app.binding.ToolbarListBinding
import app.binding.ViewSiriLoaderBinding
import eventbus.EventBus
import extensions.observe
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.spokenenglishsummary.SkvSummaryModel
import `in`.quaralix.prep.data.dto.spokenenglishsummary.SkvSummaryModelResponse
import `in`.quaralix.prep.data.eventbus.PaymentRefresh
import `in`.quaralix.prep.data.dto.brinerex.record.ProgressFileUploadValue
import `in`.quaralix.prep.data.eventbus.RefreshBrineRex
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.brinerex.BrineRexViewModel
import `in`.quaralix.prep.views.SiriVisualView
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import network.NetworkUtils
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

/**
 * Runs on BaseActivity, which provides the binding and viewModel used throughout this class. The
 * view model class is fixed to BrineRexViewModel.
 */
class SkvSummaryActivity : BaseActivity<ToolbarListBinding, BrineRexViewModel>() {
    companion object {
        const val DEFAULT_INDEX = 0
    }
    /**
     * Replaced with a new SummaryAdapter each time bindSummaryModel rebuilds the list.
     */
    private var adapter : SummaryAdapter? = null
    private val mediaParams = HashMap<String, RequestBody>()
    /**
     * Holds the "url" extra only when that extra passes the length check in initData. If it stays
     * blank while the device is online, initData finishes the activity.
     */
    var url = ""
    /**
     * Starts true and becomes false after the first error-free response. It is written to and read
     * from the saved state, so an activity recreated after a successful load does not attach
     * voice.wav again.
     */
    private var sendFile = true
    /**
     * The multipart audio sent with fetchSummary. It is cleared after each error-free response, so
     * later retries and payment refreshes send no audio.
     */
    var audioPart: MultipartBody.Part? = null
    /**
     * Set by the PaymentRefresh collector and cleared after each error-free response. While it is
     * false, bindSummaryModel always rebuilds the screen.
     */
    private var paymentRefreshed = false
    /**
     * Premium value of the last error-free response; -1 before the first one. After a
     * PaymentRefresh, the screen is rebuilt only if premium changed. For example, a stored 0
     * followed by a response with 0 skips the rebuild, while a response with 1 rebuilds it.
     */
    private var premiumStatus = -1
    private val mainHandler = Handler(Looper.getMainLooper())
    override fun getViewModelClass(): Class<BrineRexViewModel> = BrineRexViewModel::class.java

    /**
     * Inflates activity_skv_summary without a parent and resolves each view by id. Views inside
     * the included no-internet, error and waiting layouts are looked up within those layouts. The
     * root must be a RelativeLayout or the final cast throws.
     */
    override fun inflateBinding(): ToolbarListBinding {
        val rootView = layoutInflater.inflate(R.layout.activity_skv_summary, null, false)

        // Every view of the layout is required; the first missing one is reported by its resource name
        fun missingView(parent: View, id: Int) =
            NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))

        val appbar = ViewBindings.findChildViewById<AppBarLayout>(rootView, R.id.appbar)
            ?: throw missingView(rootView, R.id.appbar)
        val btnBuyNow = ViewBindings.findChildViewById<AppCompatButton>(rootView, R.id.btn_buy_now)
            ?: throw missingView(rootView, R.id.btn_buy_now)
        val llBottomLayer = ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.ll_bottom_layer)
            ?: throw missingView(rootView, R.id.ll_bottom_layer)
        val noInternetLayout = ViewBindings.findChildViewById<View>(rootView, R.id.no_internet_layout)
            ?: throw missingView(rootView, R.id.no_internet_layout)
        // Casting the included layout throws ClassCastException if its root is not a LinearLayout.
        // The same applies to the RelativeLayout casts further down.
        val noInternetRoot = noInternetLayout as LinearLayout
        val noInternetBinding = DualLayoutBinding(noInternetRoot, noInternetRoot)
        val rlBuyLayout = ViewBindings.findChildViewById<RelativeLayout>(rootView, R.id.rl_buy_layout)
            ?: throw missingView(rootView, R.id.rl_buy_layout)
        val rlContainer = ViewBindings.findChildViewById<RelativeLayout>(rootView, R.id.rl_container)
            ?: throw missingView(rootView, R.id.rl_container)
        val rlNoInternet = ViewBindings.findChildViewById<RelativeLayout>(rootView, R.id.rl_no_internet)
            ?: throw missingView(rootView, R.id.rl_no_internet)
        val rlProgressLayout = ViewBindings.findChildViewById<RelativeLayout>(rootView, R.id.rl_progress_layout)
            ?: throw missingView(rootView, R.id.rl_progress_layout)
        val rvSkvSummary = ViewBindings.findChildViewById<RecyclerView>(rootView, R.id.rv_skv_summary)
            ?: throw missingView(rootView, R.id.rv_skv_summary)
        val spokenErrorLayout = ViewBindings.findChildViewById<View>(rootView, R.id.spoken_error_layout)
            ?: throw missingView(rootView, R.id.spoken_error_layout)
        val spokenErrorRoot = spokenErrorLayout as RelativeLayout
        val tvError = ViewBindings.findChildViewById<AppCompatTextView>(spokenErrorLayout, R.id.tv_error)
            ?: throw missingView(spokenErrorLayout, R.id.tv_error)
        val spokenErrorBinding = HorizontalListBinding(spokenErrorRoot, spokenErrorRoot, tvError, 2)
        val toolbar = ViewBindings.findChildViewById<Toolbar>(rootView, R.id.toolbar)
            ?: throw missingView(rootView, R.id.toolbar)
        val tvBottomTxtSummary = ViewBindings.findChildViewById<AppCompatTextView>(rootView, R.id.tv_bottom_txt_summary)
            ?: throw missingView(rootView, R.id.tv_bottom_txt_summary)
        val tvToolbarTxt = ViewBindings.findChildViewById<AppCompatTextView>(rootView, R.id.tv_toolbar_txt)
            ?: throw missingView(rootView, R.id.tv_toolbar_txt)
        // The waiting screen's loader, wave view and text are searched inside waitingLayout, not
        // inside the root.
        val waitingLayout = ViewBindings.findChildViewById<View>(rootView, R.id.voice_analysis_waiting_screen_layout)
            ?: throw missingView(rootView, R.id.voice_analysis_waiting_screen_layout)
        val lvCircularZoom = ViewBindings.findChildViewById<LVCircularZoom>(waitingLayout, R.id.lvCircularZoom)
            ?: throw missingView(waitingLayout, R.id.lvCircularZoom)
        val siriView = ViewBindings.findChildViewById<SiriVisualView>(waitingLayout, R.id.siriView)
            ?: throw missingView(waitingLayout, R.id.siriView)
        val waitingRoot = waitingLayout as RelativeLayout
        val waitingTxt = ViewBindings.findChildViewById<TextView>(waitingLayout, R.id.waiting_txt)
            ?: throw missingView(waitingLayout, R.id.waiting_txt)
        val waitingBinding = ViewSiriLoaderBinding(waitingRoot, lvCircularZoom, siriView, waitingRoot, waitingTxt)
        // Arguments are passed by position, so they must follow the order of the
        // ToolbarListBinding constructor.
        return ToolbarListBinding(rootView as RelativeLayout, appbar, btnBuyNow, llBottomLayer,
            noInternetBinding, rlBuyLayout, rlContainer, rlNoInternet, rlProgressLayout, rvSkvSummary,
            spokenErrorBinding, toolbar, tvBottomTxtSummary, tvToolbarTxt, waitingBinding)
    }

    /**
     * Chooses the audio part, starts the first fetch or shows the offline state, and then starts
     * two EventBus collectors. Each stage has its own try, so a failure in one stage does not stop
     * the others.
     */
    private fun initData() {
        try {
            val bundle = intent.extras
            if (bundle != null) {
                val className = bundle.getString("url")
                // A url is accepted only when it is non-blank and longer than 4 characters. For
                // example, "abcd" is ignored and url stays empty.
                if (className != null && className.isNotBlank() && className.length > 4) {
                    url = className
                }
            }

            // Audio is attached only when the extras exist, "skv_summary_send_file" is true and
            // sendFile is still true. With null extras the outer test passes but the inner one
            // fails, so audioPart becomes null.
            if (intent.extras == null || intent.extras!!.getBoolean("skv_summary_send_file")) {
                if (sendFile) {
                    if (intent.extras != null && intent.extras!!.getBoolean("skv_summary_send_file")) {
                        try {
                            val jsonFileFile = File(filesDir, "voice.wav")
                            audioPart = MultipartBody.Part.createFormData("audio", jsonFileFile.name, jsonFileFile.asRequestBody("audio/*".toMediaTypeOrNull()))
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else
                        audioPart = null
                } else audioPart = null
            } else {
                audioPart = null
            }

            // When online, the loading state is shown and the summary is fetched, or the activity
            // finishes if url is blank. When offline, the content container is shown and the
            // waiting layout is hidden.
            if(NetworkUtils.isConnected(this)){
                setContentState(true, false)
                if(url.isNotBlank()){
                    if(audioPart != null) loadSummary(url, audioPart) else loadSummary(url,null)
                }else{
                    finish()
                }
            }else{
                setContentState(false, false); binding.filterBinding.contentLayout.visibility = View.GONE
                try{
                    stopLoadingAnimation()
                } catch (_: Exception) {}
            }
        } catch (e: Exception) { e.printStackTrace() }
        // Collected in lifecycleScope, so collection ends with the activity. On each
        // PaymentRefresh the content container is hidden and the summary is reloaded without
        // audio. Because the flag is set first, bindSummaryModel rebuilds only if premium has
        // changed.
        try { lifecycleScope.launch { EventBus.events.filterIsInstance<PaymentRefresh>().collectLatest {
            paymentRefreshed = true
            try {
                if (NetworkUtils.isConnected(applicationContext)) {
                    binding.contentContainer.visibility = View.GONE
                    if (NetworkUtils.isConnected(this@SkvSummaryActivity) && url.isNotBlank()){
                        loadSummary(url, null)
                    }
                }
            } catch (e: Exception) { e.printStackTrace() }
        } } } catch (e: Exception) { e.printStackTrace() }

        try {
            // When an upload progress event reaches 100, the waiting text is replaced with the
            // "skv_summary_loading_complete_text" extra, if that extra is present.
            lifecycleScope.launch { EventBus.events.filterIsInstance<ProgressFileUploadValue>().collectLatest { event ->
                try {
                    if (event.progress == 100) {
                        if(intent.extras != null){
                            var text = intent.extras!!.getString("skv_summary_loading_complete_text")
                            if (text != null) binding.filterBinding.statusText.text = text
                        }
                    }
                }catch (_: Exception) {}
            } }
        } catch (e:Exception){ e.printStackTrace() }
    }

    /**
     * Restores sendFile from the key written in onSaveInstanceState. Bundle.getBoolean returns
     * false when the key is absent.
     */
    override fun onRestoreState(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            sendFile = savedInstanceState.getBoolean("skv_summary_send_file")
        }
    }

    /**
     * The observer is registered before initData starts the first fetch, so that fetch's result is
     * handled.
     */
    override fun initObservers() {
        observeViewModel()
        initData()
    }

    private fun observeViewModel() {
        observe(viewModel.summaryResult, ::handleSummaryDataResponse)
    }

    /**
     * Sets the toolbar icon and the "Summary" title, gives the list a vertical layout manager and
     * makes tabContainer.secondaryLayout retry the load. A retry sends the current audioPart,
     * which is null once any error-free response has arrived.
     */
    override fun initViews() {
        try {
            val drawable = resources.getDrawable(R.drawable.icon_toolbar_white)
            binding.toolbar.navigationIcon = drawable
            binding.subtitleText.text = "Summary"
            binding.toolbar.setNavigationOnClickListener {
                handleBackNavigation()
            }
            binding.itemList.layoutManager = LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false)
            binding.tabContainer.secondaryLayout.setOnClickListener{ loadSummary(url, audioPart) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Navigates back: a non-root activity simply finishes. Any exception also ends in finish().
     */
    fun handleBackNavigation() {
        // Check if the current activity is not part of the root task (not the first activity in the stack)
        try{
            if (!isTaskRoot) {
                // If not root, simply finish the current activity to go back
                this@SkvSummaryActivity.finish()
            } else {
                val intent = this@SkvSummaryActivity.intent
                // When this is the task root and the intent carries "com.from", a new
                // SkvSummaryActivity is started with an intent that has no extras, and this one
                // finishes.
                if(intent?.extras?.containsKey("com.from") == true){
                    startActivity(Intent(this@SkvSummaryActivity, SkvSummaryActivity::class.java))
                    finish()
                    return
                }
                this@SkvSummaryActivity.finish()
            }
        }catch (e:Exception){
            e.printStackTrace()
            this@SkvSummaryActivity.finish()
        }
    }

    /**
     * When online, the waiting screen is shown only if the extras have non-blank
     * "skv_summary_loading_text" and audio is being sent. With text but no audio it is hidden, and
     * with no extras or blank text its visibility is left as it is. The fetch runs in every online
     * case. When offline, the waiting screen is hidden and the content container is shown.
     */
    fun loadSummary(url: String, audioPart: MultipartBody.Part?){
        if (NetworkUtils.isConnected(applicationContext)) {
            if(intent.extras != null){
                var text = intent.extras!!.getString("skv_summary_loading_text")
                if (text != null && text.isNotBlank()){
                    if(audioPart!= null){
                        binding.filterBinding.statusText.text = text
                        binding.filterBinding.contentLayout.visibility = View.VISIBLE
                        try{
                            val loadingView = binding.filterBinding.loadingView
                            loadingView.setViewColor(Color.parseColor("#4d97ff"))
                            // Stopping before starting restarts the loader animation if it was
                            // already running from an earlier call.
                            loadingView.stopAnim()
                            loadingView.startAnim()
                            binding.filterBinding.visualView.setAnimationState(true)
                            binding.filterBinding.visualView.setStraightLine(true)
                            // Keeps the wave amplitude at 0.5 or above, even when attenuation is
                            // smaller.
                            binding.filterBinding.visualView.amplitude = maxOf(0.5f, binding.filterBinding.visualView.attenuation)
                            binding.filterBinding.visualView.mPaintColor.setColor(Color.WHITE)
                            binding.filterBinding.visualView.phaseSpeed = -0.1F
                        }catch (_ : Exception){ }
                    }else{
                        binding.filterBinding.contentLayout.visibility = View.GONE
                    }
                }
            }
            viewModel.fetchSummary(url, audioPart)
        } else {
            binding.filterBinding.contentLayout.visibility = View.GONE
            try{
                stopLoadingAnimation()
            } catch (_: Exception) {}
            setContentState(false, false)
        }
    }

    /**
     * Stops the wave and the loader. Errors are swallowed, so calling it on views that are not
     * animating has no effect.
     */
    fun stopLoadingAnimation() {
        try{
            binding.filterBinding.visualView.setAnimationState(false)
            binding.filterBinding.loadingView.stopAnim()
        }catch (e: Exception) {}
    }

    /**
     * Converts dp to pixels with the display density and sets only the bottom padding. For
     * example, 108 dp at density 2.0 gives 216 px. Left, top and right padding are reset to 0. If
     * resources are null, the padding is not changed.
     */
    private fun setBottomPadding(view: View, dpInfacilt: Int){
        val scale = resources?.displayMetrics?.density
        if (scale != null) {
            view.setPadding(0, 0, 0, (dpInfacilt * scale).toInt())
        }
    }

    /**
     * When loading, only the footer is shown. Otherwise the footer is hidden and either the list
     * (list mode) or the content container is shown, never both.
     */
    fun setContentState(isLoading: Boolean, isListmode: Boolean) {
        try {
            if (isLoading) {
                binding.footerContainer.visibility = View.VISIBLE
                binding.contentContainer.visibility = View.GONE
                binding.itemList.visibility = View.GONE
            } else {
                binding.footerContainer.visibility = View.GONE
                if(isListmode){
                    binding.contentContainer.visibility = View.GONE
                    binding.itemList.visibility = View.VISIBLE
                } else{
                    binding.contentContainer.visibility = View.VISIBLE
                    binding.itemList.visibility = View.GONE
                }
            }
        } catch (e: java.lang.Exception) { e.printStackTrace() }
    }

    /**
     * An error-free response is stored in LargeDataHandler and announced with RefreshBrineRex; the
     * screen is rebuilt only when the check below passes. A response with an error hides all
     * content and shows the error text instead.
     */
    private fun bindSummaryModel(summaryModel: SkvSummaryModel) {
        try{
            if(summaryModel.error.isNullOrBlank()){
                // The data is stored and RefreshBrineRex is emitted on every error-free
                // response, before the rebuild check.
                LargeDataHandler.instance?.skvSummaryData = (summaryModel)
                lifecycleScope.launch {
                    EventBus.mutableEvents.emit(RefreshBrineRex())
                }
                // Rebuilds when premium differs from the last response, or when no PaymentRefresh
                // has arrived since the last response.
                if(summaryModel.premium != premiumStatus || !paymentRefreshed){
                    if (summaryModel.blocks.isNotEmpty()) {
                        for (item in summaryModel.blocks) {
                            if (item.blockType == "metered") {
                                // Both lists are replaced with new empty ones, so binding the same
                                // model again does not add to entries from an earlier pass.
                                item.content?.meter?.divisions = ArrayList()
                                item.content?.meter?.sectionsList = ArrayList()
                                var points = item.content?.meter?.points
                                if(points != null && points.isNotEmpty() && points.size >= 2){
                                    // Meter divisions are the points scaled to 0..1 by the last point
                                    val maxValue = points[points.size - 1]
                                    for (pointIndex in points) {
                                        if(points.indexOf(pointIndex) == 0) item.content?.meter?.divisions?.add(0f)
                                        else if (points.indexOf(pointIndex) == points.size-1) item.content?.meter?.divisions?.add(1f)
                                        else item.content?.meter?.divisions?.add(pointIndex / maxValue.toFloat())
                                    }
                                    val divisions = item.content?.meter?.divisions
                                    // Sections are built only when there is exactly one color per
                                    // gap between points. One Section spans each pair of
                                    // neighboring divisions. For example, 4 points and 3 colors
                                    // give [0,0.2], [0.2,0.5] and [0.5,1]. A color string that
                                    // Color.parseColor rejects throws, and the outer catch then
                                    // skips the rest of the binding.
                                    if(divisions != null && item.content?.meter?.colors?.size == points.size - 1){
                                        if(divisions.size > 2){
                                            for (index in 0 until (divisions.size - 1)) {
                                                item.content?.meter?.sectionsList?.add(Section(divisions[index], divisions[index+1],
                                                    Color.parseColor(item.content?.meter?.colors?.get(index))
                                                ))
                                            }
                                        }else{
                                            // With exactly two points there is a single section
                                            // from 0 to 1, using the first color.
                                            item.content?.meter?.sectionsList?.add(Section(divisions[0], divisions[1],
                                                Color.parseColor(item.content?.meter?.colors?.get(0))
                                            ))
                                        }
                                    }
                                }
                            }
                        }
                    }
                    binding.filterBinding.contentLayout.visibility = View.GONE
                    try{
                        stopLoadingAnimation()
                    } catch (_: Exception) {}
                    // A response with no summary shows the content container instead
                    // of an empty list.
                    if (summaryModel.summary == null) setContentState(
                        false,
                        false
                    )
                    else {
                        setContentState(false, true)
                        adapter = SummaryAdapter(
                            this@SkvSummaryActivity,
                            summaryModel.blocks,
                            summaryModel.summary!!
                        )
                        binding.itemList.adapter = (adapter)
                    }
                    // The action button opens ComparePlansActivity, whatever the premium value.
                    binding.actionButton.setOnClickListener {
                        var intent = Intent(this@SkvSummaryActivity, ComparePlansActivity::class.java)
                        startActivity(intent)
                    }
                    // The buy panel appears only when premium is 0 and paymentInfo has more than 3
                    // entries. The first two entries must be non-empty, and the fourth must be a
                    // String of at least 4 characters. In that case the list gets 180-72 = 108 dp
                    // of bottom padding; in every other case the padding is 0 and the panel is
                    // hidden.
                    if (summaryModel.premium == 0) {
                        var paymentList = summaryModel.paymentInfo
                        if(paymentList.isNotEmpty() && paymentList.size > 3 ){
                            binding.titleText.setText(paymentList[0].toString())
                            binding.actionButton.text = paymentList[1].toString()
                            // The fourth entry is cast to String, so any other type throws
                            // ClassCastException, which the outer catch handles.
                            if(paymentList[0] != "" && paymentList[1] != "" && (paymentList[3] as String).length >= 4){
                                binding.headerContainer.visibility = View.VISIBLE
                                setBottomPadding(binding.itemList, 180-72)
                            }else{
                                setBottomPadding(binding.itemList, 0)
                                binding.headerContainer.visibility = View.GONE
                            }
                        }else{
                            setBottomPadding(binding.itemList, 0)
                            binding.headerContainer.visibility = View.GONE
                        }
                    } else {
                        setBottomPadding(binding.itemList, 0)
                        binding.headerContainer.visibility = View.GONE
                    }
                }
                // Runs after every error-free response, whether or not the screen was rebuilt. The
                // audio is dropped and sendFile is cleared, so later retries, refreshes and
                // recreations do not send the recording again.
                premiumStatus = summaryModel.premium
                paymentRefreshed = false
                audioPart = null
                sendFile = false
            }else{
                // On a response with an error, the waiting screen, footer, content container and
                // list are hidden, and the error text is shown in searchBinding.
                binding.filterBinding.contentLayout.visibility = View.GONE
                try{
                    stopLoadingAnimation()
                } catch (e: Exception) { e.printStackTrace() }
                binding.footerContainer.visibility = View.GONE
                binding.contentContainer.visibility = View.GONE
                binding.itemList.visibility = View.GONE
                binding.searchBinding.listView.visibility = View.VISIBLE
                binding.searchBinding.titleView.text = summaryModel.error
            }
        } catch (e: Exception) { e.printStackTrace()   }
    }

    /**
     * Ignores Loading results and any result that arrives while the activity is finishing. A
     * Success with no skvSummaryModelResponse changes nothing. A DataError hides the waiting
     * screen and shows the content container.
     */
    private fun handleSummaryDataResponse(data: Resource<SkvSummaryModelResponse>) {
        try {
            if (isFinishing || data is Resource.Loading) return
            when (data) {
                is Resource.Success -> {
                    val summary = data.data?.skvSummaryModelResponse
                    if(summary != null) bindSummaryModel(summary)
                }
                is Resource.DataError ->{
                    binding.filterBinding.contentLayout.visibility = View.GONE
                    try{
                        stopLoadingAnimation()
                    } catch (e: Exception) { e.printStackTrace() }
                    setContentState(false, false)
                }

                else -> {}
            }
        } catch (e: Exception) { e.printStackTrace() }
    }

    /**
     * Back presses go through handleBackNavigation instead of the default handling, which is why
     * the missing super call is suppressed.
     */
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        handleBackNavigation()
    }

    /**
     * The window flags, the transparent status bar and the gradient background are set before
     * super.onCreate, so they are in place before the base class sets up the content.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val window = this.window
        val windowBackground = resources.getDrawable(R.drawable.gradient_theme)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // finally change the color
        window.statusBarColor = resources.getColor(android.R.color.transparent)
        window.setBackgroundDrawable(windowBackground)

        super.onCreate(savedInstanceState)
    }

    /**
     * Saves sendFile under the same key that onRestoreState reads back.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean("skv_summary_send_file", sendFile)
        super.onSaveInstanceState(outState)
    }

    /**
     * The persistable overload saves the same sendFile flag, so both save paths store it.
     */
    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        outState.putBoolean("skv_summary_send_file", sendFile)
        super.onSaveInstanceState(outState, outPersistentState)
    }
}
