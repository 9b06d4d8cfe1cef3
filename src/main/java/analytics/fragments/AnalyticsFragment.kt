/*
 * Builds the analytics list for one tab. The "position" argument selects a tab in the shared
 * LargeDataHandler analytics model. For each block of type "verticalbargroup", bar chart data sets
 * are built on a background dispatcher. An AnalyticsAdapter is then attached on the main thread,
 * and the progress bar is shown only while that work runs. The fragment also acts as the adapter's
 * SwipeListener and re-emits each swipe on EventBus.eventFlow as a ScrollAnalyticsModel with the
 * direction reversed.
 */
package analytics.fragments

import analytics.AnalyticsAdapter
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import dagger.hilt.android.AndroidEntryPoint
import app.binding.ProgressRecyclerBinding
import events.EventBus
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.analytics.ScrollAnalyticsModel
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.analytics.AnalyticsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.android.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.viewbinding.ViewBindings

@AndroidEntryPoint
class AnalyticsFragment : HiltFragment<ProgressRecyclerBinding, AnalyticsViewModel>(),
    AnalyticsAdapter.SwipeListener {

    override fun initListeners() {
    }

    /**
     * Inflates the layout without a parent and looks up both required children. id is updated
     * before each lookup, so the exception names the first missing view: if rv_analytics is
     * absent, the message names rv_analytics, not progressbar_layer. The root must be a
     * RelativeLayout because of the cast.
     */
    override fun inflateBinding(): ProgressRecyclerBinding {
        val view = layoutInflater.inflate(R.layout.fragment_analytics, null, false)
        var id = R.id.progressbar_layer
        val progressBar = ViewBindings.findChildViewById(view, R.id.progressbar_layer) as ProgressBar?
        if (progressBar != null) {
            id = R.id.rv_analytics
            val rvAnalytics = ViewBindings.findChildViewById(view, R.id.rv_analytics) as RecyclerView?
            if (rvAnalytics != null) {
                return ProgressRecyclerBinding(view as RelativeLayout, progressBar, rvAnalytics)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun getViewModelClass(): Class<AnalyticsViewModel> {
        return AnalyticsViewModel::class.java
    }

    override fun initObservers() {
        setUpAdapter()
    }

    /**
     * Does nothing unless the shared model, the "position" argument and that tab's blocks are all
     * present. tabs?.get(position) is an indexed lookup, so a position outside the list throws
     * instead of yielding null. Chart sets are stored on the blocks themselves before the same
     * list is handed to the adapter.
     */
    fun setUpAdapter() {
        LargeDataHandler.getInstance()?.analyticsModel?.let {
            arguments?.getInt("position")?.let { position ->
                it.tabs?.get(position)?.blocks?.let { blocks ->
                    binding.progressBar.visibility = View.VISIBLE
                    binding.recycler.layoutManager =
                        LinearLayoutManager(activity)
                    try {
                        lifecycleScope.launch(Dispatchers.Default) {
                            try {
                                // dataset[chartIndex] holds one series of bar heights, and
                                // verticalbarlegend[chartIndex] holds that series' name and color,
                                // so both lists are read by the same index. Each bar's x is its
                                // position in the series: the series [4, 7] becomes entries (0, 4)
                                // and (1, 7).
                                for (index in 0 until blocks.size) {
                                    if (blocks[index].blocktype.equals("verticalbargroup")) {
                                        val barEntriesList: MutableList<IBarDataSet> = ArrayList()
                                        for (chartIndex in 0 until blocks[index].dataset.size) {
                                            val chartEntries: MutableList<BarEntry> = ArrayList()
                                            for (chartEntryIndex in 0 until blocks[index].dataset[chartIndex].size) {
                                                chartEntries.add(
                                                    BarEntry(
                                                        chartEntryIndex.toFloat(),
                                                        blocks[index].dataset[chartIndex][chartEntryIndex].toFloat()
                                                    )
                                                )
                                            }
                                            val barDataSet =
                                                BarDataSet(
                                                    chartEntries,
                                                    blocks[index].verticalbarlegend[chartIndex].name
                                                )
                                            // Color.parseColor throws for a string it cannot
                                            // parse, which ends the loop in the catch below and
                                            // leaves later blocks without chart data.
                                            barDataSet.setColor(Color.parseColor(blocks[index].verticalbarlegend[chartIndex].color))
                                            barDataSet.setDrawValues(false)
                                            // requireActivity throws if the fragment is detached
                                            // while this background work runs; the catch below
                                            // absorbs that as well.
                                            val color =
                                                androidx.core.content.ContextCompat.getColor(
                                                    requireActivity(),
                                                    R.color.textColorGraph
                                                )
                                            barDataSet.setValueTextColor(color)
                                            barDataSet.setValueTextSize(11f)
                                            barEntriesList.add(barDataSet)
                                        }
                                        // Assigned only after every series of the block is built,
                                        // so a failure part way through leaves this block's
                                        // barDataSets untouched.
                                        blocks[index].barDataSets = barEntriesList
                                    }
                                }
                            } catch (e: Exception) {
                                // Data that can't be charted stops the loop here; the blocks are still shown.
                                e.printStackTrace()
                            }
                            // Setting the adapter and hiding the progress bar touch views, so they
                            // run on a dispatcher backed by the main looper.
                            val handler = Handler(Looper.getMainLooper())
                            withContext(handler.asCoroutineDispatcher()) {
                                if (binding.recycler != null) {
                                    try {
                                        // The adapter becomes null if the fragment has no activity
                                        // or no arguments at this point; the position is read
                                        // again from the arguments.
                                        binding.recycler.adapter = activity?.let { hostActivity ->
                                            arguments?.let { args ->
                                                AnalyticsAdapter(
                                                    hostActivity,
                                                    blocks,
                                                    requireActivity(),
                                                    args.getInt("position"),
                                                    this@AnalyticsFragment
                                                )
                                            }
                                        }
                                        binding.progressBar.visibility = View.GONE
                                    } catch (e: Exception) {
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

    /**
     * Vertical swipes are posted to the calling thread's looper and emitted in lifecycleScope with
     * the opposite direction and the height truncated to Int: "up" with 120.7 emits ("down", 120).
     * Horizontal swipes emit the opposite direction with this tab's position, from GlobalScope, so
     * they are not tied to this fragment's lifecycle. Any other string is ignored.
     */
    override fun onSwipe(direction: String, visibleHeight: Float) {
        if (direction == "up") {
            val handler = Handler()
            handler.postDelayed({
                lifecycleScope.launch {
                    EventBus.eventFlow.emit(
                        ScrollAnalyticsModel(
                            "down",
                            visibleHeight.toInt()
                        )
                    )
                }
            }, 0)
        } else if (direction == "down") {
            val handler = Handler()
            handler.postDelayed({
                lifecycleScope.launch {
                    EventBus.eventFlow.emit(
                        ScrollAnalyticsModel(
                            "up",
                            visibleHeight.toInt()
                        )
                    )
                }
            }, 0)
        } else if (direction == "left") {
            arguments?.getInt("position")?.let {
                try {
                    // Emission runs inside the coroutine, so this try covers only the launch call.
                    GlobalScope.launch {
                        EventBus.eventFlow.emit(
                            ScrollAnalyticsModel(
                                "right",
                                it
                            )
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else if (direction == "right") {
            arguments?.getInt("position")?.let {
                try {
                    GlobalScope.launch {
                        EventBus.eventFlow.emit(
                            ScrollAnalyticsModel(
                                "left",
                                it
                            )
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
