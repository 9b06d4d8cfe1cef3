/*
 * Plays back a section progress histogram for one analytics block, chosen by the "tab_position"
 * and "block_position" arguments in the shared LargeDataHandler model. initObservers builds a
 * SectionProgressAdapter from the block's visited, correct, wrong and accuracy series, plus a grid
 * key of section colours. toggleProgress starts or pauses a Runnable on a main-thread handler. The
 * Runnable pushes progressIndex into the adapter's step and advances it, wrapping at the end of
 * the block's duration list. onPause removes the pending step, and onResume turns a playback that
 * was running into a paused one.
 */
package analytics.fragments

import analytics.ProgressKeyAdapter
import analytics.SectionProgressAdapter
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import app.binding.ListItemBinding
import app.binding.TotalTimeHistogramBinding
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.analytics.BlocksData
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.analytics.AnalyticsViewModel
import androidx.viewbinding.ViewBindings

@AndroidEntryPoint
class ProgressTrackerFragment : HiltListFragment<ListItemBinding, AnalyticsViewModel>() {

    /**
     * Step shown on the next run; reset to zero by resetProgress and by the wrap in
     * scheduleProgress.
     */
    private var progressIndex = 0
    private val handler = Handler(Looper.getMainLooper())
    private var progressRunnable: Runnable? = null
    private lateinit var progressAdapter: SectionProgressAdapter
    private var isRunning = false
    private var blocksData: BlocksData? = null
    /**
     * The four labels in insertion order Visited, Correct, Wrong, Accuracy; the adapter receives
     * this order as its key list.
     */
    private var graphData: Map<String, Map<String, List<Int>>> = mapOf()

    /**
     * When stopped, a call with progress false starts playback, and a call with progress true does
     * nothing. When running, any call pauses, whatever the arguments. isBackground true posts the
     * first step at once and skips the wrap check. Pausing swaps the icon to play but leaves the
     * title visible.
     */
    fun toggleProgress(progress: Boolean = false, isBackground: Boolean = false) {
        try {
            if (!isRunning) {
                if (!progress) {
                    // Each run shows the histogram (when one was built) at progressIndex, moves to
                    // the next step and reschedules itself through scheduleProgress, so playback
                    // loops until its callbacks are removed.
                    progressRunnable = Runnable {
                        if (::progressAdapter.isInitialized) {
                            progressAdapter.step = progressIndex
                            progressAdapter.notifyDataSetChanged()
                        }
                        // Advanced after the adapter update, so each start first shows the step at
                        // the current index: zero after a reset.
                        progressIndex++
                        scheduleProgress(false)
                    }
                    scheduleProgress(isBackground)
                    binding.content.btnPlayTrackerInitial.visibility = View.GONE
                    binding.image.setImageResource(R.drawable.ic_pause_analytics)
                    binding.image.visibility = View.VISIBLE
                    binding.title.visibility = View.VISIBLE
                    isRunning = true
                }
            } else {
                progressRunnable?.let { handler.removeCallbacks(it) }
                isRunning = false
                binding.image.setImageResource(R.drawable.ic_play_arrow_analytics)
                binding.image.visibility = View.VISIBLE
            }
        } catch (e: Exception) {

        }
    }

    /**
     * With isBackground false, an index that has reached the duration list's size is reset and
     * posted at once; otherwise the step is posted after 600 ms. For three durations, steps 0, 1
     * and 2 appear 600 ms apart, and the run after step 2 resets the index so step 0 shows
     * immediately. blocksData and its duration list must be non-null.
     */
    private fun scheduleProgress(isBackground: Boolean) {
        if (isBackground) {
            handler.post(progressRunnable!!)
        } else {
            if (progressIndex >= blocksData?.duration?.size!!) {
                progressIndex = CONSTANT_ZERO
                handler.post(progressRunnable!!)
            } else {
                handler.postDelayed(progressRunnable!!, 600)
            }
        }
    }

    /**
     * Looks up the four required children in order, updating id before each lookup so the message
     * names the first missing one. The graph layout is bound as a nested
     * TotalTimeHistogramBinding, which provides the histogram list, axis views and initial play
     * button.
     */
    override fun inflateBinding(): ListItemBinding {
        val view = layoutInflater.inflate(R.layout.fragment_analytics_progress_tracker, null, false)
        var id = R.id.btn_play_tracker
        val image = ViewBindings.findChildViewById(view, R.id.btn_play_tracker) as AppCompatImageView?
        if (image != null) {
            id = R.id.progress_graph_layout
            val progressGraphLayout = ViewBindings.findChildViewById<View>(view, R.id.progress_graph_layout)
            if (progressGraphLayout != null) {
                val content = TotalTimeHistogramBinding.bind(progressGraphLayout)
                id = R.id.rv_graph_key
                val recyclerView = ViewBindings.findChildViewById(view, R.id.rv_graph_key) as RecyclerView?
                if (recyclerView != null) {
                    id = R.id.tv_time_lapse
                    val title = ViewBindings.findChildViewById(view, R.id.tv_time_lapse) as AppCompatTextView?
                    if (title != null) {
                        return ListItemBinding(view as RelativeLayout, image, content, recyclerView, title)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onPause() {
        super.onPause()
        // Leaves isRunning true, so the next toggle, such as the one in onResume, pauses instead
        // of starting.
        progressRunnable?.let { handler.removeCallbacks(it) }
    }

    /**
     * resetProgress runs before blocksData is looked up, so its adapter call does nothing on a
     * first setup; the adapter is built by the call at the end. Any exception, including from the
     * !! checks, is printed, and setup stops where it failed.
     */
    override fun initObservers() {
        try {
            // fails early when the fragment is not attached to an activity
            requireActivity()
            // The play button starts playback, and the image click pauses or resumes it.
            binding.content.btnPlayTrackerInitial.setOnClickListener {
                toggleProgress()
            }
            binding.image.setOnClickListener {
                toggleProgress()
            }
            resetProgress()
            LargeDataHandler.getInstance()?.analyticsModel?.let { model ->
                arguments?.getInt("tab_position")?.let { tabPosition ->
                    arguments?.getInt("block_position")?.let { blockPosition ->
                        blocksData = model.tabs?.get(tabPosition)?.blocks?.get(blockPosition)?.data
                        blocksData?.let { blocksData ->
                            binding.content.rlXaxisLayout.visibility = View.GONE
                            binding.content.tvTotalTimeYouValue.visibility = View.GONE
                            binding.content.tvYaxisLabel.visibility = View.GONE
                            binding.content.rvHistogramBarList.layoutManager = LinearLayoutManager(
                                requireContext(),
                                RecyclerView.VERTICAL,
                                false
                            )
                            // All four series must be non-null, or the !! throws before the key
                            // grid and histogram adapter are attached.
                            graphData = mapOf(
                                Pair("Visited", blocksData.visited!!),
                                Pair("Correct", blocksData.correct!!),
                                Pair("Wrong", blocksData.wrong!!),
                                Pair("Accuracy", blocksData.accuracy!!)
                            )
                            binding.recyclerView.layoutManager =
                                GridLayoutManager(requireContext(), 4)
                            binding.recyclerView.adapter = ProgressKeyAdapter(
                                requireContext(),
                                blocksData.sectionColours,
                                blocksData.sections
                            )
                            // The pause icon is set but kept invisible, so only the initial play
                            // button shows until playback starts.
                            binding.image.setImageResource(R.drawable.ic_pause_analytics)
                            binding.image.visibility = View.INVISIBLE
                            binding.content.btnPlayTrackerInitial.visibility = View.VISIBLE
                            updateSectionsAdapter(true)
                        }
                    }
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        // Since progress true never starts playback, this only pauses a playback that was running
        // before onPause.
        toggleProgress(true, false)
    }

    override fun getViewModelClass(): Class<AnalyticsViewModel> {
        return AnalyticsViewModel::class.java
    }

    override fun initListeners() {

    }

    override fun onStop() {
        super.onStop()
    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * Only isResume true builds a new adapter, starting at step 0. sections, maxxval and
     * sectionColours must be non-null, and graphData must already be filled, because it supplies
     * both the labels and the data.
     */
    private fun updateSectionsAdapter(isResume: Boolean) {
        blocksData?.let {
            if (isResume) {
                progressAdapter =
                    SectionProgressAdapter(
                        requireContext(),
                        it.sections!!,
                        graphData.keys.toList(),
                        graphData,
                        it.maxxval!!, it.sectionColours!!, 0
                    )
                binding.content.rvHistogramBarList.adapter = progressAdapter
            }
        }
    }

    /**
     * Returns to the initial stopped state at step zero, with only the initial play button
     * visible; it does not remove a pending step.
     */
    private fun resetProgress() {
        updateSectionsAdapter(true)
        isRunning = false
        progressIndex = CONSTANT_ZERO
        binding.content.btnPlayTrackerInitial.visibility = View.VISIBLE
        binding.image.visibility = View.INVISIBLE
        binding.title.visibility = View.INVISIBLE
    }

    companion object {
        const val CONSTANT_ZERO = 0
    }
}
