/*
 * Shows a section's articles as a list of post dates. The section key and title come from the
 * launch intent; initViews builds the adapter over postDates and requests the articles. The view
 * model's articlesResult LiveData then delivers Loading, Success or DataError to handleResponse.
 * On success, showArticles refills postDates in place and notifies the adapter; when there is
 * nothing to show, the headerBinding container is made visible instead.
 */
package `in`.quaralix.prep.obviren.ui.component.articleslist

import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import app.ui.events.InjectableActivity
import app.ui.events.ClickHandler
import app.ui.events.PrimaryClickListener
import app.ui.events.SecondaryClickListener
import app.datelist.DateListAdapter
import app.binding.ListWithAppBarBinding
import app.binding.NewsFailedBinding
import app.binding.ToolbarRefreshBinding
import extensions.observe
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.obviren.data.models.news.ArticlesModel
import `in`.quaralix.prep.obviren.data.models.news.ArticlesModelResponse
import `in`.quaralix.prep.obviren.data.models.news.PostDateData
import `in`.quaralix.prep.obviren.ui.component.articles.ArticlesViewModel
import `in`.quaralix.prep.ui.component.home.HomeActivity
import androidx.viewbinding.ViewBindings

class ArticleListActivity : InjectableActivity<ListWithAppBarBinding, ArticlesViewModel>() {
    /**
     * Backing list for the adapter. It is cleared and refilled but never reassigned, so the
     * adapter keeps working on the same object.
     */
    var postDates = ArrayList<PostDateData>()
    lateinit var adapter: DateListAdapter

    override fun inflateBinding(): ListWithAppBarBinding {
        // Inflated without a parent, then each required child is looked up in turn. missingId
        // always holds the ID being looked up, so the exception names the first absent view. For
        // example, if the app bar and progress bar exist but content_rv_news does not, the message
        // reports content_rv_news.
        val view = layoutInflater.inflate(R.layout.activity_article_date_list, null, false)
        var missingId = R.id.appbar_layout
        val appBarLayout = ViewBindings.findChildViewById(view, R.id.appbar_layout) as AppBarLayout?
        if (appBarLayout != null) {
            missingId = R.id.content_pb_news
            val progressBar = ViewBindings.findChildViewById(view, R.id.content_pb_news) as ProgressBar?
            if (progressBar != null) {
                missingId = R.id.content_rv_news
                val recyclerView = ViewBindings.findChildViewById(view, R.id.content_rv_news) as RecyclerView?
                if (recyclerView != null) {
                    missingId = R.id.layout_news_failed
                    val failedView = ViewBindings.findChildViewById<View>(view, R.id.layout_news_failed)
                    if (failedView != null) {
                        val failedBinding = NewsFailedBinding.bind(failedView)
                        missingId = R.id.layout_toolbar
                        val toolbarView = ViewBindings.findChildViewById<View>(view, R.id.layout_toolbar)
                        if (toolbarView != null) {
                            val toolbarBinding = ToolbarRefreshBinding.bind(toolbarView)
                            // The root RelativeLayout is passed twice: as the binding's root and
                            // as its last field.
                            val rootLayout = view as RelativeLayout
                            return ListWithAppBarBinding(rootLayout, appBarLayout, progressBar, recyclerView, failedBinding, toolbarBinding, rootLayout)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun getViewModelClass(): Class<ArticlesViewModel> {
        return ArticlesViewModel::class.java
    }

    override fun initObservers() {
        observe(viewModel.articlesResult, ::handleResponse)
    }

    fun setupListeners() {}

    override fun initViews() {
        val icHandler = resources.getDrawable(R.drawable.icon_toolbar)
        icHandler.setColorFilter(resources.getColor(R.color.const_white), PorterDuff.Mode.SRC_ATOP)
        binding.footerBinding.toolbar.setNavigationIcon(icHandler)
        binding.footerBinding.toolbar.setNavigationOnClickListener(SecondaryClickListener(this, 0))
        // Both section extras are force-unwrapped, so the launch intent must carry _EXTRA_SECTION
        // and _EXTRA_SECTION_TITLE, or this line throws.
        adapter = DateListAdapter(postDates, applicationContext, intent.getStringExtra("_EXTRA_SECTION")!!, intent.getStringExtra("_EXTRA_SECTION_TITLE")!!)
        binding.recyclerView?.layoutManager = LinearLayoutManager(applicationContext, RecyclerView.VERTICAL, false)
        binding.recyclerView?.adapter = adapter
        binding.footerBinding.titleView.text = intent.getStringExtra("_EXTRA_SECTION_TITLE")
        loadArticles()
        binding.footerBinding.refreshIcon.setOnClickListener(PrimaryClickListener(this, 0))
        binding.headerBinding.container.setOnClickListener(ClickHandler(this, 0))
    }

    fun loadArticles() {
        val section = intent.getStringExtra("_EXTRA_SECTION")
        // Without a section extra no request is made. The constant "articles" and "-1" arguments
        // are passed through unchanged.
        section?.let { viewModel.fetchArticleForSection("articles", it, "-1") }
    }

    fun showArticles(data: ArticlesModel) {
        try {
            binding.progressBar.visibility = View.GONE
            val postDatesData = data.nPostDates
            if (postDatesData != null) {
                // A non-empty result replaces the old entries and hides the headerBinding
                // container. An empty or null list only shows the container and leaves earlier
                // entries in place. For example, a first response with 3 dates shows 3 rows; a
                // later response with 0 dates keeps those 3 rows and also shows the container.
                if (postDatesData.size > 0) {
                    postDates.clear()
                    postDates.addAll(postDatesData)
                    binding.recyclerView?.adapter?.notifyDataSetChanged()
                    binding.headerBinding.container.visibility = View.GONE
                } else {
                    binding.headerBinding.container.visibility = View.VISIBLE
                }
            } else {
                binding.headerBinding.container.visibility = View.VISIBLE
            }
            dismissProgress()
        } catch (e: Exception) {
        }
    }

    private fun handleResponse(resource: Resource<ArticlesModelResponse>) {
        try {
            // Results that arrive after the activity has begun finishing are dropped, so no views
            // are touched on a closing screen.
            if (isFinishing) return
            when (resource) {
                is Resource.Loading -> {
                    showProgress(applicationContext.getString(R.string.str_please_wait))
                }

                is Resource.Success -> {
                    dismissProgress()
                    // showArticles runs only when both data and articlesModelResponse are
                    // non-null. Otherwise the progress is dismissed and the list is left as it
                    // was.
                    resource.data?.articlesModelResponse?.let { showArticles(it) }
                }

                is Resource.DataError -> {
                    dismissProgress()
                    try {
                        binding.progressBar.visibility = View.GONE
                        // On error the container is shown only if no dates were ever loaded, so a
                        // failed refresh keeps a filled list on screen.
                        if (postDates.size == 0) {
                            binding.headerBinding.container.visibility = View.VISIBLE
                        }
                        dismissProgress()
                    } catch (ex: Exception) {
                    }
                }
                else -> {}
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    public override fun onBackPressed() {
        super.onBackPressed()
        try {
            // Below the task root, finishing returns to the previous activity. At the task root,
            // any extras cause HomeActivity to be started first, so back leads to the home screen
            // rather than out of the task.
            if (!isTaskRoot()) {
                finish()
            } else {
                if (intent.getExtras() != null) {
                    startActivity(Intent(applicationContext, HomeActivity::class.java))
                    finish()
                } else {
                    finish()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val window: Window = getWindow()
        val background = resources.getDrawable(R.drawable.gradient_theme)
        // This flag lets the transparent status bar colour take effect, and the gradient window
        // background then shows behind it. All of this is set before super.onCreate.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = resources.getColor(android.R.color.transparent)
        window.setBackgroundDrawable(background)
        super.onCreate(savedInstanceState)
    }
}
