/*
 * Shows content fetched from a URL passed in the launching Intent, switching between a progress
 * view, a no-internet view and a fragment container. initObservers starts the fetch through the
 * view model and fetches again whenever a PaymentRefresh event appears on the app-wide event flow.
 * initViews sends every result of viewModel.brineRexResult to handleResponse. A success goes to
 * showModel, which stores the model in LargeDataHandler for BrineRexRecordActivity, shows
 * BrineRexFragment and decides whether the bottom purchase bar appears. Back presses and the
 * toolbar arrow share handleBackNavigation.
 */
package `in`.quaralix.prep.ui.component.brinerex.record

import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.brinerex.record.BrineRexModel
import `in`.quaralix.prep.data.dto.brinerex.record.BrineRexModelResponse
import `in`.quaralix.prep.data.eventbus.PaymentRefresh
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.home.HomeActivity
import `in`.quaralix.prep.ui.component.brinerex.BrineRexViewModel
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.binding.BrineRexBinding
import app.clicks2.ScreenClickListener
import network.NetworkUtils
import app.jalrinia.AppContainer
import extensions.observe
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import app.ratingcard.MultiActionClickListener
import app.rennelix.BaseBrineRexActivity
import app.ui.brinerex.BrineRexFragment

class BrineRexActivity : BaseBrineRexActivity<BrineRexBinding, BrineRexViewModel>() {

    companion object {
        const val DEFAULT_CODE = 0
    }

    /**
     * Read from the "url" extra in initObservers. When it is null, fetchBrineRex does nothing and
     * the payment refresh handler skips the fetch.
     */
    private var urlString: String? = null

    override fun onRestoreState(savedInstanceState: Bundle?) {
    }

    override fun inflateBinding(): BrineRexBinding {
        return BrineRexBinding.inflate(layoutInflater)
    }

    override fun initObservers() {
        try {
            urlString = intent?.extras?.getString("url")
            // When offline at start, nothing is fetched and the views keep their inflated
            // visibility. The payment refresh handler below can still fetch later.
            if (NetworkUtils.isConnected(this)){
                setLoadingState(isLoading = true, showFragment = false)
                fetchBrineRex()
            }
        }catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        try {
            // Reload the content once a payment refresh event arrives
            lifecycleScope.launch  {
                // collectLatest cancels an unfinished handler when a newer event arrives.
                // Collection lasts as long as the activity's lifecycleScope.
                AppContainer.mutableEventFlow.filterIsInstance<PaymentRefresh>().collectLatest {
                    if (NetworkUtils.isConnected(applicationContext)){
                        // The no-internet view is hidden before the URL check, so even with a
                        // blank URL the error overlay goes away once a connection exists.
                        binding.bindRlNoInternet.visibility = View.GONE
                        if(urlString != null && !urlString!!.isBlank()){
                            setLoadingState(isLoading = true, showFragment = false)
                            fetchBrineRex()
                        }
                    }
                }
            }
        }catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    override fun initViews() {
        // Every emission, including Loading, reaches handleResponse, which does the filtering.
        observe(viewModel.brineRexResult, ::handleResponse)
    }

    override fun initToolbar() {
        try {
            val toolbarIcon = resources.getDrawable(R.drawable.icon_toolbar)
            toolbarIcon.setColorFilter(resources.getColor(R.color.const_white), PorterDuff.Mode.SRC_ATOP)
            binding.toolbar.navigationIcon = toolbarIcon
            binding.toolbar.setNavigationOnClickListener { handleBackNavigation() }
            val bundle = intent
            // The heading extra is used only when it is present and non-empty; otherwise the title
            // falls back to the fixed text.
            if (bundle != null && bundle.extras != null && bundle.extras!!.containsKey("heading") && bundle.extras?.getString("heading")?.isNotEmpty() == true){
                binding.tvToolbarTxt.text = intent?.extras?.getString("heading")
            }else{
                binding.tvToolbarTxt.text = "Spoken English"
            }
            binding.bindRlNoInternet.setOnClickListener(MultiActionClickListener(this, 4))
        }catch (e: java.lang.Exception){
            e.printStackTrace()
        }
    }

    fun handleBackNavigation() {
        try {
            // If another activity of this task sits below, finishing returns to it. If this is the
            // task root and has a "com.from" extra, HomeActivity starts first so the user lands on
            // home instead of leaving the app.
            if(!this.isTaskRoot){
                finish()
            }
            else{
                val bundle = intent
                if (bundle != null && bundle.extras != null && bundle.extras!!.containsKey("com.from")) {
                    startActivity(Intent(this, HomeActivity::class.java))
                    finish()
                } else {
                    finish()
                }
            }

        }catch (e: Exception){
            // Any failure still finishes, so back never leaves the user stuck here.
            e.printStackTrace()
            finish()
        }
    }

    fun fetchBrineRex() {
        // The result comes back later through brineRexResult, not as a return value.
        urlString?.let { viewModel.getBrineRexData(it) }
    }

    fun showModel(body: BrineRexModel) {
        try {
            setLoadingState(isLoading = false, showFragment = true)
            // BrineRexRecordActivity reads this model from LargeDataHandler and closes itself
            // when it is null, so it must be stored here.
            LargeDataHandler.getInstance()?.brineRexModel = body
            supportFragmentManager.beginTransaction().replace(R.id.container, BrineRexFragment()).commit()
            // getOrElse tolerates a short list: if paymentInfo has one entry, the button text
            // becomes empty instead of throwing.
            binding.tvBottomTxt.text = body.paymentInfo.getOrElse(0) { "" }.toString()
            binding.btnBuyNow.text = body.paymentInfo.getOrElse(1) { "" }.toString()
            binding.btnBuyNow.setOnClickListener(ScreenClickListener(this, 10))
            // The purchase bar shows only for non-premium content (premium == 0) whose paymentInfo
            // has at least four entries, non-empty entries 0 and 1, and an entry 3 of at least
            // four characters. Every other path hides the bar and resets the bottom padding to
            // zero.
            if (body.premium == 0) {
                if (body.paymentInfo?.isNotEmpty() == true && body.paymentInfo?.size ?:0 > 3) {
                    if (body.paymentInfo[0] != "") {
                        if (body.paymentInfo[1] != "") {
                            if ((body.paymentInfo[3] as String).length >= 4) {
                                binding.rlBuyLayout.visibility = View.VISIBLE
                                // Once laid out, the content is padded by the bar's height so the bar covers none of it.
                                binding.rlBuyLayout.post { applyBottomPadding(binding.container, (binding.rlBuyLayout.height / resources.displayMetrics.density).toInt()) }
                                // Returning skips the hide-and-reset lines just below, which run
                                // when any inner check fails.
                                return
                            }
                        }
                    }
                    applyBottomPadding(binding.container, 0)
                    binding.rlBuyLayout.visibility = View.GONE
                } else {
                    applyBottomPadding(binding.container, 0)
                    binding.rlBuyLayout.visibility = View.GONE
                }
            } else {
                applyBottomPadding(binding.container, 0)
                binding.rlBuyLayout.visibility = View.GONE
            }

        }catch (e: java.lang.Exception){
            e.printStackTrace()
        }
    }

    /**
     * Converts dp to pixels with the display density and truncates the result. The caller passes
     * the bar's pixel height divided by density, so the round trip roughly restores it. A 150 px
     * bar at density 2.0 gives 75 dp and 150 px; a 100 px bar at 2.625 gives 38 dp and 99 px. The
     * other padding sides are set to zero.
     */
    private fun applyBottomPadding(view: View, dpValue: Int) {
        val scale = resources?.displayMetrics?.density
        dpValue.toString()
        if (scale != null) {
            val pixels = (dpValue * scale).toInt()
            view.setPadding(0, 0, 0, pixels)
        }
    }

    /**
     * There are three states. Loading shows only the progress layout. Not loading with
     * showFragment shows the container. Not loading without showFragment shows the no-internet
     * layout, which also serves as the error view.
     */
    private fun setLoadingState(isLoading: Boolean, showFragment: Boolean) {
        try {
        if (isLoading) {
            binding.bindRlProgressLayout.visibility = View.VISIBLE
            binding.bindRlNoInternet.visibility = View.GONE
            binding.container.visibility = View.GONE
        } else {
            binding.bindRlProgressLayout.visibility = View.GONE
            if (showFragment) {
                binding.bindRlNoInternet.visibility = View.GONE
                binding.container.visibility = View.VISIBLE
            } else {
                binding.bindRlNoInternet.visibility = View.VISIBLE
                binding.container.visibility = View.GONE
            }
        }
        }catch (e: java.lang.Exception){
            e.printStackTrace()
        }
    }

    private fun handleResponse(resource: Resource<BrineRexModelResponse>) {
        try {
            // Results that arrive after finish() are ignored, so no fragment transaction starts on
            // a closing activity.
            if (isFinishing) return
            if (resource is Resource.Loading) {
                return
            }
            when (resource) {
                is Resource.Success -> {
                    val response = resource.data
                    // A success without a model changes nothing, so the progress layout stays
                    // visible.
                    response?.brineRexModel?.let { model ->
                        showModel(model)
                    }
                }

                is Resource.DataError -> {
                    // Any data error, not only a lost connection, shows the no-internet layout.
                    setLoadingState(isLoading = false, showFragment = false)
                }

                else -> Unit
            }
        }catch (e: java.lang.Exception){
            e.printStackTrace()
        }
    }

    override fun onBackPressed() {
        handleBackNavigation()
    }

    override fun getViewModelClass(): Class<BrineRexViewModel> {
        return BrineRexViewModel::class.java
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets the transparent status bar color take effect, so
        // the gradient window background shows behind the status bar. All of this runs before the
        // base onCreate.
        val w = window
        val background: Drawable = resources.getDrawable(R.drawable.gradient_theme)
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        w.statusBarColor = resources.getColor(android.R.color.transparent)
        w.setBackgroundDrawable(background)
        super.onCreate(savedInstanceState)
    }
}
