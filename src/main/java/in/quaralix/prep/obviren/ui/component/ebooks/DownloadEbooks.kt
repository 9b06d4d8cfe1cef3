/*
 * Lists the ebooks of one section and downloads the one the user chooses. setupListeners reads the
 * section from the intent and launches a fetch in the view model's scope. ebookData results reach
 * handleEbooksDataResponse, which switches the screen between loading, error and list through
 * showState. When the adapter reports a chosen address through its callback, it is stored in
 * ebookUrl. The download then starts at once if storage write permission is held; otherwise
 * permission is requested, and onRequestPermissionsResult resumes from the stored ebookUrl. Errors
 * and the offline case become messages through viewModel.postError.
 */
package `in`.quaralix.prep.obviren.ui.component.ebooks

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.PorterDuff
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.appbar.AppBarLayout
import androidx.lifecycle.viewModelScope
import app.dialogs.SnackbarUtils
import app.dialogs.StoragePermissionHelper
import app.clicks.BaseObvirenActivity
import app.clicks.ObvirenEbooksFetch
import app.clicks.ViewClickHandler
import sharedclicks.SharedClickListener
import sharedclicks.SharedNavigationListener
import app.ebooks.EbookAdapter
import app.clicks.EbookUrlCallback
import app.binding.ListRefreshBinding
import app.binding.ToolbarRefreshBinding
import extensions.observe
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.obviren.data.models.ebooks.EbookResponse
import `in`.quaralix.prep.ui.component.home.HomeActivity
import kotlinx.coroutines.launch
import androidx.viewbinding.ViewBindings

class DownloadEbooks : BaseObvirenActivity<ObvirenEbookViewModel, ListRefreshBinding>(){

    /**
     * Created lazily the first time a download is about to start, either in the adapter callback
     * or after permission is granted. Until then, startDownload's calls on it do nothing.
     */
    var downloader: StoragePermissionHelper?= null

    /**
     * Address of the most recently chosen ebook. It is shared between the adapter callback and the
     * permission result, so the download can resume after the permission dialog. It is empty when
     * the callback received null.
     */
    var ebookUrl: String = ""

    override fun inflateBinding(): ListRefreshBinding {
        val view = layoutInflater.inflate(R.layout.activity_obviren_download_ebooks, null, false)
        // As in ArticleListActivity, missingId tracks the view being looked up, so the message
        // names the first missing one. For example, it reports pb_progress when the app bar,
        // toolbar and try-again layer exist but the progress bar does not.
        var missingId = R.id.appbar
        val appBarLayout = ViewBindings.findChildViewById(view, R.id.appbar) as AppBarLayout?
        if (appBarLayout != null) {
            missingId = R.id.layout_toolbar
            val toolbarView = ViewBindings.findChildViewById<View>(view, R.id.layout_toolbar)
            if (toolbarView != null) {
                val toolbarBinding = ToolbarRefreshBinding.bind(toolbarView)
                missingId = R.id.ll_try_again_layer
                val tryAgainLayer = ViewBindings.findChildViewById(view, R.id.ll_try_again_layer) as LinearLayout?
                if (tryAgainLayer != null) {
                    missingId = R.id.pb_progress
                    val progressBar = ViewBindings.findChildViewById(view, R.id.pb_progress) as ProgressBar?
                    if (progressBar != null) {
                        val rootLayout = view as RelativeLayout
                        missingId = R.id.rv_obviren_ebooks
                        val recyclerView = ViewBindings.findChildViewById(view, R.id.rv_obviren_ebooks) as RecyclerView?
                        if (recyclerView != null) {
                            missingId = R.id.swiperefresh
                            val swipeRefreshLayout = ViewBindings.findChildViewById(view, R.id.swiperefresh) as SwipeRefreshLayout?
                            if (swipeRefreshLayout != null) {
                                return ListRefreshBinding(rootLayout, appBarLayout, toolbarBinding, tryAgainLayer, progressBar, rootLayout, recyclerView, swipeRefreshLayout)
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun getViewModelClass(): Class<ObvirenEbookViewModel> {
        return ObvirenEbookViewModel::class.java
    }

    override fun setupViews() {
        val toolbarIcon = resources.getDrawable(R.drawable.icon_toolbar)
        toolbarIcon.setColorFilter(resources.getColor(R.color.const_white), PorterDuff.Mode.SRC_ATOP)
        binding.toolbarBinding.toolbar.setNavigationIcon(toolbarIcon)
        binding.toolbarBinding.toolbar.setNavigationOnClickListener(SharedNavigationListener(this, 1))
        // Pull-to-refresh is turned off; the SwipeRefreshLayout is only shown and hidden by
        // showState.
        binding.swipeRefresh.isEnabled= false

        // The title is set only when the extra exists; otherwise the layout's default text stays.
        intent?.extras?.let {
            it.getString("_EXTRA_SECTION_TITLE")?.let { sectionTitle ->
                binding.toolbarBinding.titleView.text = sectionTitle
            }
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        // setHasFixedSize tells the RecyclerView that adapter changes do not alter its own size,
        // so it can skip relayout of the list container.
        binding.recyclerView.setHasFixedSize(true)
    }

    override fun observeViewModel() {
        val messages = viewModel.messages
        val root = binding.root
        // Hooks the root view and this lifecycle owner to viewModel.messages, the LiveData that
        // postError writes to.
        SnackbarUtils.observeSnackbar(root, this, messages, 0)
        observe(viewModel.ebookData, ::handleEbooksDataResponse)
    }

    override fun setupListeners() {
        intent?.let {
            // A missing section only skips the fetch through return@let; the click listeners below
            // are still attached.
            val section: String = it.extras?.getString("_EXTRA_SECTION") ?: return@let
            loadEbooks(section)
        }
        binding.toolbarBinding.refreshIcon.setOnClickListener(SharedClickListener(this, 2))
        binding.emptyContainer.setOnClickListener(ViewClickHandler(this, 0))
    }

    fun loadEbooks(section: String) {
        try {
            val postParameterMap = mapOf(
                "task" to "downloadsdata",
                "section" to section
            )
            val model = viewModel
            // The fetch runs as a coroutine in viewModelScope, so it is cancelled when the view
            // model is cleared, not when this activity is recreated.
            model.viewModelScope.launch(block = ObvirenEbooksFetch(model, "", postParameterMap))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun startDownload(){
        /**
         * Check whether internet is available or not
         */
        val connectivityManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        // activeNetworkInfo is null when no network is active. That counts as offline and posts
        // error code -1.
        val networkInfo = connectivityManager.activeNetworkInfo
        val isConnected = networkInfo?.isConnected ?: false
        if (isConnected) {
            // The book is named by its own address, not by the last download's name.
            downloader?.setDownloadInfo(ebookUrl, "")
            // Both calls are skipped while downloader is null, so callers create the helper before
            // calling this.
            downloader?.retryDownloadWithUrl(this, false, ebookUrl)
        } else {
            viewModel.postError(-1)
        }
    }

    fun showState(loading: Boolean, error: Boolean) {
        // Loading takes priority over error. (true, any) shows only the progress bar, (false,
        // true) only the empty container, and (false, false) the list with its swipe layout.
        when {
            loading -> {
                binding.progress.visibility = View.VISIBLE
                binding.emptyContainer.visibility = View.GONE
                binding.swipeRefresh.visibility = View.GONE
                binding.recyclerView.visibility = View.GONE
            }
            error -> {
                binding.emptyContainer.visibility = View.VISIBLE
                binding.progress.visibility = View.GONE
                binding.swipeRefresh.visibility = View.GONE
                binding.recyclerView.visibility = View.GONE
            }
            else -> {
                binding.emptyContainer.visibility = View.GONE
                binding.progress.visibility = View.GONE
                binding.swipeRefresh.visibility = View.VISIBLE
                binding.recyclerView.visibility = View.VISIBLE
            }
        }
    }

    private fun handleEbooksDataResponse(resource: Resource<EbookResponse>) {
        try {
            if (!isFinishing) {
                when (resource) {
                    is Resource.Loading -> {
                        showState(true, false)
                    }
                    is Resource.Success -> {
                        // The list state is shown even when the response body is null; in that
                        // case any previous adapter stays attached.
                        showState(false, false)
                        resource.data?.ebookResponse?.let { ebook ->
                            val adapter = EbookAdapter(this, ebook.files, object : EbookUrlCallback {
                                override fun onEbookUrl(url: String?) {
                                    ebookUrl = url ?: ""
                                    if (ContextCompat.checkSelfPermission(
                                            this@DownloadEbooks,
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                                        ) == PackageManager.PERMISSION_GRANTED
                                    ) {
                                        if (downloader == null) downloader = StoragePermissionHelper(this@DownloadEbooks)
                                        startDownload()
                                    }
                                    else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        val neededPermissions = arrayOf<String>(
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                                        )
                                        // 1001 is the storage permission request code
                                        requestPermissions(
                                            neededPermissions,
                                            1001
                                        )
                                    }
                                }
                            })
                            binding.recyclerView.adapter = adapter
                        }
                    }
                    is Resource.DataError -> {
                        // When online, the server's error code is mapped to a message, and a null
                        // code posts nothing. When offline, code -1 is posted instead. Either way
                        // the error layout is shown.
                        val connectivityManager =
                            getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
                        val networkInfo = connectivityManager.activeNetworkInfo
                        val isConnected = networkInfo?.isConnected ?: false
                        if (isConnected) {
                            resource.errorCode?.toInt()?.let {
                                viewModel.postError(it)
                            }
                        } else {
                            viewModel.postError(-1)
                        }
                        showState(false, true)
                    }
                    else -> {}
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }



    override fun onBackPressed() {
        super.onBackPressed()
        try {
            when {
                !isTaskRoot -> {
                    finish()
                }
                // Unlike the articles list, only a launch intent carrying a "from" extra sends
                // back navigation to HomeActivity. Other extras at the task root just finish.
                intent.extras != null && intent.extras!!.containsKey("from") -> {
                    startActivity(Intent(applicationContext, HomeActivity::class.java))
                    finish()
                }
                else -> {
                    finish()
                }
            }
        } catch (e: Exception) {
            finish()
        }
    }

    /**
     * Window flags and background are set before super.onCreate, as in ArticleListActivity.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val window: Window = getWindow()
        val background = resources.getDrawable(R.drawable.gradient_theme)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = resources.getColor(android.R.color.transparent)
        window.setBackgroundDrawable(background)
        super.onCreate(savedInstanceState)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // 1001 is the storage permission request code
        if (requestCode == 1001) {
            // Only the first permission and result are checked, which matches the single-entry
            // request made in the adapter callback. Empty arrays, as delivered when the request is
            // interrupted, do nothing.
            if (permissions.isNotEmpty() && grantResults.isNotEmpty()) {
                if (permissions[0] == Manifest.permission.WRITE_EXTERNAL_STORAGE
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED
                ) {
                    if (downloader == null)  downloader= StoragePermissionHelper(this)
                    // Addresses of four characters or fewer do not start a download. This includes
                    // the empty string stored when the callback received null: "" has length 0 and
                    // is skipped.
                    if (ebookUrl.length > 4) {
                        startDownload()
                    }
                } else Toast.makeText(applicationContext, "Grant permission to download.", Toast.LENGTH_LONG).show()
            }
        }
    }

    companion object {
        /** Read (and ignored) by the merged click dispatchers before they act on this screen. */
        const val DEFAULT_POSITION = 0
    }
}
