/*
 * Lists the YouTube strip items held by LargeDataHandler in a vertical RecyclerView under a
 * toolbar titled from the "header" extra. initViews runs setupViews, which installs the toolbar,
 * the linear layout manager and the background colour. It then runs initData, which attaches
 * YoutubeStripAdapter or closes the screen when there is nothing to show.
 */
package `in`.quaralix.prep.ui.component.viewall

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ListGridActivityBinding
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.home.HomeTabItemData
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.home.HomeViewModel
import app.ui.base.BaseActivity
import adapters.YoutubeStripAdapter

class YoutubeStripSeeAllActivity : BaseActivity<ListGridActivityBinding, HomeViewModel>() {
    var youtubeStripList: List<HomeTabItemData>? = emptyList()


    override fun getViewModelClass(): Class<HomeViewModel> = HomeViewModel::class.java
    override fun inflateBinding() = ListGridActivityBinding.inflate(layoutInflater)
    override fun initObservers() {

    }


    /**
     * Reads youtubeStripList1 once. A null or empty list finishes the activity at once; otherwise
     * the non-null assertion below rests on that check. Exceptions are printed and swallowed.
     */
    fun initData() {
        try {
            if (intent != null) {
                val vsTitles = intent.getStringExtra("header")
                if (vsTitles != null) setTitle(vsTitles)
            }
            youtubeStripList = LargeDataHandler.getInstance()?.youtubeStripList1
            if (youtubeStripList.isNullOrEmpty()) {
                finish()
            } else {
                binding.listView.adapter = YoutubeStripAdapter(this, youtubeStripList!!)
            }

        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun initViews() {
        setupViews()
        initData()
    }

    fun setupViews() {
        binding.toolbar.setNavigationIcon(R.drawable.icon_toolbar_white)
        binding.toolbar.setTitleTextColor(resources.getColor(R.color.const_white))
        setSupportActionBar(binding.toolbar)
        setHomeButtonEnabled(true)
        // Toolbar navigation only finishes this screen, with no task-root handling.
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }
        binding.listView.setHasFixedSize(true)
        // The layout manager is set here, before initData attaches the adapter.
        binding.listView.layoutManager = LinearLayoutManager(
            this, RecyclerView.VERTICAL, false
        )


        binding.container.setBackgroundColor(resources.getColor(R.color.gk_quiz_back_ground))

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        var mWindow: Window
        var background: Drawable
        mWindow = this.getWindow()
        background = getResources()
            .getDrawable(R.drawable.gradient_theme)
        mWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        mWindow.statusBarColor = getResources().getColor(android.R.color.transparent)
        mWindow.setBackgroundDrawable(background)
        super.onCreate(savedInstanceState)
    }

    override fun onPause() {

        super.onPause()
    }

    override fun onDestroy() {

        super.onDestroy()
    }

    override fun onStop() {

        super.onStop()
    }


    override fun onResume() {

        super.onResume()
    }

    companion object {
        const val DEFAULT_OFFSET = 0
    }
}
