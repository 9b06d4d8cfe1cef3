/*
 * Shows one section of the site feed. initViews shows progress and starts FeedDataFetchCoroutine.
 * A success on viewModel.liveData is parsed off the main thread by FeedXmlParseCoroutine, whose
 * result reaches updateFeedSections and then PassFeedDataCoroutine. openFeedItem finds the tapped
 * item in LargeDataHandler under the "toolbar title" extra and opens FeedWebView. A load error
 * hides the progress and shows a snackbar message.
 */
package `in`.quaralix.prep.ui.component.feed

import android.content.Intent
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.RecyclerToolbarBinding
import app.dialogs.SnackbarUtils
import app.feed.inject.FeedDataFetchCoroutine
import app.feed.inject.FeedXmlParseCoroutine
import app.feed.inject.HiltFeedDetailActivity
import app.feed.inject.PassFeedDataCoroutine
import com.google.android.material.appbar.AppBarLayout
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.feed.FeedModel
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.home.HomeActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Lists the feed items of one section (the "toolbar title" extra): the feed XML is fetched,
 * parsed into sections, kept in LargeDataHandler, and the chosen section is shown; an item opens
 * in FeedWebView.
 */
class FeedDetailViewActivity : HiltFeedDetailActivity<RecyclerToolbarBinding, FeedDetailViewModel>() {

    companion object {
        const val DEFAULT_ID = 0

        /** The feed of the app's own site. */
        const val FEED_URL = "https://www.prepapp.example/feed/"

        /** Called by FeedXmlParseCoroutine with the parsed sections (all items) and their covers. */
        fun updateFeedSections(
            activity: FeedDetailViewActivity,
            found: Boolean,
            sections: Map<String, List<FeedModel>>,
            covers: Map<String, List<FeedModel>>
        ) {
            // lifecycleScope runs on the main dispatcher by default, so this step returns to the
            // main thread after the parse ran on Dispatchers.Default.
            activity.lifecycleScope.launch { PassFeedDataCoroutine(activity, found, sections).run() }
        }

        /** Opens one item of the shown section in FeedWebView. */
        fun openFeedItem(activity: FeedDetailViewActivity, position: Int) {
            // Nothing opens when the extra is missing, the section is not stored, or the position
            // is past the section's end.
            val title = activity.intent?.extras?.getString("toolbar title") ?: return
            val item = LargeDataHandler.getInstance()?.getFeedData1()?.get(title)?.getOrNull(position) ?: return
            // The item's content is handed over through LargeDataHandler and only its title goes
            // in the intent. Each open overwrites the previous content.
            LargeDataHandler.getInstance()?.feedContentEncode1 = item.feedContentEncode
            activity.startActivity(
                Intent(activity, FeedWebView::class.java).putExtra("title", item.feedTitle)
            )
        }
    }

    override fun inflateBinding(): RecyclerToolbarBinding {
        val view = layoutInflater.inflate(R.layout.activity_feed_detail, null, false)
        // Each !! throws NullPointerException if the layout lacks that id.
        return RecyclerToolbarBinding(
            view as RelativeLayout,
            ViewBindings.findChildViewById<AppBarLayout>(view, R.id.feed_app_bar)!!,
            ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv_list)!!,
            ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar)!!
        )
    }

    override fun getViewModelClass() = FeedDetailViewModel::class.java

    override fun initToolbar() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = intent?.extras?.getString("toolbar title") ?: ""
        binding.toolbar.setNavigationOnClickListener { goBackOrHome() }
    }

    override fun initViews() {
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        showProgress(getString(R.string.progress_text))
        lifecycleScope.launch { FeedDataFetchCoroutine(viewModel, FEED_URL).run() }
    }

    override fun initObservers() {
        SnackbarUtils.observeSnackbar(binding.root, this, viewModel.errors, 0)
        viewModel.liveData.observe(this) { resource ->
            when (resource) {
                is Resource.Success -> lifecycleScope.launch(Dispatchers.Default) {
                    // A success with null data is parsed as an empty string.
                    FeedXmlParseCoroutine(resource.data ?: "", this@FeedDetailViewActivity).run()
                }
                is Resource.DataError -> {
                    hideLoading()
                    // A null error code falls back to -119 before errorManager maps it to a
                    // message.
                    viewModel.showError(resource.errorCode ?: -119)
                }
                else -> {}
            }
        }
    }

    fun hideLoading() {
        dismissProgress()
    }

    /** Back to the previous screen, or to home when this screen was the task's root. */
    fun goBackOrHome() {
        // When this screen is the task root, HomeActivity starts first, so finishing does not
        // leave the task empty.
        if (isTaskRoot) {
            startActivity(Intent(this, HomeActivity::class.java))
        }
        finish()
    }

    override fun onBackPressed() {
        goBackOrHome()
    }
}
