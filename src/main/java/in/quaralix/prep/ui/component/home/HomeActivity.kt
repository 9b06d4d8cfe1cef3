package `in`.quaralix.prep.ui.component.home

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.text.format.DateUtils
import android.text.format.Formatter
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import android.widget.RelativeLayout
import app.binding.MainScreenBinding
import app.binding.ViewPagerCardBinding
import app.binding.WalletToolbarBinding
import `in`.quaralix.prep.R
import androidx.core.view.GravityCompat
import app.bottombar.BottomBarAdapter
import app.bottombar.NavMenuAdapter
import app.dialogs.AppConstants
import app.home.NavMenuClickListener
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import `in`.quaralix.prep.data.dto.home.MenuItemModel
import app.bottombar.BottomBarPagerAdapter
import app.fragment.hilt.HomeFragment
import app.dialogs.RecyclerTouchListener
import app.dialogs.UpdaterPrefs
import app.home.BaseHiltActivity
import app.home.MenuItemSelectListener
import app.home.callForceUpdateInfo
import app.home.callInstallRefferal
import app.home.getHomeData
import app.home.getHomeModelCache
import app.jalrinia.AppContainer
import com.google.android.gms.common.api.GoogleApiClient
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.home.HomeModel
import `in`.quaralix.prep.data.dto.home.LocationDataModel
import `in`.quaralix.prep.data.dto.home.ForceUpdateModel
import `in`.quaralix.prep.data.dto.home.HomeModelResponse
import `in`.quaralix.prep.data.dto.home.WalletInfo
import `in`.quaralix.prep.data.eventbus.HomeRefresh
import `in`.quaralix.prep.data.eventbus.OrientationChecker
import `in`.quaralix.prep.data.eventbus.ReCheckWallet
import `in`.quaralix.prep.data.eventbus.SwitchTabs
import `in`.quaralix.prep.data.eventbus.UpdateHomeTests
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.appupdate.PlayStoreUpdateActivity
import `in`.quaralix.prep.ui.component.appupdate.UpdateActivity
import `in`.quaralix.prep.ui.component.search.SearchActivity
import kotlinx.coroutines.launch
import app.bottombar.OffersBannerAdapter
import app.category.ScreenClickListener
import app.category.openCategory
import app.discuss2.DiscussForumFragment
import app.home.DownloadProgressListener
import app.home.InAppUpdateListener
import app.discuss.ui.ActionClickListener
import appupdate.UpdateManager
import `in`.quaralix.prep.inappupdatemanager.QuaralixUpdateManager
import kotlin.jvm.internal.Ref
import app.home.PopUpActionClickListener
import app.home.PopupDismissListener
import app.home.callLocationInfo
import app.home.callOneSignalPlayerIdUpdate
import app.valrorex.CoursesFragment
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.onesignal.OneSignal
import `in`.quaralix.prep.obviren.data.models.QuizOnDateModel

/**
 * The hub screen: a pager of tabs under a bottom bar, the wallet in the toolbar, and the home data
 * loaded from the server (or, when that fails, from the cache). Its handlers live beside it in
 * this package and in app.home.
 */
class HomeActivity : BaseHiltActivity<MainScreenBinding, HomeViewModel>() {

    companion object {
        const val defaultTabIndex: Int = 0
        const val DEFAULT_TAB_INDEX: Int = 0
        const val HOME_MODEL_KEY = "olive_home_model_cache"
        /** How long "Later" on the update prompt keeps it hidden. */
        const val UPDATE_SNOOZE_SECONDS = 24 * 60 * 60

        @JvmStatic
        fun formatBytes(context: Context, bytes: Long): String = Formatter.formatShortFileSize(context, bytes)
    }

    var isFirstLoad = true
    var recreatedTab = 0
    var pendingTabIndex = -1
    var needsReload = false
    var popUpShown = false
    val notificationRequestCode = 1001
    val heightOffset = 1002

    /** Tab key to its [selected icon, unselected icon]; the keys are also the pager's page order. */
    val bottombarMap = LinkedHashMap<String, Array<String>>()
    val fragmentsMap = LinkedHashMap<String, Fragment>()
    var navAdapter: BottomBarAdapter? = null

    @JvmField var googleApiClient: GoogleApiClient? = null
    @JvmField var baseWalletLayout: LinearLayout? = null
    @JvmField var walletAmountTextView: TextView? = null
    @JvmField var walletTimeTextView: TextView? = null
    var inAppUpdateListener: InAppUpdateListener? = null
    var downloadProgressListener: DownloadProgressListener? = null
    var updateManager: QuaralixUpdateManager? = null

    /** Binds activity_home; its panel include is the tab pager and its toolbar carries the wallet. */
    override fun inflateBinding(): MainScreenBinding {
        val v = layoutInflater.inflate(R.layout.activity_home, null, false)
        val panel = ViewPagerCardBinding(
            v.requireViewById(R.id.home_panel), v.requireViewById(R.id.home_error_image),
            v.requireViewById(R.id.home_error_panel), v.requireViewById(R.id.home_download_progress),
            v.requireViewById(R.id.home_download_layout), v.requireViewById(R.id.home_update_button),
            v.requireViewById(R.id.home_error_panel), v.requireViewById(R.id.home_download_status),
            v.requireViewById(R.id.home_view_pager)
        )
        return MainScreenBinding(
            v as RelativeLayout, v.requireViewById(R.id.home_app_bar), v.requireViewById(R.id.home_loading_text),
            v.requireViewById(R.id.home_item_icon), v.requireViewById(R.id.home_nav_container),
            v.requireViewById(R.id.home_banner_pager), v.requireViewById(R.id.home_extra_one),
            v.requireViewById(R.id.home_extra_two), v.requireViewById(R.id.home_extra_icon),
            v.requireViewById(R.id.home_drawer_layout), v.requireViewById(R.id.home_tab_container),
            v.requireViewById(R.id.home_page_loader), v.requireViewById(R.id.home_tabs),
            v.requireViewById(R.id.home_top_indicator), v.requireViewById(R.id.home_bottom_indicator), panel,
            v.requireViewById(R.id.home_search_container), v.requireViewById(R.id.home_search_icon),
            v.requireViewById(R.id.home_filter_container), v.requireViewById(R.id.home_loading_view),
            v.requireViewById(R.id.home_menu_list), v.requireViewById(R.id.home_empty),
            v.requireViewById(R.id.home_list_container), v.requireViewById(R.id.home_attr_icon),
            v.requireViewById(R.id.home_speaker), v.requireViewById(R.id.home_call_top),
            v.requireViewById(R.id.home_bottom_bar), v.requireViewById(R.id.home_empty_container),
            v.requireViewById(R.id.home_title_text), v.requireViewById(R.id.home_toolbar),
            v.requireViewById(R.id.home_promo_container), v.requireViewById(R.id.home_promo_pager),
            WalletToolbarBinding.bind(v.requireViewById(R.id.home_toolbar))
        )
    }

    override fun getViewModelClass(): Class<HomeViewModel> = HomeViewModel::class.java

    override fun initToolbar() {
        setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationIcon(R.drawable.home4_menu_icon)
        binding.toolbar.setNavigationOnClickListener { binding.drawerLayout.openDrawer(GravityCompat.START) }
    }

    override fun initViews() {
        baseWalletLayout = binding.drawerMenu.walletLayout
        walletAmountTextView = binding.drawerMenu.walletAmountText
        walletTimeTextView = binding.drawerMenu.walletTimeText
        baseWalletLayout?.visibility = View.GONE

        binding.itemList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.itemList.addOnItemTouchListener(
            RecyclerTouchListener(this, binding.itemList, MenuItemSelectListener(this))
        )
        // The side menu: AppConstants.navMenuJson's rows (keys like menu_name) in the drawer's list.
        val menu = GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
            .fromJson(AppConstants.navMenuJson, Array<MenuItemModel>::class.java).toList()
        binding.categoryList.layoutManager = LinearLayoutManager(this)
        binding.categoryList.adapter = NavMenuAdapter(this, menu)
        binding.categoryList.addOnItemTouchListener(RecyclerTouchListener(this, binding.categoryList, NavMenuClickListener(this, menu)))
        // The toolbar's search bar (the binding's searchContainer/searchIcon) opens the search screen, which takes no extras.
        binding.searchContainer.setOnClickListener { startActivity(Intent(this, SearchActivity::class.java)) }
        setLoadingState(true)
        loadHomeData(false)
        // Start-up calls whose answers arrive on the observers below; the install referrer is the
        // one InstallReferrerListener stored.
        lifecycleScope.launch { viewModel.callForceUpdateInfo() }
        val referrer = getSharedPreferences("Installconstant", MODE_PRIVATE).getString("installreef", null)
        if (!referrer.isNullOrBlank()) lifecycleScope.launch { viewModel.callInstallRefferal(referrer) }
        // The push id (none until the push service gives one), the locale's country for the location
        // report and, unless the log-in marked it sent, the user's name for push; the in-app update listeners.
        OneSignal.playerId?.let { lifecycleScope.launch { viewModel.callOneSignalPlayerIdUpdate(it) } }
        lifecycleScope.launch { viewModel.callLocationInfo(mapOf("country" to resources.configuration.locales[0].country)) }
        val login = getSharedPreferences("LoginPref", MODE_PRIVATE)
        if (!login.getBoolean("usernamePushedToServer", false)) viewModel.callUserNamePush(login.getString("name", "")!!, "0")
        inAppUpdateListener = InAppUpdateListener(this)
        downloadProgressListener = DownloadProgressListener(this)
        // The in-app update check through Play's client; the download banner's button starts the update.
        updateManager = QuaralixUpdateManager(this, inAppUpdateListener, downloadProgressListener).apply { checkForUpdate(UpdateManager()) }
        binding.slidingPanel.actionButton.setOnClickListener(ActionClickListener(Ref.ObjectRef<QuaralixUpdateManager>().apply { element = updateManager }, this, 1))
        // The Google client the side menu's Logout signs out through; the toolbar's filter opens the exam picker.
        googleApiClient = GoogleApiClient.Builder(this).addApi(Auth.GOOGLE_SIGN_IN_API,
            GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build()).build()
        googleApiClient!!.connect()
        binding.filterContainer.setOnClickListener(ScreenClickListener(this, 3))
    }

    override fun initObservers() {
        viewModel.homeModelResponse.observe(this, Observer { HomeDataResponseHandler(this).invoke(it) })
        viewModel.homeModel.observe(this, Observer { CacheResponseHandler(this).invoke(it) })
        viewModel.forceUpdate.observe(this, Observer { ForceUpdateResponseHandler(this).invoke(it) })
        viewModel.locationData.observe(this, Observer { LocationResponseHandler(this).invoke(it) })
        viewModel.playerId.observe(this, Observer { PlayerIdResponseHandler(this).invoke(it) })
        viewModel.walletInfo.observe(this, Observer { WalletPlanInfoResponseHandler(this).invoke(it) })
        viewModel.currentAffairsQuestOnDate.observe(this, Observer { QuizTestResponseHandler(this).invoke(it) })

        val events = AppContainer.eventFlow
        lifecycleScope.launch { HomeRefreshFlow(events).collect { HomeRefreshHandler(this@HomeActivity).invoke(it as HomeRefresh) } }
        lifecycleScope.launch { SwitchTabsFlow(events).collect { TabSwitcher(this@HomeActivity).invoke(it as SwitchTabs) } }
        lifecycleScope.launch { TestUpdateFlow(events).collect { TestDataClearer(this@HomeActivity).invoke(it as UpdateHomeTests) } }
        lifecycleScope.launch { WalletEventFlow(events).collect { WalletUrlLoader(this@HomeActivity).invoke(it as ReCheckWallet) } }
        lifecycleScope.launch { OrientationFlow(events).collect { NightModeApplier(this@HomeActivity).invoke(it as OrientationChecker) } }
        lifecycleScope.launch { SessionOutFlow(events).collect { handleSessionOut(it) } }
    }

    /** Requests the home data; swipe marks a pull-to-refresh so the loading state is tagged "swipe". */
    fun loadHomeData(swipe: Boolean) {
        lifecycleScope.launch { viewModel.getHomeData(swipe, HOME_MODEL_KEY, false) }
    }

    /** Falls back to the cached home model when none is loaded yet. */
    fun loadHomeModelIfNeeded() {
        if (LargeDataHandler.getInstance()?.homeModel == null) {
            viewModel.getHomeModelCache(HOME_MODEL_KEY, viewModel)
        }
    }

    fun loadHomeDataDelayed(homeModel: HomeModel) {
        binding.getRoot().post { handleHomeModel(homeModel) }
    }

    fun handleHomeModel(homeModel: HomeModel) {
        LargeDataHandler.getInstance()?.homeModel = homeModel
        setUpTabs()
        updateWalletUi()
        showOffers(homeModel)
        // No course chosen yet: the picker opens in its first-run mode.
        if (homeModel.coursesList?.takeIf { it.isNotEmpty() }?.all { it.selected.isNullOrBlank() } == true) openCategory(true)
    }

    /** The server's offers in the pager above the bottom bar, and its offer pop-up once a visit. */
    private fun showOffers(homeModel: HomeModel) {
        homeModel.offerBanners?.takeIf { it.isNotEmpty() }?.let {
            binding.promoPager.adapter = OffersBannerAdapter(this, it)
            binding.promoContainer.visibility = View.VISIBLE
        }
        val popUp = homeModel.popUp ?: return
        if (popUpShown) return
        popUpShown = true
        val dialog = AlertDialog.Builder(this).setTitle(popUp.categoryInfo)
            .setPositiveButton(R.string.home_offer_open, null).setNegativeButton(R.string.home_offer_later, null).create()
        dialog.setOnDismissListener(PopupDismissListener(this))
        dialog.show()
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(PopUpActionClickListener(dialog, popUp))
    }

    /** A quiz of the day's answer: kept for the quiz screens, and the wait ends. */
    fun handleQuizOnDate(model: QuizOnDateModel) {
        LargeDataHandler.getInstance()?.setQuizQuestionAnswerInfo(model)
        dismissProgress()
    }

    /** The bottom bar lists the tabs; each tab's page comes from fragmentsMap, in the same order. */
    private fun setUpTabs() {
        if (bottombarMap.isEmpty()) {
            bottombarMap["Home"] = arrayOf("ic_home", "ic_home")
            fragmentsMap["Home"] = HomeFragment()
            bottombarMap["Discuss"] = arrayOf("ic_discuss", "ic_discuss")
            fragmentsMap["Discuss"] = DiscussForumFragment.newInstance()
            bottombarMap["TorteRa"] = arrayOf("ic_courses", "ic_courses")
            fragmentsMap["TorteRa"] = CoursesFragment()
            binding.slidingPanel.pager.adapter = BottomBarPagerAdapter(fragmentsMap, fragmentsMap.keys.toList(), this)
            navAdapter = BottomBarAdapter(this, bottombarMap)
            binding.itemList.adapter = navAdapter
        }
        selectBottomTab(if (pendingTabIndex >= 0) pendingTabIndex else recreatedTab)
    }

    /** Shows the page at index and highlights its bottom-bar cell; -1 or an unknown index is ignored. */
    fun selectBottomTab(index: Int) {
        if (index < 0 || index >= bottombarMap.size) return
        binding.slidingPanel.pager.setCurrentItem(index, false)
        navAdapter?.setSelectedPosition(index)
    }

    fun setLoadingState(loading: Boolean) {
        binding.navContainer.visibility = if (loading) View.VISIBLE else View.GONE
    }

    fun showErrorDialog(context: Context, message: String) {
        AlertDialog.Builder(context)
            .setMessage(message)
            .setCancelable(false)
            // As DialogButtonListener's home variant: loading state on, then the home data again.
            .setPositiveButton(R.string.home_retry) { dialog, _ ->
                dialog.dismiss()
                setLoadingState(true)
                loadHomeData(false)
            }
            .show()
    }

    /** Asks the server for the wallet when the home model names a wallet URL, else hides the wallet. */
    fun updateWalletUi() {
        val walletUrl = LargeDataHandler.getInstance()?.homeModel?.walletUrl
        if (walletUrl.isNullOrBlank()) {
            baseWalletLayout?.visibility = View.GONE
        } else {
            viewModel.getWalletInfo(walletUrl)
        }
    }

    /** Shows the balance; a running offer time is shown as h:mm:ss. */
    fun updateWallet(wallet: WalletInfo) {
        baseWalletLayout?.visibility = View.VISIBLE
        walletAmountTextView?.text = wallet.amount
        val seconds = wallet.time ?: 0
        walletTimeTextView?.text = if (seconds > 0) DateUtils.formatElapsedTime(seconds) else ""
    }

    /**
     * A server version above this build opens the update screen (forced updates go to the store) once home's own call
     * has answered: a session the server ended (auth "0") finishes home, which then opens no prompt beside log-in.
     */
    fun handleForceUpdate(model: ForceUpdateModel) {
        val current = packageManager.getPackageInfo(packageName, 0).longVersionCode
        if ((model.version ?: 0) <= current) return
        viewModel.homeModelResponse.observe(this, object : Observer<Resource<HomeModelResponse>> {
            override fun onChanged(value: Resource<HomeModelResponse>) {
                if (value is Resource.Loading || value is Resource.LoadingInstance) return
                viewModel.homeModelResponse.removeObserver(this)
                if (isFinishing || value.data?.homeModelResponse?.isAuthenticated == "0") return
                if (model.force == 1) {
                    startActivity(Intent(this@HomeActivity, PlayStoreUpdateActivity::class.java).putExtra(UpdateActivity.EXTRA_MESSAGE, model.message))
                } else if (UpdaterPrefs.getInstance().checkUpdateHidden(this@HomeActivity, UPDATE_SNOOZE_SECONDS) == "false") {
                    startActivity(Intent(this@HomeActivity, UpdateActivity::class.java).putExtra(UpdateActivity.EXTRA_MESSAGE, model.message))
                }
            }
        })
    }

    fun showLocationData(locationDataModel: LocationDataModel) {
        getSharedPreferences("LoginPref", MODE_PRIVATE).edit()
            .putString("locationAuth", locationDataModel.locationAuth).apply()
    }

    override fun onDestroy() {
        googleApiClient?.disconnect()
        super.onDestroy()
    }

}
