/*
 * Ties a web player, a video list and a doubt dialog to one view model. initViews loads the first
 * video's embed page, builds the list and the dialog, and starts CallYoutubeListCoroutine with the
 * channel, course and video ids. The youtubeListVideos result refills the shared videos list, and
 * a postDoubt result either closes the dialog or reports failure. videoId names the current video:
 * play changes it, and postDoubt and onResult read it, so a doubt or a full-screen view concerns
 * the video last chosen.
 */
package `in`.quaralix.prep.ui.component.playerview

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.view.View
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.YoutubeVideoListBinding
import app.dialogs.RecyclerTouchListener
import app.player.VideoListAdapter2
import app.player.inject.CallYoutubeListCoroutine
import app.player.inject.HiltYoutubeVideoListActivity
import app.player.inject.YoutubeVideoListCancelListener
import app.results.ResultDialog
import extensions.observe
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.edge.PostDoubtResponse
import `in`.quaralix.prep.data.dto.playerview.youtube.VideoInfo
import `in`.quaralix.prep.data.dto.playerview.youtube.YoutubeListVideoResponse
import kotlinx.coroutines.launch

/**
 * A YouTube class, started with "video_id", "video_name", "channel_id" and "course_id" (and
 * "from_liveclass" from the live-class list): the video plays in a web player, the channel's
 * videos for the course are listed below, and a doubt about the video can be posted.
 */
class YoutubeVideoListActivity : HiltYoutubeVideoListActivity<YoutubeVideoListBinding, PlayerViewModel>(),
    ResultDialog.ResultListener {

    companion object {
        const val INITIAL_VALUE: Int = 0
        const val DEFAULT_CODE: Int = 0
        const val YOUTUBE_LIST_URL = "https://www.prepapp.example/android/youtubelist.cgi"
    }

    /**
     * Current video's id; it starts from the "video_id" extra and is replaced by play.
     */
    @JvmField var videoId: String? = null
    @JvmField var doubtInput: EditText? = null
    @JvmField var dialog: Dialog? = null
    /**
     * Flips with each ask-doubt tap and is cleared after a successful post.
     */
    @JvmField var isDialogOpen = false
    @JvmField var dialogShowing = false

    /**
     * Backs the adapter. It is cleared and refilled in place, so the adapter keeps seeing the same
     * list instance.
     */
    private val videos = ArrayList<VideoInfo>()
    private var adapter: VideoListAdapter2? = null

    override fun inflateBinding(): YoutubeVideoListBinding = YoutubeVideoListBinding.inflate(layoutInflater)

    override fun getViewModelClass(): Class<PlayerViewModel> = PlayerViewModel::class.java

    @SuppressLint("SetJavaScriptEnabled")
    override fun initViews() {
        val extras = intent.extras
        videoId = extras?.getString("video_id")
        binding.titleText.text = extras?.getString("video_name") ?: ""
        binding.playerView.settings.javaScriptEnabled = true
        binding.playerView.webViewClient = WebViewClient()
        // With a blank id the web view stays empty until a row is tapped.
        if (!videoId.isNullOrBlank()) binding.playerView.loadUrl(embedUrl(videoId))

        adapter = VideoListAdapter2(this, videos, this, true, false)
        binding.videoList.layoutManager = LinearLayoutManager(this)
        binding.videoList.adapter = adapter
        binding.videoList.addOnItemTouchListener(RecyclerTouchListener(applicationContext, binding.videoList,
            object : RecyclerTouchListener.RecyclerClickListener {
                // Row 0 is the channel header.
                override fun onItemClick(v: View, position: Int) {
                    // Tapping row 3 plays videos[2]. Tapping the header gives index -1, which
                    // getOrNull turns into null, so nothing happens.
                    videos.getOrNull(position - 1)?.let { play(it) }
                }

                override fun onItemLongClick(v: View, position: Int) {
                }
            }))

        dialog = Dialog(this).apply {
            setContentView(R.layout.dialog_youtube_doubt)
            setOnCancelListener(YoutubeVideoListCancelListener(this@YoutubeVideoListActivity))
        }
        doubtInput = dialog!!.findViewById(R.id.youtube_doubt_input)
        dialog!!.findViewById<Button>(R.id.youtube_doubt_post).setOnClickListener { postDoubt() }
        binding.askDoubtButton.setOnClickListener {
            isDialogOpen = !isDialogOpen
            // The dialog opens or closes to match the flag after it flips.
            if (isDialogOpen) dialog!!.show() else dialog!!.dismiss()
        }

        // A missing channel_id is sent as "0"; missing course and video ids are sent as empty
        // strings.
        val params = mapOf(
            "channel_id" to (extras?.getString("channel_id") ?: "0"),
            "course_id" to (extras?.getString("course_id") ?: ""),
            "video_id" to (videoId ?: "")
        )
        lifecycleScope.launch { CallYoutubeListCoroutine(viewModel, YOUTUBE_LIST_URL, params)() }
    }

    override fun initObservers() {
        observe(viewModel.youtubeListVideos, ::handleVideoList)
        observe(viewModel.postDoubt, ::handleDoubtResponse)
    }

    private fun handleVideoList(resource: Resource<YoutubeListVideoResponse>) {
        binding.progressBar.visibility = if (resource is Resource.Loading) View.VISIBLE else View.GONE
        // A result without data leaves the current list untouched.
        val list = resource.data?.response ?: return
        videos.clear()
        list.videoListInfo?.let { videos.addAll(it) }
        adapter?.channelName = list.channelname
        adapter?.imageUrl = list.logo
        adapter?.notifyDataSetChanged()
        // Only a doubts value of 0 hides the button; any other value, null included, shows it.
        binding.askDoubtButton.visibility = if (list.doubts == 0) View.GONE else View.VISIBLE
    }

    private fun embedUrl(id: String?) = "https://www.youtube.com/embed/$id"

    /** Plays a video of the list in the player above it. */
    fun play(video: VideoInfo) {
        videoId = video.videoid
        binding.titleText.text = video.title ?: ""
        binding.playerView.loadUrl(embedUrl(videoId))
    }

    /** A blank doubt is not sent; the video's link goes with it. */
    private fun postDoubt() {
        // Trimmed first, so input of only spaces counts as blank and is not posted.
        val doubt = doubtInput?.text?.toString()?.trim().orEmpty()
        if (doubt.isEmpty()) return
        viewModel.postDoubtQuestion(doubt, "https://youtube.com/watch?v=$videoId")
    }

    private fun handleDoubtResponse(resource: Resource<PostDoubtResponse>) {
        if (resource is Resource.Loading) return
        // resp 0 means success and resets the dialog. Any other resp, or a result with no data,
        // shows the retry message. Loading results are ignored above.
        if (resource.data?.postDoubtResponse?.resp == 0) {
            doubtInput?.setText("")
            dialog?.dismiss()
            isDialogOpen = false
            Toast.makeText(this, "Question Posted Successfully.", Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(this, "Please try after some time.", Toast.LENGTH_SHORT).show()
        }
    }

    /** A tap on a row or on the channel opens the video full screen. */
    override fun onResult(result: Boolean) {
        // Opens full screen only with a positive result and a known video id.
        if (result && !videoId.isNullOrBlank()) {
            startActivity(
                Intent(this, NormalYoutubePlayerActivity::class.java)
                    .putExtra("videourl", embedUrl(videoId))
                    .putExtra("orientation", "landscape")
            )
        }
    }

    override fun onCancel() {
    }

    override fun onDestroy() {
        // Dismissed before destroy, so its window is not left attached to a finished activity.
        dialog?.dismiss()
        super.onDestroy()
    }
}
