/*
 * Shows one tab of the shared home data as either a vertical list or a two-column grid, chosen by
 * the intent's "type" extra. initViews sets up the toolbar and then runs initData. initData sets
 * the title and zoneHeading from extras, then hands the HomeModel held by LargeDataHandler to
 * populateList. populateList picks the tab by the "position" extra and attaches ZoneListAdapter or
 * PopularCategoryAdapter with no-op item callbacks. Back navigation either closes the screen or,
 * for a task root opened with a "com.from" extra, opens HomeActivity first.
 */
package `in`.quaralix.prep.ui.component.viewall

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ListGridActivityBinding
import app.dialogs.GridDividerDecoration
import app.ui.base.BaseActivity
import adapters.PopularCategoryAdapter
import adapters.ZoneListAdapter
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.home.HomeModel
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.home.HomeActivity
import `in`.quaralix.prep.ui.component.home.HomeViewModel

class ListGridExpandActivity : BaseActivity<ListGridActivityBinding, HomeViewModel>() {

    /**
     * Filled from the "zoneheading" extra before populateList runs and passed to both adapters; it
     * stays empty when the extra is absent.
     */
    var zoneHeading: String = ""

    override fun getViewModelClass(): Class<HomeViewModel> = HomeViewModel::class.java

    override fun inflateBinding() = ListGridActivityBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        val mWindow: Window = window
        val background = resources.getDrawable(R.drawable.gradient_theme)
        mWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        mWindow.statusBarColor = resources.getColor(android.R.color.transparent)
        mWindow.setBackgroundDrawable(background)
        super.onCreate(savedInstanceState)
    }

    /**
     * The title comes from the "com.feed.titles" extra and falls back to "View All" when that
     * extra is absent or blank. Any exception is printed and swallowed, which leaves the list
     * without an adapter.
     */
    fun initData() {
        try {
            if (intent != null) {
                val vsTitles = intent.getStringExtra("com.feed.titles")
                if (vsTitles != null) setTitle(vsTitles)
            }

            val mTitle = intent?.getStringExtra("com.feed.titles")
            if (mTitle == null || mTitle.isBlank()) setTitle("View All")

            if (intent != null)
                intent.getStringExtra("zoneheading")?.let { zoneHeading = it }

            LargeDataHandler.getInstance()?.homeModel?.let {
                populateList(it)
            }


            if (LargeDataHandler.getInstance() != null) LargeDataHandler.getInstance()?.homeModel

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * setupViews runs first, so the toolbar and the fixed-size flag are in place before initData
     * fills the list.
     */
    override fun initViews() {
        setupViews()
        initData()
    }

    fun setupViews() {
        binding.toolbar.setNavigationIcon(R.drawable.icon_toolbar_white)
        binding.toolbar.setTitleTextColor(resources.getColor(R.color.const_white))
        setSupportActionBar(binding.toolbar)
        setHomeButtonEnabled(true)
        binding.toolbar.setNavigationOnClickListener {
            handleBackNavigation()
        }
        binding.listView.setHasFixedSize(true)
    }

    /**
     * When other activities lie below this one in the task, finishing returns to them. As task
     * root, an intent carrying the "com.from" key starts HomeActivity before finishing; without
     * that key the screen just closes. An exception still ends with finish.
     */
    fun handleBackNavigation() {
        try {
            if (!isTaskRoot) finish()
            else {
                val intent = intent
                if (intent != null && intent.extras != null && intent.extras!!.containsKey("com.from")) {
                    startActivity(Intent(this, HomeActivity::class.java))
                    finish()
                } else finish()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            finish()
        }

    }

    /**
     * super.onBackPressed runs first, and handleBackNavigation then still applies the task-root
     * check, so a root screen opened with "com.from" starts HomeActivity.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        handleBackNavigation()
    }

    /**
     * Does nothing unless homeTabList has entries and the intent has a "type" extra. The value
     * "list" gives a linear layout with dividers, and every other value gives the two-column grid.
     */
    fun populateList(mHomeModel: HomeModel) {
        if (mHomeModel.homeTabList?.isNotEmpty() == true) {
            if (intent != null) {
                val type = intent.getStringExtra("type")
                if (type != null) {
                    when (type) {
                        "list" -> {
                            try {
                                binding.listView.layoutManager = LinearLayoutManager(
                                    this,
                                    RecyclerView.VERTICAL, false
                                )
                                val listGridDividerDrawable =
                                    ContextCompat.getDrawable(this, R.drawable.line_list_grid_divider)
                                val itemDecoration = DividerItemDecoration(this, LinearLayoutManager.VERTICAL)
                                if (listGridDividerDrawable != null) {
                                    itemDecoration.setDrawable(listGridDividerDrawable)
                                    binding.listView.addItemDecoration(itemDecoration)
                                }

                                // The "position" extra, default 0, indexes homeTabList. An index
                                // outside the list throws, and the catch below then leaves the
                                // view without an adapter. No adapter is set either when
                                // "fragmentName" is missing or the tab has no itemList.
                                val factor = intent.getIntExtra("position", 0)
                                if (intent != null) {
                                    val fragmentName = intent.getStringExtra("fragmentName")
                                    if (fragmentName != null) {
                                        mHomeModel.homeTabList?.get(factor)?.itemList?.let { itemList ->
                                            binding.listView.adapter = ZoneListAdapter(
                                                this@ListGridExpandActivity,
                                                itemList,
                                                0, zoneHeading, fragmentName,
                                                ListItemNoOpCallback
                                            )
                                        }

                                    }
                                }

                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }

                        else -> {
                            try {
                                binding.listView.layoutManager = GridLayoutManager(
                                    this,
                                    2, RecyclerView.VERTICAL, false
                                )
                                binding.listView.itemAnimator = DefaultItemAnimator()
                                binding.listView.setHasFixedSize(true)

                                // The divider drawable depends on the "nightmode" flag stored in
                                // the "LoginPref" preferences, which defaults to false.
                                var horizontalDivider: Drawable? = null
                                val appPref: SharedPreferences =
                                    getSharedPreferences(
                                        "LoginPref",
                                        Context.MODE_PRIVATE
                                    )
                                appPref.edit()
                                if (appPref.getBoolean("nightmode", false)) {
                                    horizontalDivider = ContextCompat
                                        .getDrawable(this, R.drawable.line_grid_div_day)
                                } else {
                                    horizontalDivider = ContextCompat
                                        .getDrawable(this, R.drawable.line_grid_div_night)
                                }
                                val itemDecoration =
                                    GridDividerDecoration(horizontalDivider, horizontalDivider, 2)
                                binding.listView.addItemDecoration(itemDecoration)

                                // As in the list branch, position defaults to 0, and a missing
                                // fragmentName, tab type or itemList leaves the grid without an
                                // adapter.
                                val position = intent.getIntExtra("position", 0)
                                if (intent != null) {
                                    val fragmentName = intent.getStringExtra("fragmentName")
                                    if (fragmentName != null) {
                                        mHomeModel.homeTabList?.get(position)?.type?.let { tabType ->
                                            mHomeModel.homeTabList?.get(position)?.itemList?.let { itemList ->
                                                binding.listView.adapter = PopularCategoryAdapter(
                                                    this@ListGridExpandActivity,
                                                    itemList, tabType,
                                                    0, zoneHeading, fragmentName,
                                                    GridItemNoOpCallback
                                                )
                                            }
                                        }
                                    }

                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
            }
        }
    }

    override fun initObservers() {

    }
    companion object {
        const val DEFAULT_OFFSET = 0
    }
}
