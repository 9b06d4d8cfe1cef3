/*
 * Shows one tab per zone, using a ViewPager2 paired with a TabLayout. initViews seeds zones from
 * the launching intent and builds a ZoneTabAdapter over that same mutable list. It then attaches a
 * TabLayoutMediator and starts collecting the app event bus for ZoneBusModel events, which append
 * sibling zones. initObservers adds further zones from the view model's add-zone events, or jumps
 * to the tab that already holds one. Every change to zones is followed by notifyDataSetChanged
 * because the adapter and the tab-title lambda read the list directly. Back steps to the first tab
 * before leaving. onDestroy detaches the mediator and clears the zone data held by
 * LargeDataHandler.
 */
package `in`.quaralix.prep.ui.component.zone

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.WindowManager
import android.widget.RelativeLayout
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import app.binding.TabbedScreenBinding
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.jalrinia.AppContainer
import events.EventObserver
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.zone.ZoneObject
import `in`.quaralix.prep.data.eventbus.ZoneBusModel
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.home.HomeActivity
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.ui.base.BaseActivity
import ui.ZoneTabAdapter
import utils.FragmentUtils
import androidx.viewbinding.ViewBindings

class ZoneActivity : BaseActivity<TabbedScreenBinding, ZoneViewModel>() {
    /**
     * Tab position equals list index; the adapter and the mediator's title lambda share this exact
     * list.
     */
    @JvmField var zones: MutableList<ZoneObject> = ArrayList()
    var zoneAdapter: ZoneTabAdapter? = null
    /**
     * Kept so onDestroy can detach it.
     */
    private var tabLayoutMediator: TabLayoutMediator? = null

    override fun getViewModelClass() = ZoneViewModel::class.java

    // Inflates activity_zone and binds its views, failing on the first one that is missing
    override fun inflateBinding(): TabbedScreenBinding {
        val view = layoutInflater.inflate(R.layout.activity_zone, null, false)
        // Records which id is being looked up, so the exception names the first view that is
        // absent.
        var missingId = R.id.appBar
        val appBar = ViewBindings.findChildViewById(view, R.id.appBar) as AppBarLayout?
        if (appBar != null) {
            // The root is passed twice to the binding, as its first and third arguments.
            val root = view as RelativeLayout
            missingId = R.id.tabs
            val tabs = ViewBindings.findChildViewById(view, R.id.tabs) as TabLayout?
            if (tabs != null) {
                missingId = R.id.toolbar
                val toolbar = ViewBindings.findChildViewById(view, R.id.toolbar) as Toolbar?
                if (toolbar != null) {
                    missingId = R.id.viewpager
                    val viewpager = ViewBindings.findChildViewById(view, R.id.viewpager) as ViewPager2?
                    if (viewpager != null) {
                        return TabbedScreenBinding(root, appBar, root, tabs, toolbar, viewpager)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initObservers() {
        // Zones are matched by name, not url.
        viewModel.getAddZone().observe(this, EventObserver { addZoneModel ->
            try {
                var flag = false
                // If no zone matches, the list grows and the new tab is selected instead of using
                // this index.
                var index = defaultPosition
                // The scan never stops early, so with duplicate names the last match wins. For
                // example, in [A, B, A], a search for A picks index 2.
                zones.forEach { zone -> run {
                    if (zone.zoneName == addZoneModel.zone) {
                        flag = true
                        index = zones.indexOf(zone)
                    }
                }}
                if (!flag) {
                    // A null zoneUrl throws here; the outer catch swallows it and the event adds
                    // no tab.
                    zones.add(ZoneObject(addZoneModel.zoneUrl!!, addZoneModel.zone as String))
                    binding.tabs.visibility = View.VISIBLE
                    zoneAdapter?.notifyDataSetChanged()
                    // This path turns scrolling on above three tabs, while the bus path does so
                    // above four. Neither path ever turns it back off.
                    if (zones.size > 3) {
                        binding.tabs.tabMode = TabLayout.MODE_SCROLLABLE
                    }else if (zones.size == 1) {
                        binding.tabs.tabGravity = TabLayout.GRAVITY_CENTER
                    }
                    //smooth scroll to
                    try {
                        // The no-argument Handler uses this thread's looper. The 100 ms delay
                        // gives the adapter time to apply the change before paging.
                        Handler().postDelayed({
                            // ViewPager2 clamps an index past the end to the last page. The next
                            // line then smooth-scrolls to the new last tab.
                            binding.viewPager.currentItem = zones.size
                            binding.viewPager.setCurrentItem(zones.indexOf(zones.last()), true)
                        }, 100)
                    }catch (e : Exception) {e.printStackTrace()}
                } else
                    binding.viewPager.currentItem = index
            } catch (e: Exception) { e.printStackTrace()}
        })
    }

    override fun initToolbar() {
        binding.toolbar.setNavigationIcon(R.drawable.icon_toolbar_white)
        binding.toolbar.setTitleTextColor(resources.getColor(R.color.const_white))
        setSupportActionBar(binding.toolbar)
        setHomeButtonEnabled(true)
        binding.toolbar.setNavigationOnClickListener {
            navigateBack()
        }
    }

    override fun initViews() {
        try {
            var flag = false
            // The title comes from the first source that has a value: a non-blank
            // "com.feed.titles", then a non-blank "zonename", and otherwise "Zone".
            if (intent?.extras?.containsKey("com.feed.titles") == true) {
                val notificationTitle =
                    intent?.getStringExtra("com.feed.titles")
                if (notificationTitle != null && !notificationTitle.isBlank()) {
                    intent?.getStringExtra(
                        "com.feed.titles"
                    )?.let { setTitle(it) }
                    flag = true
                }
            }
            if (!flag) {
                if (intent?.extras?.containsKey("zonename") == true) {
                    val zoneName =
                        intent?.getStringExtra("zonename")
                    if (zoneName != null && !zoneName.isBlank()) {
                        intent?.getStringExtra("zonename")?.let { setTitle(it) }
                    } else
                        setTitle("Zone")
                } else
                    setTitle("Zone")
            }

            // Becomes an empty string when "singleurl" is missing or blank.
            val videoUrl = if (intent?.getStringExtra("singleurl").isNullOrBlank()) ""  else {intent?.getStringExtra("singleurl").toString()}
            val url = intent?.getStringExtra("zone_url")
            val zoneName = intent?.getStringExtra("zonename")
            // Without both extras, no adapter or mediator is created. The later
            // zoneAdapter?.notifyDataSetChanged calls then do nothing.
            if (url != null && zoneName != null) {
                zones.add(ZoneObject(url = url, zoneName = zoneName))
                //setting the view to ViewPager
                zoneAdapter = ZoneTabAdapter(this, zones, videoUrl)
                binding.viewPager.adapter = zoneAdapter
                FragmentUtils.configureViewPager(binding.viewPager)
                // Keeps one page on each side of the current page alive.
                binding.viewPager.offscreenPageLimit = 1
                //setting the TabLayout with ViewPager
                tabLayoutMediator =
                    TabLayoutMediator(binding.tabs, binding.viewPager, true) { tab, position -> tab.text = zones[position].zoneName }
                tabLayoutMediator?.attach()
                binding.tabs.addOnTabSelectedListener(object :
                    TabLayout.OnTabSelectedListener {
                    override fun onTabSelected(tab: TabLayout.Tab) {
                        binding.viewPager.currentItem = tab.position
                    }

                    override fun onTabUnselected(tab: TabLayout.Tab) {}

                    override fun onTabReselected(tab: TabLayout.Tab) {}
                })
            }
        } catch (e: Exception) { e.printStackTrace()}
        try {
            lifecycleScope.launch {
                // ZoneBusFlowMapper passes on only ZoneBusModel values, so the cast below holds.
                // collectLatest cancels the handling of an event when a newer one arrives.
                ZoneBusFlowMapper(AppContainer.eventBusFlow).collectLatest { model ->
                    val zoneBusModel = model as ZoneBusModel
                    // Sibling zones are merged only while just the launch zone is present, so
                    // later bus events are ignored.
                    if (zones.size <= 1) {
                        if (intent != null) {
                            if (intent.extras != null) {
                                val zoneUrl = intent.extras!!.getString("zone_url")
                                if (zoneUrl != null) {
                                    // Each entry is a list holding the name at index 0 and the url
                                    // at index 1. Given the intent url X and entries
                                    // [["A","X"],["B","Y"]], only B is added, which avoids a
                                    // duplicate of the launch tab.
                                    for (item in zoneBusModel.zone as List<List<Any>>) {
                                        if (item[1] as String != zoneUrl)
                                            zones.add(
                                                ZoneObject(
                                                    url = item[1] as String,
                                                    zoneName = item[0] as String,
                                                )
                                            )
                                    }
                                }
                            }
                        }
                        zoneAdapter?.notifyDataSetChanged()
                        binding.tabs.visibility = View.VISIBLE
                        if (zones.size > 4) binding.tabs.tabMode =
                            TabLayout.MODE_SCROLLABLE
                        else if (zones.size == 1) binding.tabs.tabGravity =
                            TabLayout.GRAVITY_CENTER
                    }
                }
            }
        } catch (e: Exception) { e.printStackTrace() }
    }

    fun navigateBack() {
        try {
            // Only a root activity opened with a "com.from" extra opens HomeActivity first, so
            // leaving does not close the app. In every other case, and on any exception, it only
            // finishes.
            if (isTaskRoot) {
                val bundle = intent?.extras
                if (bundle != null) {
                    if (bundle.containsKey("com.from")) {
                        startActivity(
                            Intent(
                                this,
                                HomeActivity::class.java
                            )
                        )
                        finish()
                    } else finish()
                } else finish()
            } else finish()
        } catch (e: Exception) {
            e.printStackTrace()
            finish()
        }
    }

    override fun onBackPressed() {
        if (binding.viewPager == null) navigateBack()
        // On a tab other than the first, back jumps to the first tab without animation; from the
        // first tab it leaves.
        if (binding.viewPager?.currentItem == 0) navigateBack()
        else binding.viewPager.setCurrentItem(0, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val window = window
        val background = resources.getDrawable(R.drawable.gradient_theme)
        // The status bar color only takes effect with this flag. These window settings are applied
        // before super.onCreate inflates the content.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = resources.getColor(android.R.color.transparent)
        window.setBackgroundDrawable(background)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        // Detached before super.onDestroy. The zone data is cleared afterwards, with any error
        // printed and ignored.
        tabLayoutMediator?.detach()
        super.onDestroy()
        try {
            LargeDataHandler.getInstance()?.clearZone()
        } catch (e: Exception) { e.printStackTrace()}
    }

    companion object {
        private const val defaultPosition = 0
    }
}
