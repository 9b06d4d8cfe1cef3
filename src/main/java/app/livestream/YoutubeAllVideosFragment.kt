/*
 * Shows one playlist of the channel answer held in the list screen's shared PlayerViewModel. Every
 * tab observes the same answer and picks its itemlist entry by the "position" argument. initViews
 * wires the adapter and the tap handler to the videos list, and initObservers refills that list
 * and redraws the adapter whenever the answer changes. A tap opens YoutubeVideoListActivity with
 * the video's id and title.
 */
package app.livestream

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.YoutubeAllVideosBinding
import app.dialogs.RecyclerTouchListener
import app.player.VideoListAdapter2
import app.results.ResultDialog
import extensions.observe
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.playerview.youtube.VideoInfo
import `in`.quaralix.prep.data.dto.playerview.youtube.YoutubeAllVideoResponse
import `in`.quaralix.prep.ui.component.playerview.PlayerViewModel
import `in`.quaralix.prep.ui.component.playerview.YoutubeVideoListActivity

/**
 * One playlist tab of the channel list: the videos of the "position" item of the channel's
 * answer, which the list screen's view model holds. A tapped video opens in the YouTube class.
 */
class YoutubeAllVideosFragment : InjectableFragmentE<YoutubeAllVideosBinding, PlayerViewModel>(), ResultDialog.ResultListener {

    companion object {
        /**
         * Tabs must be built with this, because showVideos reads "position" through
         * requireArguments, which throws when the fragment has no arguments.
         */
        @JvmStatic
        fun newInstance(position: Int, title: String): YoutubeAllVideosFragment =
            YoutubeAllVideosFragment().apply {
                arguments = Bundle().apply {
                    putInt("position", position)
                    putString("title", title)
                }
            }
    }

    private val videos = ArrayList<VideoInfo>()
    private var adapter: VideoListAdapter2? = null

    /**
     * Scoped to the activity, so the fragment reads the answer the list screen loaded rather than
     * a view model of its own.
     */
    override val isActivityScope: Boolean
        get() = true

    override fun inflateBinding(): YoutubeAllVideosBinding = YoutubeAllVideosBinding.inflate(layoutInflater, null, false)

    override fun getViewModelClass(): Class<PlayerViewModel> = PlayerViewModel::class.java

    override fun initViews() {
        // The fragment is passed as the adapter's result listener, and onResult and onCancel below
        // take no action.
        adapter = VideoListAdapter2(requireContext(), videos, this, true, false).apply { hideHeader = true }
        binding.videoList.layoutManager = LinearLayoutManager(requireContext())
        binding.videoList.adapter = adapter
        binding.videoList.addOnItemTouchListener(RecyclerTouchListener(requireContext(), binding.videoList,
            object : RecyclerTouchListener.RecyclerClickListener {
                override fun onItemClick(v: View, position: Int) {
                    // getOrNull ignores a tap on a position that has no video in the list.
                    videos.getOrNull(position)?.let { open(it) }
                }

                override fun onItemLongClick(v: View, position: Int) {
                }
            }))
    }

    override fun initObservers() {
        observe(viewModel.youtubeAllVideos, ::showVideos)
    }

    private fun showVideos(resource: Resource<YoutubeAllVideoResponse>) {
        // A resource without data, or an answer with fewer playlists than the position, leaves the
        // shown list unchanged. For position 2, the answer needs at least three items.
        val model = resource.data?.response ?: return
        val item = model.itemlist?.getOrNull(requireArguments().getInt("position")) ?: return
        // The list is refilled in place, and a playlist with no videos leaves it empty.
        videos.clear()
        item.allVideosItem?.let { videos.addAll(it) }
        adapter?.channelName = model.channelname
        adapter?.notifyDataSetChanged()
    }

    private fun open(video: VideoInfo) {
        startActivity(
            Intent(requireContext(), YoutubeVideoListActivity::class.java)
                .putExtra("video_id", video.videoid)
                .putExtra("video_name", video.title)
                .putExtra("channel_id", "0")
        )
    }

    /**
     * Results from the adapter's dialogs are not acted on here.
     */
    override fun onResult(result: Boolean) {
    }

    override fun onCancel() {
    }
}
