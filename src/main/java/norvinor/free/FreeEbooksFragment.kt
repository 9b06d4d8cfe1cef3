/*
 * Shows one tab of ebooks in a RecyclerView and switches between a progress bar, an empty-state
 * container and the list. `initScreen` reads the fragment arguments "position", "comingFrom" and
 * "downloads" to pick a data source. A downloads tab is filled straight from `LargeDataHandler`'s
 * offline downloads. Any other tab asks the view model to filter a section's items, and the result
 * comes back through the `filteredDownloads` observer. Download progress events, received between
 * `onStart` and `onStop`, update the matching row in place; a finished download is also recorded
 * as an offline download and announced with a `RefreshDownloadsItem` that downloads tabs reload
 * on.
 */
package norvinor.free

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.LoadingListBinding
import app.ui.base.BaseFragment
import app.jalrinia.AppContainer
import download.DownloadProgressModel
import app.ebooks2.EbookListAdapter
import extensions.observe
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.galnetec.DownloadModel
import `in`.quaralix.prep.data.eventbus.RefreshDownloadsItem
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.norvinor.NorviNorViewModel
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.crop.StringUtils

/**
 * Uses `LoadingListBinding` for the views and `NorviNorViewModel` for filtering. `BaseFragment`
 * supplies `binding`, `viewModel` and the `initObservers`/`initViews` hooks.
 */
class FreeEbooksFragment : BaseFragment<LoadingListBinding, NorviNorViewModel>() {

    /**
     * Stays null until `initScreen` runs, and also stays null if the fragment has no activity at
     * that point; every use checks for null first.
     */
    private var adapter: EbookListAdapter? = null
    /**
     * This same list instance is handed to the adapter's constructor. `updateEbooksList` clears
     * and refills it instead of replacing it, so the adapter keeps seeing the current rows.
     */
    private val ebooksList: MutableList<DownloadModel> = ArrayList()

    override fun getViewModelClass(): Class<NorviNorViewModel> = NorviNorViewModel::class.java

    /**
     * Inflates the layout by hand and looks up each required view in turn. `missingId` always
     * holds the ID of the lookup in progress, so the exception names the first view that is
     * absent. For example, if `noitems` is found but `progressbar_layer` is not, the message names
     * `progressbar_layer`.
     */
    override fun inflateBinding(): LoadingListBinding {
        val view = layoutInflater.inflate(R.layout.fragment_free_ebooks, null, false)
        var missingId = R.id.noitems
        val emptyContainer: RelativeLayout? = view.findViewById(R.id.noitems)
        if (emptyContainer != null) {
            missingId = R.id.progressbar_layer
            val progressBar: ProgressBar? = view.findViewById(R.id.progressbar_layer)
            if (progressBar != null) {
                missingId = R.id.recycler_view_ebooks
                val itemList: RecyclerView? = view.findViewById(R.id.recycler_view_ebooks)
                if (itemList != null) {
                    // The root view is cast to `RelativeLayout`, so the layout's root must be that
                    // type or the cast throws.
                    return LoadingListBinding(view as RelativeLayout, emptyContainer, progressBar, itemList)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Setup runs here, once the host activity exists, because `initScreen` needs `activity` to
     * build the adapter and to request filtered data.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initScreen()
    }

    override fun onStart() {
        super.onStart()
        try {
            // EventBus throws if the same subscriber is registered twice, so a repeated
            // registration is swallowed here.
            EventBus.getDefault().register(this)
        } catch (ignored: Exception) {
        }
    }

    /**
     * Re-runs the whole setup, including building a new adapter over the same `ebooksList`.
     */
    fun reloadData() {
        initScreen()
    }

    override fun initObservers() {
        // Only a `SuccessInstance` is acted on; every other state is ignored. Results are dropped
        // while the fragment is not added, because `requireArguments` and `binding` need it
        // attached.
        observe(viewModel.filteredDownloads) { result ->
            try {
                if (isAdded) {
                    when (result) {
                        is Resource.LoadingInstance -> {
                        }
                        is Resource.SuccessInstance -> {
                            // Several tabs can share this view model, so a result is applied only
                            // when its identifier contains this tab's "tabName" argument. If
                            // "tabName" is missing, `toString()` turns the null into the text
                            // "null", which is what gets matched.
                            if (result.instanceIdentifier?.contains(requireArguments().getString("tabName").toString()) == true) {
                                if (result.data != null) {
                                    updateEbooksList(result.data)
                                }
                            }
                        }
                        is Resource.DataError,
                        is Resource.Loading,
                        is Resource.Success,
                        is Resource.DataErrorInstance -> {
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun initViews() {
        // Declares that item changes never resize the RecyclerView itself, so it can skip a full
        // relayout on adapter updates.
        binding.itemList.setHasFixedSize(true)
        binding.itemList.layoutManager = LinearLayoutManager(activity)
    }

    override fun onStop() {
        super.onStop()
        try {
            EventBus.getDefault().unregister(this)
        } catch (ignored: Exception) {
        }
    }

    /**
     * Runs on EventBus delivery for each progress event. The row is found by a case-insensitive
     * URL match, and only the first matching row is updated because of the `break` below.
     */
    @Subscribe
    fun updateProgress(progressModel: DownloadProgressModel) {
        try {
            if (isAdded && adapter != null) {
                var idx = -1
                for (i in ebooksList.indices) {
                    if (ebooksList[i].url.equals(
                            progressModel.url,
                            ignoreCase = true
                        )
                    ) {
                        idx = i
                        // Mutates the shared model that the adapter holds, so the row can be
                        // redrawn without rebuilding the list.
                        ebooksList[i].progress = progressModel.progress
                        ebooksList[i].status = progressModel.status
                        ebooksList[i].filePath = progressModel.filePath
                        // Status 2 is handled as a finished download. A new `DownloadModel` keyed
                        // by the sanitized file name replaces any existing offline entry with that
                        // name, or goes to the front of the list if there is none.
                        if (progressModel.status == 2) {
                            val downloads = LargeDataHandler.getInstance()?.offlineDownloads
                            if (downloads != null) {
                                val downloadModel = DownloadModel()
                                downloadModel.fileName =
                                    StringUtils.sanitizeFileName(ebooksList[i].fileName)
                                        .toString()
                                downloadModel.status = 2
                                downloadModel.filePath = progressModel.filePath
                                // The lookup returns the entry's index, or -1 when no entry has
                                // that name. A null handler also yields -1 through the elvis
                                // operator.
                                val idx1 =
                                    LargeDataHandler.getInstance()
                                        ?.getOfflineDownloads(
                                            StringUtils.sanitizeFileName(
                                                ebooksList[i].fileName
                                            )
                                                .toString()
                                        ) ?: -1
                                if (idx1 == -1) {
                                    downloads.add(0, downloadModel)
                                } else {
                                    downloads[idx1] = downloadModel
                                }
                                // Writes the modified list back through the property setter, not
                                // just mutating the list that was read.
                                LargeDataHandler.getInstance()?.offlineDownloads = downloads
                                Toast.makeText(
                                    activity,
                                    "Downloaded",
                                    Toast.LENGTH_SHORT
                                ).show()
                                try {
                                    // `emit` is a suspend function, so it needs a coroutine. The
                                    // collector set up in `initScreen` receives this event and
                                    // reloads a downloads tab.
                                    GlobalScope.launch {
                                        AppContainer.mutableEvents.emit(RefreshDownloadsItem())
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }
                        if (adapter != null) {
                            // Holds the adapter's monitor while its list is reassigned and the
                            // change is notified.
                            synchronized(adapter!!) {
                                try {
                                    adapter!!.ebooks = ebooksList
                                    if (idx != -1) {
                                        // Passing a non-null payload lets the adapter rebind only
                                        // the changed row partially instead of redrawing it fully.
                                        adapter!!.notifyItemRangeChanged(
                                            idx,
                                            1,
                                            Any()
                                        )
                                    } else {
                                        adapter!!.notifyDataSetChanged()
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }
                        break
                    }
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    fun initScreen() {
        try {
            // The adapter's last constructor flag is true only when the "downloads" argument
            // equals "downloads", ignoring case.
            adapter = if (requireArguments().containsKey("downloads") && requireArguments().getString(
                    "downloads"
                ) != null && requireArguments().getString("downloads").equals(
                    "downloads",
                    ignoreCase = true
                )
            ) {
                activity?.let { EbookListAdapter(it, it, ebooksList, true ) }
            } else {
                activity?.let { EbookListAdapter(it, it, ebooksList,false) }
            }
            // Starts with the list and the progress bar visible. The progress bar stays up until
            // `updateEbooksList` receives data, or until a later branch switches to the empty
            // state.
            binding.itemList.adapter = adapter
            binding.itemList.visibility = View.VISIBLE
            binding.progressBar.visibility = View.VISIBLE
            binding.emptyContainer.visibility = View.GONE
            // Without a view or a "position" argument, there is no section to load, so the empty
            // state is shown.
            if ((view == null) || !requireArguments().containsKey("position")) {
                run {
                    binding.emptyContainer.visibility = View.VISIBLE
                    binding.progressBar.visibility = View.GONE
                    binding.itemList.visibility = View.GONE
                }
            } else {
                // When "comingFrom" is "zone", items come from the SSC ebook data. In every other
                // case they come from the free ebook data.
                if (requireArguments().containsKey("comingFrom") && requireArguments().getString(
                        "comingFrom"
                    ) != null && requireArguments().getString("comingFrom").equals(
                        "zone", ignoreCase = true
                    )
                ) {
                    if (LargeDataHandler.getInstance() != null && LargeDataHandler.getInstance()?.sscEbooksModel != null &&
                        LargeDataHandler.getInstance()?.offlineDownloads != null
                    ) {
                        val offlineDownloads =
                            LargeDataHandler.getInstance()?.offlineDownloads
                        val items = LargeDataHandler.getInstance()
                            ?.getSscEbooksFromSection(
                                requireArguments()
                                    .getInt("position")
                            )
                        // A downloads tab lists every offline download directly. Other tabs send
                        // the section's items and the offline downloads to the view model, whose
                        // filtered result arrives in the `filteredDownloads` observer.
                        if (requireArguments().containsKey("downloads") && requireArguments()
                                .getString("downloads") != null && requireArguments()
                                .getString("downloads").equals("downloads", ignoreCase = true)
                        ) {
                            updateEbooksList(offlineDownloads)
                        } else {
                            val currentActivity = activity
                            // The filter request is skipped if any input is null. The progress bar
                            // then stays visible, because nothing will call `updateEbooksList`.
                            if (currentActivity != null && offlineDownloads != null && items != null) {
                                viewModel.getFilteredData(
                                    currentActivity, requireArguments(), offlineDownloads, items
                                )
                            }
                        }
                    } else {
                        if (requireArguments().containsKey("downloads") && requireArguments().getString(
                                "downloads"
                            ) != null && requireArguments().getString("downloads").equals(
                                "downloads", ignoreCase = true
                            )
                        ) {
                            requireArguments().getInt("position")
                        } else {
                            requireArguments().getInt("position")
                        }
                        // SSC data or offline downloads are unavailable, so the empty state is
                        // shown.
                        binding.emptyContainer.visibility = View.VISIBLE
                        binding.progressBar.visibility = View.GONE
                        binding.itemList.visibility = View.GONE
                    }
                } else {
                    // Free ebook data must exist, and the offline downloads must also be present,
                    // before anything is loaded.
                    if (LargeDataHandler.getInstance() != null && LargeDataHandler.getInstance()?.freeEbooksModel != null) {
                        if (LargeDataHandler.getInstance()?.offlineDownloads != null) {

                            val offlineDownloads =
                                LargeDataHandler.getInstance()?.offlineDownloads
                            val items = LargeDataHandler.getInstance()
                                ?.getFreeEbooksFromSection(
                                    requireArguments()
                                        .getInt("position")
                                )
                            if (requireArguments().containsKey("downloads") && requireArguments()
                                    .getString("downloads") != null && requireArguments()
                                    .getString("downloads").equals("downloads", ignoreCase = true)
                            ) {
                                updateEbooksList(offlineDownloads)
                            } else {
                                val currentActivity = activity
                                if (currentActivity != null && offlineDownloads != null && items != null) {
                                    viewModel.getFilteredData(
                                        currentActivity, requireArguments(), offlineDownloads, items
                                    )
                                }
                            }
                        } else {
                            binding.emptyContainer.visibility = View.VISIBLE
                            binding.progressBar.visibility = View.GONE
                            binding.itemList.visibility = View.GONE
                        }
                    } else {
                        binding.emptyContainer.visibility = View.VISIBLE
                        binding.progressBar.visibility = View.GONE
                        binding.itemList.visibility = View.GONE
                    }
                }
            }
        } catch (e: Exception) {
            // Any failure during setup, such as missing arguments, falls back to the empty state.
            binding.emptyContainer.visibility = View.VISIBLE
            binding.progressBar.visibility = View.GONE
            binding.itemList.visibility = View.GONE
            e.printStackTrace()
        }
        try {
            // Reload the offline downloads list whenever a refresh event is published
            lifecycleScope.launch {
                // `collectLatest` cancels a refresh still in progress when a newer event arrives.
                // The collection is tied to `lifecycleScope`, so it ends when the fragment is
                // destroyed.
                AppContainer.events
                    .filterIsInstance<RefreshDownloadsItem>()
                    .collectLatest {
                        // Only a downloads tab reloads on a refresh, because only it shows the
                        // offline downloads list directly.
                        if (requireArguments().containsKey("downloads") && requireArguments().getString(
                                "downloads"
                            ) != null && requireArguments().getString("downloads").equals(
                                "downloads", ignoreCase = true
                            )
                        ) {
                            if (LargeDataHandler.getInstance()?.offlineDownloads != null) {
                                updateEbooksList(LargeDataHandler.getInstance()?.offlineDownloads)
                            }
                        }
                    }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Replaces the rows and picks the visible state. A null argument changes nothing, so the
     * progress bar keeps showing. An empty list shows the empty container. Any rows at all show
     * the list, and the progress bar is hidden in both of the last two cases.
     */
    fun updateEbooksList(downloads: List<DownloadModel>?) {
        try {
            if (downloads != null) {
                ebooksList.clear()
                ebooksList.addAll(downloads)
                if (ebooksList.size > 0) {
                    if (adapter != null) {
                        // A full refresh is used because the whole content of the list may have
                        // changed.
                        adapter!!.notifyDataSetChanged()
                    }
                    binding.emptyContainer.visibility = View.GONE
                    binding.itemList.visibility = View.VISIBLE
                } else {
                    binding.emptyContainer.visibility = View.VISIBLE
                    binding.itemList.visibility = View.GONE
                }
                if (binding.progressBar != null) {
                    binding.progressBar.visibility = View.GONE
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

}
