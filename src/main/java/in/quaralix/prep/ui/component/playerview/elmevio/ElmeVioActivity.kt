/*
 * Plays a video or live stream full screen with the IVS player held by IVSViewModel, drawing onto
 * a SurfaceView whose holder callbacks hand the surface to the view model. Intent extras pick how
 * playback starts. With "ivs_navigation", the activity asks the view model for player details, and
 * the playerResponse observer picks a live or recorded URL. Otherwise "ivs_url" is set as the URL
 * directly. Most view state flows one way: click handlers call view model methods, and observers
 * copy LiveData values onto the views. Two main-thread handlers hide the controls: one posts a 5
 * second hide after each show, and the other runs a fallback timer that seek-bar changes restart.
 * Lifecycle callbacks pause, resume and finally release the player, and they remove both pending
 * runnables.
 */
package `in`.quaralix.prep.ui.component.playerview.elmevio

import android.app.Dialog
import android.content.res.Configuration
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.viewModelScope

import app.binding.DialogMessageBinding
import app.binding.PlayerBinding
import enums.PlayingState
import extensions.observe
import app.ui.base.BaseActivity
import elmevio.events.SeekBarListener
import player.quality.QualitySheetController
import player.quality.SpeedRateDialog
import app.common.DispatcherScopes
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

import com.amazonaws.ivs.player.Player

import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.playerview.NativePlayerItem
import `in`.quaralix.prep.data.dto.playerview.NativePlayerResponse

class ElmeVioActivity : BaseActivity<PlayerBinding, IVSViewModel>(), SurfaceHolder.Callback {

    private val tag = "ElmeVioActivity"
    /**
     * Main-thread handler that runs only timerRunnable; keeping it apart from controlsHandler lets
     * each timer be cancelled without touching the other.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Counts error dialogs shown by the videoInfo observer; the dialog is offered while the count
     * is 0, 1 or 2, so at most three times, and nothing in this class resets it.
     */
    private var errorRetryCount = 0
    /**
     * True while the error dialog is on screen, so further videoInfo emissions return early;
     * either dialog button clears it, and so does a failure while building the dialog.
     */
    @JvmField var errorDialogShowing = false
    /**
     * Copied from viewModel.isFullscreen; it picks fastSeek over a 10 second rewind for the left
     * icon, and it drives the live label colour and status view in the player state observer.
     */
    private var isLiveStream = false

    // Hides the controls once no dialog is open
    private val timerRunnable = Runnable {
        // Runs on the main scope, and the empty handler discards any exception thrown inside.
        // Controls hide only when neither holder's dialog is showing and the actions view is not
        // visible; any pending 5 second hide is then cancelled because the controls are already
        // hidden.
        DispatcherScopes.mainScope.launch(CoroutineExceptionHandler { _, _ -> }) {
            if (!errorDialogHolder.dialog.isShowing && !exitDialogHolder.dialog.isShowing) {
                if (binding.actions.visibility != View.VISIBLE) {
                    viewModel.setControlsVisible(false)
                    scheduleControlsHide(false)
                }
            }
        }
    }

    private val timerDelayMillis = 5000L  // 5 seconds
    private val controlsHandler = Handler(Looper.getMainLooper())
    /**
     * Posted by scheduleControlsHide; it only flips controlsVisible, and the controlsVisible
     * observer does the actual view changes.
     */
    private val hideControlsRunnable = Runnable { viewModel.setControlsVisible(false) }

    /**
     * Always cancels a pending hide first, so repeated calls never stack. With true, a fresh hide
     * is posted 5 seconds out; with false, nothing is posted and the controls stay as they are.
     */
    fun scheduleControlsHide(shouldDismiss: Boolean) {
        try {
            controlsHandler.removeCallbacks(hideControlsRunnable)
            if (shouldDismiss) {
                controlsHandler.postDelayed(hideControlsRunnable, timerDelayMillis)
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * Created on first use; timerRunnable and the back handler read the dialog of each holder, so
     * either can be the first to build it.
     */
    val errorDialogHolder by lazy { QualitySheetController(this, viewModel) }
    private val exitDialogHolder by lazy { SpeedRateDialog(this, viewModel) }

    override fun getViewModelClass(): Class<IVSViewModel> {
            return IVSViewModel::class.java
        }

    override fun inflateBinding(): PlayerBinding {
        return PlayerBinding.inflate(layoutInflater)
    }

    override fun initViews() {

        // intent.extras must not be null here, or this line throws. Without the navigation extra,
        // the stream loads straight onto the surface; with it, loading waits for the player
        // details fetched at the end of initObservers.
        if (!intent.extras!!.containsKey("ivs_navigation")) {
            viewModel.loadStream(binding.surface.holder.surface)
        }

        // Tapping the header closes whichever of the two dialogs is open.
        binding.header.setOnClickListener { v: View? ->
            errorDialogHolder.dismissDialog()
            exitDialogHolder.dismissDialog()
        }

        binding.playbackControls.rateButton.setOnClickListener { v: View? ->
            exitDialogHolder.showPlaybackSpeedDialog()
        }

        // For a live stream the left icon calls fastSeek(false); otherwise it seeks back 10000 ms,
        // that is 10 seconds.
        binding.leftIcon.setOnClickListener { v: View? ->

            if (isLiveStream) {
                viewModel.fastSeek(false)
            } else {
                viewModel.seekBy(-10000L)
            }
        }


        binding.pauseIcon.setOnClickListener { v: View? ->
            viewModel.togglePlay()
        }


        // A tap shows hidden controls and hides shown ones.
        binding.overlay.setOnClickListener { v: View? ->
            if (viewModel.controlsVisible.value != true) {

                // Showing arms the 5 second hide; hiding cancels any pending hide so it cannot
                // fire later against already hidden controls.
                viewModel.setControlsVisible(true)
                scheduleControlsHide(true)

            } else {

                viewModel.setControlsVisible(false)
                scheduleControlsHide(false)

            }
        }


        // The title comes from the ivs_title extra; a missing extra gives the caption null text.
        binding.caption.text = intent.extras?.getString("ivs_title")


        // Controls start visible and hide after 5 seconds, unless the actions view is already
        // visible.
        if (binding.actions.visibility != View.VISIBLE) {
            viewModel.setControlsVisible(true)
            scheduleControlsHide(true)
        }


        // Back closes the error holder's dialog first, then the exit holder's, and finishes the
        // activity only when neither is showing.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (errorDialogHolder.dialog.isShowing) {
                    errorDialogHolder.dismissDialog()
                } else {
                    if (exitDialogHolder.dialog.isShowing) {
                        exitDialogHolder.dismissDialog()
                    } else finish()
                }
            }
        })


        (binding.statusView.container as View).setOnClickListener {
            // Setting BUFFERING goes through the playerState observer, which shows the spinner and
            // marks playback as playing.
            viewModel.playerState.value = Player.State.BUFFERING
        }


        binding.playbackControls.seekBarPanel.setOnClickListener {
            viewModel.seekToLive()
        }


        binding.actions.setOnClickListener { v: View? ->
            errorDialogHolder.dismissDialog()
            exitDialogHolder.dismissDialog()
        }

        // setupListeners also applies full screen and starts the fallback hide timer.
        setupListeners()
    }

    /** Each seek-bar change restarts the fallback timer that hides the controls. */
    fun onSeekProgressChanged() = scheduleTimer()


    override fun initObservers() {

        // Loading does nothing. Success passes the item to handlePlayerItem; null data throws
        // there and the catch swallows it. DataError shows a toast and closes the activity.
        observe(viewModel.playerResponse) { resource: Resource<NativePlayerResponse> ->
            try {
                if (resource is Resource.Loading) {
                } else if (resource is Resource.Success) {
                    this.handlePlayerItem(resource.data!!.response)
                } else if (resource is Resource.DataError) {
                    Toast.makeText(
                        applicationContext,
                        "Video Playback failed try again...",
                        Toast.LENGTH_LONG
                    ).show()
                    finish()
                }
            } catch (ignore: Exception) {
            }
        }


        // player state
        observe(viewModel.playerState) { state: Player.State ->
            val playing = PlayingState.PLAYING
            val paused = PlayingState.PAUSED


            // BUFFERING counts as playing, so the pause icon stays shown while loading; IDLE and
            // READY count as paused. On a live stream the live label is grey in every state except
            // PLAYING, when it turns red.
            when (state) {
                Player.State.BUFFERING -> {
                    viewModel.bufferingVisible.setValue(true)
                    viewModel.playbackState.setValue(playing)
                    if (isLiveStream)
                        binding.statusView.liveText.setTextColor(Color.GRAY)
                }

                Player.State.IDLE -> {
                    viewModel.bufferingVisible.setValue(false)
                    viewModel.playbackState.setValue(paused)
                    if (isLiveStream)
                        binding.statusView.liveText.setTextColor(Color.GRAY)
                }

                Player.State.READY -> {
                    viewModel.bufferingVisible.setValue(false)
                    viewModel.playbackState.setValue(paused)
                    if (isLiveStream)
                        binding.statusView.liveText.setTextColor(Color.GRAY)
                }

                Player.State.ENDED -> {
                    viewModel.bufferingVisible.setValue(false)
                    viewModel.playbackState.setValue(paused)
                    // At the end, playback rewinds to 0 and pauses, so the next play starts from
                    // the beginning. A live stream also hides its status view instead of greying
                    // the label.
                    viewModel.player?.seekTo(0L)
                    viewModel.player?.pause()
                    if (isLiveStream)
                        (binding.statusView.container as View).visibility = View.GONE
                }

                Player.State.PLAYING -> {
                    viewModel.bufferingVisible.setValue(false)
                    viewModel.playbackState.setValue(playing)
                    if (isLiveStream)
                        binding.statusView.liveText.setTextColor(Color.RED)
                }

                else -> {
                }

            }
        }

        // video size
        observe(
            viewModel.videoSize
        ) { size: Pair<Int, Int> -> resizeSurface(binding.surface, size.first, size.second) }


        // Each emission of videoInfo is treated as a playback error. The dialog ignores back
        // presses and outside taps, so the user must choose: dismiss closes the activity, and
        // retry reloads viewModel.currentUrl through setUrl.
        observe(viewModel.videoInfo) {
            if (errorDialogShowing) return@observe
            // Example: the first three emissions see counts 0, 1 and 2 and show the dialog; from
            // the fourth on, nothing is shown.
            if (errorRetryCount <= 2) {
                errorRetryCount++
                errorDialogShowing = true
                try {
                    val dialog = Dialog(this)
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    dialog.setCancelable(false)
                    dialog.setCanceledOnTouchOutside(false)
                    val dialogBinding = DialogMessageBinding.inflate(layoutInflater)
                    dialog.setContentView(dialogBinding.getRoot())

                    dialogBinding.titleText.text = "Error Playing video"
                    dialogBinding.messageText.text = "Check your network connectivity.."
                    dialogBinding.dismissButton.setOnClickListener { view: View? ->
                        dialog.dismiss()
                        errorDialogShowing = false
                        finish()
                    }
                    dialogBinding.retryButton.setOnClickListener { view: View? ->
                        dialog.dismiss()
                        errorDialogShowing = false
                        viewModel.setUrl(viewModel.currentUrl)
                    }
                    dialog.show()
                } catch (ignore: java.lang.Exception) {
                    // If building or showing the dialog fails, the flag is cleared so a later
                    // emission can try again, though the count has already been raised.
                    errorDialogShowing = false
                }
            }
        }


        // isPlaying is derived from playbackState, so the play icon treats BUFFERING and PLAYING
        // alike.
        observe(viewModel.playbackState) { state: PlayingState -> viewModel.isPlaying.setValue(state == PlayingState.PLAYING) }

        // Hiding makes bodyPanel INVISIBLE rather than GONE, so it keeps its layout space, and it
        // leaves the actions view as it was; showing always hides the actions view.
        observe(viewModel.controlsVisible) { data: Boolean ->
            if (data) {
                binding.playbackControls.speedPanel.visibility = View.VISIBLE
                binding.header.visibility = View.VISIBLE
                binding.rightIcon.visibility = View.VISIBLE
                binding.bodyPanel.visibility = View.VISIBLE
                binding.footer.visibility = View.VISIBLE
                binding.actions.visibility = View.GONE
            } else {
                binding.playbackControls.speedPanel.visibility = View.GONE
                binding.header.visibility = View.GONE
                binding.rightIcon.visibility = View.GONE
                binding.bodyPanel.visibility = View.INVISIBLE
                binding.footer.visibility = View.GONE
            }
        }

        observe(viewModel.bufferingVisible) { visible: Boolean ->
            if (visible) binding.progress.visibility = View.VISIBLE
            else binding.progress.visibility = View.GONE
        }

        observe(viewModel.progressText) { text: String -> binding.playbackControls.positionText.text = text }
        observe(viewModel.progressVisible) { visible: Boolean ->
            if (visible) binding.playbackControls.positionText.visibility = View.VISIBLE
            else binding.playbackControls.positionText.visibility = View.GONE
        }
        observe(viewModel.durationText) { text: String -> binding.playbackControls.durationText.text = text }
        observe(viewModel.durationVisible) { visible: Boolean ->
            if (visible) binding.playbackControls.durationText.visibility = View.VISIBLE
            else binding.playbackControls.durationText.visibility = View.GONE
        }
        observe(viewModel.isPlaying) { playing: Boolean ->
            if (playing) binding.playIcon.setImageResource(R.drawable.ic_player_pause)
            else binding.playIcon.setImageResource(R.drawable.ic_player_play)
        }
        observe(viewModel.playbackRate) { rate: String -> binding.playbackControls.speedText.text = "Speed $rate X" }
        observe(viewModel.seekBarMax) { max: Int -> binding.playbackControls.seekBar.max = max }
        observe(viewModel.position) { position: Int -> binding.playbackControls.seekBar.progress = position }
        // The buffered position is shown as the seek bar's secondary progress, ahead of the
        // playback thumb.
        observe(viewModel.bufferedPosition) { bufferedPosition: Int -> binding.playbackControls.seekBar.secondaryProgress = bufferedPosition }
        observe(viewModel.seekBarVisible) { visible: Boolean ->
            if (visible) binding.playbackControls.seekBar.visibility = View.VISIBLE
            else binding.playbackControls.seekBar.visibility = View.INVISIBLE
        }

        // A true value switches to the live layout: the seek bar, rewind and pause icons are
        // hidden and the status view is shown. False restores only the seek bar and hides the
        // status view, so the left and pause icons stay as an earlier true value left them.
        observe(viewModel.isFullscreen) { state: Boolean ->
            isLiveStream = state
            if (state) {
                //hide unused views
                binding.playbackControls.seekBar.visibility = View.INVISIBLE
                binding.leftIcon.visibility = View.INVISIBLE
                binding.pauseIcon.visibility = View.INVISIBLE

                //show needed views
                (binding.statusView.container as View).visibility = View.VISIBLE

            } else {

                //show
                binding.playbackControls.seekBar.visibility = View.VISIBLE

                //hide
                (binding.statusView.container as View).visibility = View.GONE

            }
        }


        observe(viewModel.isEnded) { ended: Boolean ->
            if (ended) {
                // Full screen is reapplied once playback ends.
                handleSystemUi()
            }
        }

        // With the navigation extra, the ivs_url value is passed as an id to doHitIVSPlay on the
        // view model scope, and the result comes back through the playerResponse observer. The
        // spinner is shown until the player state observer hides it.
        if (intent.getExtras()!!.containsKey("ivs_navigation")) {
            binding.progress.visibility = View.VISIBLE
            if (intent.getExtras() != null) {
                val videoId = intent.getExtras()!!.getString("ivs_url")
                if (videoId != null) {
                    viewModel.viewModelScope.launch {
                        viewModel.doHitIVSPlay(videoId)
                    }
                }
            }
        } else {
            // Without the navigation extra, ivs_url is set as the playback URL directly.
            if (intent.getExtras() != null) {
                val videoId = intent.getExtras()!!.getString("ivs_url")
                if (videoId != null) viewModel.url.setValue(videoId)
            }
        }
    }

    private fun setupListeners() {
        handleSystemUi()
        // FLAG_SECURE keeps screenshots and screen recordings from capturing this window.
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)

        // When the surface's bounds change, it is refit to the last known video size. The resize
        // is posted so the layout params change after the current layout pass. Nothing happens
        // before the first video size arrives.
        binding.surface.addOnLayoutChangeListener { view: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int ->
            if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
                val maybeWidth = viewModel.videoSize.value?.first
                val maybeHeight = viewModel.videoSize.value?.second
                if (maybeWidth != null && maybeHeight != null) {
                    val actualWidth = maybeWidth
                    val actualHeight = maybeHeight
                    binding.surface.post {
                        resizeSurface(binding.surface, actualWidth, actualHeight)
                    }
                }
            }
        }
        // Registers this activity for surface create and destroy, which attach and detach the
        // player's surface.
        binding.surface.holder.addCallback(this)

        binding.playerLayout.setOnClickListener {
            handleSystemUi()
        }


        binding.playbackControls.seekBar.setOnSeekBarChangeListener(SeekBarListener(this))

        binding.playIcon.setOnClickListener {
            viewModel.togglePlay()
        }

        binding.playbackControls.rateButton.setOnClickListener {
            exitDialogHolder.showPlaybackSpeedDialog()
        }
        binding.playbackControls.rightButton.setOnClickListener {
            // The right button does the same as tapping the status view: it forces BUFFERING
            // through the player state observer.
            viewModel.playerState.value = Player.State.BUFFERING
        }

        // Starts the fallback hide timer 5 seconds out.
        scheduleTimer()
    }

    private fun handlePlayerItem(response: NativePlayerItem) {
        try {

            // Example: "upcoming" and "completed" load nothing. "live" or "premiere" use the
            // stream URL, and load nothing if it is null. Any other state, or none, plays
            // videoUrl. The comparisons are exact and case-sensitive.
            if (response.videoState == null || !response.videoState.equals(
                    "upcoming"
                )
            ) {
                if (response.videoState == null || !response.videoState.equals("completed")) {
                    if (response.videoState != null && response.videoState.equals("live")
                        || response.videoState == "premiere"
                    ) {

                        response.liveStreamData.streamUrl?.let {
                            viewModel.setUrl(it)
                            viewModel.loadStream(binding.surface.holder.surface)
                        }


                    } else {

                        viewModel.setUrl(response.videoUrl)
                        viewModel.loadStream(binding.surface.holder.surface)

                    }
                }
            }

        } catch (ignore: Exception) {
            ignore.printStackTrace()
        }
    }

    /**
     * Portrait lets the controls span the full width; landscape caps them at the
     * player_control_landscape_width dimension.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            binding.playbackControls.controlsLayout.layoutParams.width =
                ViewGroup.LayoutParams.MATCH_PARENT
        } else {
            binding.playbackControls.controlsLayout.layoutParams.width =
                resources.getDimension(R.dimen.player_control_landscape_width).toInt()
        }
    }

    /**
     * The listener is removed before release so no further callbacks reach this activity. The
     * reference is cleared, and both timers are cancelled so neither runs after the views are
     * gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            val model = viewModel
            val listener = model.playerListener
            if (listener != null) {
                model.player?.removeListener(listener)
            }
            model.player?.release()
            model.player = null
            binding.surface.holder.removeCallback(this)
            controlsHandler.removeCallbacks(hideControlsRunnable)
            mainHandler.removeCallbacks(timerRunnable)
        } catch (ignore: java.lang.Exception) {
        }
    }

    override fun onPause() {
        super.onPause()
        try {
            // Pauses when the activity leaves the foreground; onResume calls viewModel.play to
            // continue.
            viewModel.player?.pause()
        } catch (ignore: java.lang.Exception) {
        }
    }

    override fun onResume() {
        super.onResume()
        try {
            viewModel.play()
        } catch (ignore: java.lang.Exception) {
        }
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {

    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        try {
            // Hands each newly created surface to the player, including the one created when the
            // activity returns from the background.
            viewModel.applySurface(holder.surface)
        } catch (ignore: java.lang.Exception) {
        }
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        try {
            // Passing null detaches the player before the surface it draws on is gone.
            viewModel.applySurface(null)
        } catch (ignore: java.lang.Exception) {
        }
    }

    fun resizeSurface(surface: SurfaceView, videoWidth: Int, videoHeight: Int) {
        val container = surface.parent as View
        val containerWidth = container.width
        val containerHeight = container.height
        // The ratio is height over width, for example 1080 / 1920 = 0.5625 for a 16:9 video.
        val videoAspectRatio = videoHeight.toFloat() / videoWidth

        var surfaceWidth: Int
        var surfaceHeight: Int

        // Fit the video inside the container, keeping its aspect ratio
        if (containerHeight.toFloat() > containerWidth * videoAspectRatio) {
            surfaceWidth = containerWidth
            surfaceHeight = (surfaceWidth * videoAspectRatio).toInt()
        } else {
            surfaceHeight = containerHeight
            surfaceWidth = (surfaceHeight / videoAspectRatio).toInt()
        }
        val params =
            surface.layoutParams
        params.width = surfaceWidth
        params.height = surfaceHeight
        surface.layoutParams = params
    }

    private fun handleSystemUi() {
        // Sticky immersive flags hide the status and navigation bars and lay content out beneath
        // them; FLAG_FULLSCREEN also keeps the status bar hidden. This is called again on player
        // taps and when playback ends.
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN)

        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
    }

    fun scheduleTimer() {
        try {
            // Each call cancels the previous post, so only the latest schedule fires, 5 seconds
            // later.
            mainHandler.removeCallbacks(timerRunnable)
            mainHandler.postDelayed(timerRunnable, 5000L)
        } catch (ignored: java.lang.Exception) {
        }
    }

    companion object {
        const val DEFAULT_ID = 0
    }
}
