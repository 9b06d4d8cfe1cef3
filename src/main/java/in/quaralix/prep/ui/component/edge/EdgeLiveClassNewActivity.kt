/*
 * Shows live-class courses as tabs in a ViewPager, fetched from the "url" extra of the launching
 * intent. initObservers wires the toolbar title and click handlers and starts the fetch through
 * loadUrlFromIntent. initViews observes viewModel.liveClassData and routes Loading, Success and
 * DataError into showState and handleLiveClassData. A successful load stores a subscription flag
 * in preferences, refills courseTabs and rebuilds the pager adapter and TabLayoutMediator. An
 * EdgeRefresh event on AppContainer.events refetches only after such a load, and errors go through
 * viewModel.errorLiveData to a snackbar.
 */
package `in`.quaralix.prep.ui.component.edge

import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.edge.LiveClassDataModel
import `in`.quaralix.prep.data.dto.edge.LiveClassSubscriptionData
import `in`.quaralix.prep.data.dto.edge.LiveCourseTabModel
import `in`.quaralix.prep.data.eventbus.EdgeRefresh
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import app.binding.MainTabsBinding
import app.jalrinia.AppContainer
import extensions.observe
import app.bundle.TabConfigurator
import app.liveclass.LiveClassTabPagerAdapter
import app.edge.EdgeClassNewBaseActivity
import app.clicks2.ClickHandler
import app.clicks2.ClickHandler2
import app.mitaza.ClickDispatcher
import app.dialogs.SnackbarUtils
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterIsInstance

class EdgeLiveClassNewActivity : EdgeClassNewBaseActivity<ViewBinding, EdgeViewModel>() {
    /**
     * Every later access casts binding to MainTabsBinding, so those casts depend on this method
     * inflating that type.
     */
    override fun inflateBinding(): ViewBinding {
        return MainTabsBinding.inflate(layoutInflater)
    }
    override fun getViewModelClass(): Class<EdgeViewModel> = EdgeViewModel::class.java
    private lateinit var courseTabAdapter: LiveClassTabPagerAdapter
    /**
     * Created on each successful load; onDestroy and handleLiveClassData check isInitialized
     * before detaching it.
     */
    private lateinit var tabMediator: TabLayoutMediator
    @JvmField
    var courseTabs: MutableList<LiveCourseTabModel> = mutableListOf()
    /**
     * Stays blank until handleLiveClassData runs, which keeps the EdgeRefresh collector from
     * refetching before a first load.
     */
    private var query: String = ""
    override fun initViews() {

        observe(viewModel.liveClassData) { resource ->
            try {
                // Updates that arrive while the activity is finishing are dropped.
                if (isFinishing) return@observe
                when (resource) {
                    is Resource.Loading -> {
                        // content follows whether tabs were loaded earlier: on a refresh with 4
                        // tabs the pager stays visible under the loading state, while on a first
                        // load it is hidden.
                        showState(loading = true, error = false, content = courseTabs.isNotEmpty())
                    }

                    is Resource.Success -> {
                        // A Success whose data or response is null changes nothing, so the screen
                        // keeps whatever state Loading left.
                        val data: LiveClassDataModel? = resource.data?.liveClassDataModelResponse
                        data?.let {
                            handleLiveClassData(it)
                        }
                    }

                    is Resource.DataError -> {
                        // The error screen replaces the UI only when no tabs exist yet; with tabs
                        // already shown they stay and only the snackbar reports the error.
                        if (courseTabs.isEmpty()) showState(loading = false, error = true, content = false)
                        val connectivityManager =
                            getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
                        // With no active network, or one that is not connected, the code posted is
                        // -1; otherwise it is the resource's own error code.
                        if (connectivityManager.activeNetworkInfo == null
                            || !connectivityManager.activeNetworkInfo!!.isConnected
                        ) {
                            viewModel.postError(-1)
                        } else {
                            viewModel.postError(resource.errorCode!!)
                        }
                    }
                    else -> {}
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        val error = viewModel.errorLiveData
        // Shows snackbars in rootLayout for each event posted to errorLiveData, including the
        // codes posted above.
        SnackbarUtils.observeSnackbar(
            (binding as MainTabsBinding).rootLayout,
            this, error as androidx.lifecycle.LiveData<app.dialogs.Event<Any>>, 0
        )
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        // Window setup runs before super.onCreate, so it is in place before the base class does
        // its setup.
        val window = window

        val background = resources.getDrawable(R.drawable.gradient_theme)
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for setStatusBarColor to apply; a
        // transparent status bar then lets the gradient window background show behind it.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.setStatusBarColor(resources.getColor(android.R.color.transparent))
        window.setBackgroundDrawable(background)


        super.onCreate(savedInstanceState)
    }

    /**
     * Sets the toolbar title to "Edge"; initObservers replaces it with the "com.feed.titles" extra
     * when one is present.
     */
    override fun initToolbar() {
        (binding as MainTabsBinding).walletToolbar.setNavigationIcon(R.drawable.icon_toolbar_white)
        (binding as MainTabsBinding).walletToolbar.setTitleTextColor(resources.getColor(R.color.const_white))

        setSupportActionBar((binding as MainTabsBinding).walletToolbar)
        (binding as MainTabsBinding).toolbarTitle.text = "Edge"
        setHomeButtonEnabled(true)

        (binding as MainTabsBinding).walletToolbar.setNavigationOnClickListener(
            app.ui.events.ClickHandler(
                this,
                2
            )
        )
    }
    // the toolbar logo's tap (app.mitaza.ClickDispatcher kind 2): back, as the toolbar's navigation icon does
    fun handleActionClick() {
        onBackPressedDispatcher.onBackPressed()
    }

    /**
     * With no extras or no "url" string nothing is fetched, and the screen keeps its current
     * state. Both the first load and each EdgeRefresh come through here.
     */
    fun loadUrlFromIntent() {
        val intent = intent
        val bundle = intent?.extras
        val url = bundle?.getString("url")
        url?.let { viewModel.fetchLiveClassData(it) }
    }
    /**
     * Keeps "is_pre_olive" in the "LoginPref" preferences. With null subscription data it becomes
     * "yes"; with data it becomes "no", but only when not already "yes". So "yes" is never
     * overwritten: stored "" then data present gives "no", a later null gives "yes", and later
     * data leaves it "yes".
     */
    private fun saveSubscriptionFlag(subscriptionData: LiveClassSubscriptionData?) {
        try {
            if (subscriptionData == null) {
                val pref = applicationContext.getSharedPreferences(
                    "LoginPref",
                    Context.MODE_PRIVATE
                )
                val key = pref.edit()
                if (!pref.getString(
                        "is_pre_olive",
                        ""
                    )!!.equals("yes")
                ) {
                    val prefs = applicationContext.getSharedPreferences(
                        "LoginPref",
                        Context.MODE_PRIVATE
                    )
                    val editor = prefs.edit()
                    editor.putString(
                        "is_pre_olive",
                        "yes"
                    )
                    // commit writes synchronously on the calling thread, which here is the
                    // observer's thread.
                    editor.commit()
                    mapOf(Pair("test", "yes"))
                }
            } else {
                val pref = applicationContext.getSharedPreferences(
                    "LoginPref",
                    Context.MODE_PRIVATE
                )
                val key = pref.edit()
                if (!pref.getString(
                        "is_pre_olive",
                        ""
                    )!!.equals("yes")
                ) {
                    val prefs = applicationContext.getSharedPreferences(
                        "LoginPref",
                        Context.MODE_PRIVATE
                    )
                    val editor = prefs.edit()
                    editor.putString(
                        "is_pre_olive",
                        "no"
                    )
                    editor.commit()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    override fun initObservers() {

        val intent = intent
        if (intent != null) {
            val bundle = intent.extras
            if (bundle != null) {
                // When present, this extra overrides the "Edge" title set in initToolbar.
                val titles = bundle.getString("com.feed.titles")
                if (titles != null) {
                    (binding as MainTabsBinding).toolbarTitle.text = titles
                }
            }
        }
        (binding as MainTabsBinding).appLogo.setOnClickListener(ClickDispatcher(this, 2))
        (binding as MainTabsBinding).layoutTab.secondaryLayout.setOnClickListener(ClickHandler2(this, 3))
        (binding as MainTabsBinding).walletToolbarCover.setOnClickListener(ClickHandler(this, 7))
        // Starts the first fetch; its result reaches the liveClassData observer set up in
        // initViews.
        loadUrlFromIntent()
        try {
            // lifecycleScope cancels this collector when the activity is destroyed.
            lifecycleScope.launch {
                // collectLatest cancels a block still running when a newer EdgeRefresh arrives. A
                // refresh refetches only when a load has set query and tabs exist, and then clears
                // LargeDataHandler's single data info.
                AppContainer.events.filterIsInstance<EdgeRefresh>().collectLatest {
                    if (!query.isBlank()){
                        if(!courseTabs.isNullOrEmpty()) {
                            loadUrlFromIntent()
                            LargeDataHandler.getInstance()?.clearSingleDatainfo()
                        }}
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        // Detaching stops the mediator from syncing the TabLayout with the ViewPager once the
        // activity goes away.
        if (::tabMediator.isInitialized) tabMediator.detach()
        super.onDestroy()
    }
    private fun handleLiveClassData(response: LiveClassDataModel) {
        try {
            // query keeps the address these classes came from, so the EdgeRefresh collector,
            // which needs a non-blank query, reloads them on a refresh.
            query = intent?.extras?.getString("url") ?: ""
            // Runs before the empty-courses check, so an empty response still updates the
            // preference flag.
            saveSubscriptionFlag(response.subscriptionData)
        // A null or empty course list shows the error screen and leaves the earlier tabs and
        // adapter as they were.
        if (response.courses.isNullOrEmpty()) {
            showState(loading = false, error = true, content = false)
            return
        }
        showState(loading = false, error = false, content = true)
        // Keeps the whole response in the LargeDataHandler singleton; nothing is stored if
        // getInstance returns null.
        LargeDataHandler.getInstance()
            ?.setLiveClassDataModel(response)

        courseTabs.clear()
        courseTabs.addAll(response.courses!!)
        courseTabAdapter = LiveClassTabPagerAdapter(this, courseTabs)
        (binding as MainTabsBinding).walletViewpager.adapter = courseTabAdapter

        // The old mediator is detached before a new one is created, so two mediators never drive
        // the same TabLayout and ViewPager. The true argument is autoRefresh, which rebuilds the
        // tabs when the adapter's data changes.
        if (::tabMediator.isInitialized) tabMediator.detach()
        tabMediator = TabLayoutMediator(
            (binding as MainTabsBinding).walletTab,
            (binding as MainTabsBinding).walletViewpager,
            true,
            TabConfigurator(this)
        )
        tabMediator.attach()


        // More than 3 courses makes the tab strip scrollable; exactly 1 hides it; with 2 or 3 the
        // mode set by the layout stays. For example, 5 courses give a scrollable strip.
        if (courseTabs.size > 3) {
            (binding as MainTabsBinding).walletTab.tabMode = TabLayout.MODE_SCROLLABLE
        } else if (courseTabs.size == 1) {
            (binding as MainTabsBinding).walletTab.visibility = View.GONE
            (binding as MainTabsBinding).walletTab.tabGravity = TabLayout.GRAVITY_CENTER
        }
    } catch(e:Exception){
        // Any failure while building the tabs falls back to the error screen.
        e.printStackTrace()
        showState(loading = false, error = true, content = false)
    }
}

    /**
     * Flags are checked in order: loading wins over content, content over error, and all three
     * false leaves every view as it is. For example, loading=true with content=true shows
     * toolbarContainer, thirdLayout and the pager, and hides the error cover.
     */
    private fun showState(
        loading: Boolean,
        error: Boolean,
        content: Boolean,
    ) {
        try{
            when {
                loading -> {
                    (binding as MainTabsBinding).toolbarContainer.visibility = View.VISIBLE
                    if (content) {
                        (binding as MainTabsBinding).thirdLayout.visibility = View.VISIBLE
                        (binding as MainTabsBinding).walletViewpager.visibility = View.VISIBLE
                    } else {
                        (binding as MainTabsBinding).thirdLayout.visibility = View.GONE
                        (binding as MainTabsBinding).walletViewpager.visibility = View.GONE
                    }
                    (binding as MainTabsBinding).walletToolbarCover.visibility = View.GONE
                }
                content -> {
                    (binding as MainTabsBinding).thirdLayout.visibility = View.VISIBLE
                    (binding as MainTabsBinding).walletViewpager.visibility = View.VISIBLE
                    (binding as MainTabsBinding).walletToolbarCover.visibility = View.GONE
                    (binding as MainTabsBinding).toolbarContainer.visibility = View.GONE
                }
                error -> {
                    (binding as MainTabsBinding).walletToolbarCover.visibility = View.VISIBLE
                    (binding as MainTabsBinding).thirdLayout.visibility = View.GONE
                    (binding as MainTabsBinding).toolbarContainer.visibility = View.GONE
                    (binding as MainTabsBinding).walletViewpager.visibility = View.GONE

                }
            }
        }catch(e:Exception){
            e.printStackTrace()
        }
    }

    companion object {
        /** The course tab shown first. */
        const val DEFAULT_INDEX = 0
    }
}
