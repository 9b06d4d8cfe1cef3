/*
 * Shows the wallet upgrade plans for the intent's "plan.type" extra as tabs over a view pager.
 * initObservers starts the fetch, which runs in the view model's scope and stores its Resource in
 * walletPlanInfo. initViews observes that live data through HandleWalletPlanInfoFunction, which
 * toggles the progress and retry views and calls showWalletPlans to build the pager and tab
 * labels. On destroy the activity emits ReCheckWallet on the event bus, and also PaymentRefresh
 * when the intent has a "liveclass" key.
 */
package `in`.quaralix.prep.ui.component.testupgrade

import app.analytics3.AnalyticsTracker
import android.content.res.Configuration
import android.graphics.PorterDuff
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBindings
import databinding.ActivityTestUpgradeBinding
import extensions.observe
import `in`.quaralix.prep.App
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.testupgrade.WalletPlanInfo
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import upgradebase.BaseUpgradeActivity
import upgradepager.UpgradePagerAdapter
import app.dialogs.AppUtils2 as AppUtils
import app.dialogs.SnackbarUtils

class TestUpgradeActivity : BaseUpgradeActivity<ActivityTestUpgradeBinding, UpgradeViewModel>() {

    companion object {
        const val DEFAULT_PAGE = 0
    }

    override fun getViewModelClass(): Class<UpgradeViewModel> = UpgradeViewModel::class.java

    // Binds each required child view, reporting the first one that is missing
    override fun inflateBinding(): ActivityTestUpgradeBinding {
        val view = layoutInflater.inflate(R.layout.activity_test_upgrade, null, false)
        // missingId moves forward before each lookup, so the exception names the first required
        // child that is not found. For example, with appbar present but ll_try_again_layer absent,
        // it reports ll_try_again_layer. The root view fills two binding slots.
        var missingId = R.id.appbar
        val appbar = ViewBindings.findChildViewById<View>(view, R.id.appbar) as AppBarLayout?
        if (appbar != null) {
            missingId = R.id.ll_try_again_layer
            val llTryAgainLayer = ViewBindings.findChildViewById<View>(view, R.id.ll_try_again_layer) as LinearLayout?
            if (llTryAgainLayer != null) {
                missingId = R.id.pb_progress
                val pbProgress = ViewBindings.findChildViewById<View>(view, R.id.pb_progress) as ProgressBar?
                if (pbProgress != null) {
                    val root = view as RelativeLayout
                    missingId = R.id.tabs_upgrade
                    val tabsUpgrade = ViewBindings.findChildViewById<View>(view, R.id.tabs_upgrade) as TabLayout?
                    if (tabsUpgrade != null) {
                        missingId = R.id.toolbar
                        val toolbar = ViewBindings.findChildViewById<View>(view, R.id.toolbar) as Toolbar?
                        if (toolbar != null) {
                            missingId = R.id.vp_upgrade
                            val vpUpgrade = ViewBindings.findChildViewById<View>(view, R.id.vp_upgrade) as ViewPager?
                            if (vpUpgrade != null) {
                                return ActivityTestUpgradeBinding(root, appbar, llTryAgainLayer, pbProgress, root, tabsUpgrade, toolbar, vpUpgrade)
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initObservers() {
        val params = intent?.extras

        if(params != null) {
            // Without extras or a "plan.type" value, nothing is fetched or logged. With a value of
            // "gold", the screen is logged as "view_page_gold".
            params.getString("plan.type")?.let {
                fetchWalletPlans(it)

                AnalyticsTracker.getInstance()?.logSelectContent(
                    applicationContext,
                    "Purchase Screen",
                    "view_page_$it"
                )
            }
        }
        binding.llTryAgainLayer.setOnClickListener {
            intent = getIntent()
            // The retry click reuses the params captured when observers were set up, so it fetches
            // the same plan type again.
            params?.getString("plan.type")
                ?.let { it1 -> fetchWalletPlans(it1) }
        }
    }

    override fun initViews() {
        SnackbarUtils.observeSnackbar(binding.root,this,
            viewModel.messageEvent,0)
        // Each Resource that fetchWalletPlans posts to walletPlanInfo reaches the handler, which
        // updates the views.
        observe(this, viewModel.walletPlanInfo, HandleWalletPlanInfoFunction(this))
    }

    override fun initToolbar() {
        val upArrow = resources.getDrawable(R.drawable.icon_toolbar)
        // SRC_ATOP tints only the icon's opaque pixels, so its shape keeps the black80 colour.
        upArrow.setColorFilter(resources.getColor(R.color.black80), PorterDuff.Mode.SRC_ATOP);
        binding.toolbar.setNavigationIcon(upArrow)

        setSupportActionBar(binding.toolbar)
        setHomeButtonEnabled(true)
        binding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        try {
            // The title comes from spec_name when present. A null spec_name throws at !!, and that
            // failure, like any other, falls back to the store title string.
            if (intent != null && intent.extras != null && intent.extras!!.containsKey("spec_name")) {
                title = intent.extras!!.getString("spec_name")!!
            } else {
                val app = applicationContext as App
                setTitle(R.string.nav_store_txt)
            }
        } catch (e: Exception) {
            val app = applicationContext as App
            setTitle(R.string.nav_store_txt)
        }
    }

    fun fetchWalletPlans(plan_type: String) {
        val model = viewModel
        model.viewModelScope.launch {
            // viewModelScope runs on the main dispatcher, so the result can be assigned to the
            // LiveData value directly; the request is cancelled if the view model is cleared.
            model.walletPlanInfo.value = model.dataRepository.requestWalletPlanInfo(plan_type)
        }
    }

    fun showWalletPlans(walletPlanInfoResponse: WalletPlanInfo) {

        //Set Adapter
        binding.vpUpgrade.adapter = UpgradePagerAdapter(supportFragmentManager, walletPlanInfoResponse)
        binding.tabsUpgrade?.setupWithViewPager(binding.vpUpgrade)

        val planList = walletPlanInfoResponse.planList
        // Exactly one plan hides the tab strip; a null list or any other size shows it. Each tab
        // then gets the custom layout and is labelled with the first element of its plan entry.
        if (planList != null && planList.size == 1) {
            binding.tabsUpgrade.visibility = View.GONE
        } else {
            binding.tabsUpgrade.visibility = View.VISIBLE

            val planList1 = walletPlanInfoResponse.planList
            if (planList1 != null) {

                for (i in 0 until planList1.size) {
                    binding.tabsUpgrade.getTabAt(i)?.setCustomView(R.layout.custom_mocks_tab)
                    val tabView = binding.tabsUpgrade.getTabAt(i)?.customView!!
                    tabView.findViewById<TextView>(R.id.tab_text).text = planList1[i]?.get(0)
                }
            }
            // The heavy font is applied to the views inside the tab strip's first child, and only
            // when the tabs are shown.
            AppUtils.getInstance()?.applyFontToViews(binding.tabsUpgrade.getChildAt(0) as ViewGroup, "fonts/SF-UI-Display_Heavy_Cyrillic.otf", applicationContext)
        }
    }

    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        // Below API 23 the override configuration is dropped and never reaches the superclass.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return
        }
        super.applyOverrideConfiguration(overrideConfiguration)
    }

    override fun onBackPressed() {
        // The keyboard is hidden before the activity is finished.
        SnackbarUtils.hideKeyboard(binding.vpUpgrade)
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        val extras = intent?.extras
        if (extras?.containsKey("liveclass") == true) {
            // GlobalScope launches are not tied to this activity, so they still run after it is
            // destroyed. The two launches run with no order between them, and ReCheckWallet is
            // sent on every destroy.
            GlobalScope.launch {
                paymentRefreshCoroutine()
            }
        }
        GlobalScope.launch {
            reCheckWalletCoroutine()
        }
    }
}
