/*
 * Shows one article's HTML in a WebView under a custom toolbar. The article id comes from the
 * intent.id extra: initObservers passes it to fetchArticleDetails, which asks
 * ObvirenNewsViewModel.loadDetailedArticle for the article, and the try-again layer repeats that
 * request. Results arrive on articleDetailLiveData in handleArticleDetailsResponse, which switches
 * between the progress, error and content views through showViewState and renders a success
 * through displayArticle. Failures are posted to the view model's error stream, which initViews
 * connects to a snackbar.
 */
package `in`.quaralix.prep.obviren.ui.component.articledetails

import android.content.Context
import android.graphics.PorterDuff
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.WindowManager
import androidx.core.view.isVisible
import app.listeners.HiltActivityBase
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.databinding.ActivityObvirenArticleDetailsBinding
import `in`.quaralix.prep.obviren.data.models.articledetails.ArticleDetailModel
import `in`.quaralix.prep.obviren.data.models.articledetails.ArticleDetailModelResponse
import `in`.quaralix.prep.obviren.ui.component.news.ObvirenNewsViewModel
import app.dialogs.SnackbarUtils
import extensions.observe

class ArticleDetailsActivity : HiltActivityBase<ActivityObvirenArticleDetailsBinding, ObvirenNewsViewModel>() {

    override fun getViewModelClass() = ObvirenNewsViewModel::class.java

    override fun inflateBinding(): ActivityObvirenArticleDetailsBinding {
        return ActivityObvirenArticleDetailsBinding.inflate(layoutInflater)
    }

    override fun initObservers() {
        // The toolbar title comes from the _EXTRA_ARTICLE_TITLE extra when it is present;
        // initToolbar also writes a fixed "Article", so whichever the base class calls last
        // decides the text.
        intent?.extras?.getString("_EXTRA_ARTICLE_TITLE")?.let {
            binding.tvToolbarTxt.text = it
        }

        // Without an intent.id extra, no request is made at all.
        intent?.extras?.getString("intent.id")?.let {
            fetchArticleDetails(it)
        }

        binding.llTryAgainLayer.setOnClickListener {
            // Retry reads the same extra again, so it requests the identical article.
            intent?.extras?.getString("intent.id")?.let {
                fetchArticleDetails(it)
            }
        }
    }

    override fun initViews() {
        // Errors that handleArticleDetailsResponse posts through viewModel.postError reach the
        // user through this snackbar observer.
        SnackbarUtils.observeSnackbar(binding.root, this, viewModel.errorLiveData, 0)

        observe(viewModel.articleDetailLiveData, ::handleArticleDetailsResponse)
    }

    override fun initToolbar() {
        // Tints the navigation icon white with SRC_ATOP, which keeps the icon's shape and replaces
        // its colours.
        val splashIcon = resources.getDrawable(R.drawable.icon_toolbar)
        splashIcon.setColorFilter(resources.getColor(R.color.const_white), PorterDuff.Mode.SRC_ATOP)
        binding?.toolbar?.setNavigationIcon(splashIcon)
        setSupportActionBar(binding?.toolbar)
        // The default action bar title is hidden because tvToolbarTxt carries the title instead.
        supportActionBar?.setDisplayShowTitleEnabled(false)
        binding?.toolbar?.setNavigationOnClickListener {
            onBackPressed()
        }

        binding.tvToolbarTxt.text = "Article"
    }

    fun fetchArticleDetails(url: String) {
        try {
            // Shows the progress bar and hides the retry layer before the request, so loading is
            // visible at once; the url argument is sent as permaid with task detailedarticle.
            binding.llTryAgainLayer.isVisible = false
            binding.pbProgress.isVisible = true

            val params = mapOf<String, String>(
                Pair("task", "detailedarticle"),
                Pair("permaid", url)
            )
            viewModel.loadDetailedArticle(params)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Exactly one of progress, retry and content ends up visible, and loading takes priority over
     * error: for example, (true, true) shows only the progress bar.
     */
    private fun showViewState(loading: Boolean, error: Boolean) {
        if (loading) {
            binding.pbProgress.isVisible = true
            binding.llTryAgainLayer.isVisible = false
            binding.nsvScrollParent.isVisible = false
        } else if (error) {
            binding.llTryAgainLayer.isVisible = true
            binding.pbProgress.isVisible = false
            binding.nsvScrollParent.isVisible = false
        } else {
            binding.nsvScrollParent.isVisible = true
            binding.llTryAgainLayer.isVisible = false
            binding.pbProgress.isVisible = false
        }
    }

    private fun displayArticle(article: ArticleDetailModel) {
        try {
            // Puts the article's CSS in a style tag ahead of its HTML, so the WebView applies it
            // to that markup.
            val html = (
                "<style>"+
                    article.style+" </style>" + article.html
            )

            binding.ovwWebview.loadDataWithBaseURL("", html,"text/html", "UTF-8", null)
        } catch(ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Transparent status bar drawn over the gradient window background
        val gradient = resources.getDrawable(R.drawable.gradient_theme)
        // The system-bar-background flag is required for the transparent statusBarColor to take
        // effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = resources.getColor(android.R.color.transparent)
        window.setBackgroundDrawable(gradient)
        // The window flags and background are set before super.onCreate runs.
        super.onCreate(savedInstanceState)
    }

    private fun handleArticleDetailsResponse(resource: Resource<ArticleDetailModelResponse>) {
        try {
            // Updates that arrive while the activity is finishing are ignored, so a closing
            // screen's views are not touched.
            if (isFinishing) return
            when (resource) {
                is Resource.Loading -> {
                    showViewState(true, false)
                }
                is Resource.Success -> {
                    // A success with null data or a null articleDetailResponse still switches to
                    // the content view and leaves the WebView unchanged.
                    resource.data?.let {
                        it.articleDetailResponse?.let {
                            displayArticle(it)
                        }
                    }

                    showViewState(false, false)
                }
                is Resource.DataError -> {
                    showViewState(false, true)
                    val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val activeNetworkInfo = connectivityManager.activeNetworkInfo
                    // When there is no active connection, the error is reported as -1 instead of
                    // the resource's own code.
                    if (activeNetworkInfo == null || !activeNetworkInfo.isConnected) {
                        viewModel.postError(-1)
                    } else {
                        // A DataError with a null errorCode throws here and ends in the catch
                        // below.
                        viewModel.postError(resource.errorCode!!)
                    }
                }
                else -> {
                    // Any other Resource state falls back to showing the content view.
                    showViewState(false, false)
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            // Any exception raised while handling a result also falls back to the content view, so
            // the progress bar is not left showing.
            showViewState(false, false)
        }
    }
}
