/*
 * Lists today's live classes for one course. initViews sets the title from the "title" extra,
 * attaches a LiveClassCalendarAdapter over todayClasses and starts the load. The observer on
 * liveClassTodayData then clears and refills that same list and notifies the adapter. A success
 * also keeps the listing in liveClassModel, and an error shows the empty text.
 */
package `in`.quaralix.prep.ui.component.edge

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.LiveClassCalendarAdapter
import app.binding.TodayClassListBinding
import app.edge.EdgeTodayClassListBaseActivity
import app.edge.TodayClassLoader
import extensions.observe
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.edge.LiveClassDataModel
import `in`.quaralix.prep.data.dto.edge.TodayAllClassModel
import kotlinx.coroutines.launch

/**
 * Today's live classes of one course (extras "title" and "url", as the live-class lists open it).
 * liveClassModel keeps the loaded listing, whose payment info the buy action reads.
 */
class EdgeLiveTodayClassListActivity : EdgeTodayClassListBaseActivity<TodayClassListBinding, EdgeViewModel>() {

    companion object {
        const val DEFAULT_CODE = 0
    }

    var liveClassModel: LiveClassDataModel? = null
    private val todayClasses = mutableListOf<TodayAllClassModel>()

    override fun inflateBinding(): TodayClassListBinding = TodayClassListBinding.inflate(layoutInflater)

    override fun getViewModelClass(): Class<EdgeViewModel> = EdgeViewModel::class.java

    override fun initViews() {
        binding.titleText.text = intent.getStringExtra("title")
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = LiveClassCalendarAdapter(this, todayClasses, "today", 0, null)
        fetchLiveClasses()
    }

    override fun initObservers() {
        observe(viewModel.liveClassTodayData) { resource ->
            when (resource) {
                is Resource.Success -> {
                    binding.progressBar.visibility = View.GONE
                    liveClassModel = resource.data?.liveClassTodayModelResponse
                    // Clearing first makes a reload replace the rows instead of appending. A
                    // success with no classes leaves the list empty and shows the empty text.
                    todayClasses.clear()
                    liveClassModel?.todayclasses?.let { todayClasses.addAll(it) }
                    binding.recyclerView.adapter?.notifyDataSetChanged()
                    binding.emptyText.visibility = if (todayClasses.isEmpty()) View.VISIBLE else View.GONE
                }
                is Resource.DataError -> {
                    binding.progressBar.visibility = View.GONE
                    // The list is not cleared on error, so rows from an earlier success stay under
                    // the empty text.
                    binding.emptyText.visibility = View.VISIBLE
                }
                else -> binding.progressBar.visibility = View.VISIBLE
            }
        }
    }

    /** Loads (again) today's classes of the course whose URL the list passed. */
    fun fetchLiveClasses() {
        // Without a "url" extra nothing is loaded.
        val url = intent.getStringExtra("url") ?: return
        // Runs in lifecycleScope, so the load is cancelled when the activity is destroyed.
        lifecycleScope.launch { TodayClassLoader(viewModel, url).run() }
    }
}
