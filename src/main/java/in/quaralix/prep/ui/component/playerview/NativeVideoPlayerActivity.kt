/*
 * Runs a class player. initViews reads the extras, builds the ExoPlayer and its view, wires the
 * touch, button and playback-state listeners, and asks the view model for the item named by
 * "stream_url"; a blank value closes the screen. The observers hand the loaded item to
 * applyPlayerItem, which stores it in the LargeDataHandler singleton, builds the tab list and
 * prepares playback. Control hiding runs on hideHandler, and each schedule call removes its
 * pending runnable before posting again, so only the latest request's delay counts. The @JvmField
 * fields and the getters let the gesture handler and the helper listeners and coroutines read and
 * change this state.
 */
package `in`.quaralix.prep.ui.component.playerview

import android.animation.ValueAnimator
import android.app.Activity
import android.app.PictureInPictureParams
import android.content.Context
import android.content.pm.PackageManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.PlayerScreenBinding
import app.clicks2.SwitchClickListener
import app.dialogs.PrefsHelper
import app.jalrinia.AppContainer
import app.player.IconPagerAdapter
import app.player.PlaybackTracker
import app.player.TabsAdapter
import app.player.gesture.PlayerGestureHandler
import app.player.inject.ExoPlayerLayoutListener
import app.player.inject.HiltNativeVideoPlayerActivity
import app.player.inject.NativeVideoPlayerLayoutChangeListener
import app.player.inject.NativeVideoPlayerFadeInRunnable
import app.player.inject.OfflineTimeCoroutine
import app.player.inject.PlayerInitCoroutine
import app.player2.TrackSelectionDialog
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.StyledPlayerView
import extensions.observe
import `in`.quaralix.prep.data.dto.playerview.CloseChatLayer
import `in`.quaralix.prep.data.dto.playerview.NativePlayerItem
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch

/**
 * The native class player. The "stream_url" extra names the class; its item (video link,
 * live-stream data with chat, notes, doubts and feedback) comes from getNativePlayerData and plays
 * in an ExoPlayer, with one tab per part below the video. "isLive" and "isPremiere" mark a live
 * class or a premiere; "file_dir" marks a downloaded one, whose windows are seeked one by one.
 */
class NativeVideoPlayerActivity : HiltNativeVideoPlayerActivity<PlayerScreenBinding, PlayerViewModel>(),
    TrackSelectionDialog.TrackSelectionCallback {

    companion object {
        const val INITIAL_VALUE: Int = 0
        const val DEFAULT_CODE: Int = 0

        /** The tab that a control tap asked for; -1 once the controls have shown. */
        @JvmField
        var DEFAULT_INDEX: Int = -1

        /** How long the controls stay up after a tap. */
        const val HIDE_DELAY_MS = 4000L

        /**
         * Gives static callers the activity's binding through a plain JVM static method.
         */
        @JvmStatic
        fun getBinding(activity: NativeVideoPlayerActivity): PlayerScreenBinding = activity.binding

        /** The title and subtitle fade back in as the doubt card shakes. */
        @JvmStatic
        fun bounceInTexts(activity: NativeVideoPlayerActivity) {
            // Alpha goes to 0 first, so each fade runs from invisible even when the texts were
            // already showing; both 500 ms fades start together.
            activity.binding.titleText.alpha = 0f
            activity.binding.subtitleText.alpha = 0f
            activity.binding.titleText.animate().alpha(1f).setDuration(500L).start()
            activity.binding.subtitleText.animate().alpha(1f).setDuration(500L).start()
        }
    }

    /**
     * The JvmName renames the property getter to exoPlayer(); its default name, getPlayer(), would
     * clash with the getPlayer() function declared below.
     */
    @get:JvmName("exoPlayer")
    lateinit var player: ExoPlayer
    lateinit var mExoPlayerView: StyledPlayerView
    /**
     * Created in initViews before the URL check. onDestroy releases it only when isInitialized,
     * which covers a screen destroyed before initViews ran.
     */
    lateinit var soundPlayer: MediaPlayer

    /**
     * Icon names of the tabs, in display order. applyPlayerItem rebuilds the list, and both the
     * TabsAdapter strip and the IconPagerAdapter get this same list, so an index means the same
     * part in both.
     */
    @JvmField var tabNames: MutableList<String> = ArrayList()
    @JvmField var tabAdapter: TabsAdapter? = null
    @JvmField var fragment: TrackSelectionDialog? = null
    @JvmField var prefs: PrefsHelper? = null

    @JvmField var isLiveMode = false
    @JvmField var isPremiere = false
    /**
     * Set once the player reports STATE_ENDED.
     */
    @JvmField var streamEnded = false
    @JvmField var isSeeking = false
    /**
     * When true, the next STATE_READY, or an onSelectionChanged while already ready, calls play()
     * and clears the flag, so a deferred resume fires only once.
     */
    @JvmField var resumeOnReady = false
    /**
     * While true, onUserLeaveHint does not enter picture-in-picture.
     */
    @JvmField var suppressUserLeave = false
    @JvmField var originalHeight = 0
    @JvmField var playerViewWidth = 0
    /**
     * Refreshed on each STATE_READY. It is 0 when the duration is C.TIME_UNSET; the time left then
     * comes out negative and is shown as 00:00:00.
     */
    @JvmField var totalDurationMs = 0L
    @JvmField var windowDurationMs = 1L
    /**
     * Wall-clock ms of the last pause; 0 means no pause is pending (see trackPausedTime).
     */
    @JvmField var pausedAt = 0L
    /**
     * Created in initViews. Until then the ?. calls in the schedule methods do nothing.
     */
    @JvmField var hideHandler: Handler? = null
    /**
     * Main-thread handler used to post the fade-in after a new item is applied.
     */
    @JvmField var uiHandler: Handler = Handler(Looper.getMainLooper())
    @JvmField var spinAnimator: ValueAnimator? = null

    // The swipe and pinch controls (PlayerGestureHandler) and the bars they move.
    @JvmField var isScreenLocked = false
    @JvmField var onTrailer = false
    @JvmField var controllersVisible = false
    @JvmField var screenMode = 0
    @JvmField var seekWindowIndex = 0
    /**
     * Player position when the finger went down. seekBy measures every offset from here, so
     * successive seeks in one swipe do not add up.
     */
    @JvmField var seekStartMs = 0L
    /** The volume and brightness bars' length: the view's shorter side times defaultSpeed. */
    @JvmField var lastTabIndex = 0
    @JvmField var defaultSpeed = 0.5f
    @JvmField var playbackTracker: PlaybackTracker? = null
    @JvmField var shouldRestoreUi = false
    lateinit var mainContainer: RelativeLayout
    /**
     * Read-only aliases over the player, the state and the binding views, under the names the
     * gesture code uses; each one reads the binding again on every call.
     */
    val exoPlayer: ExoPlayer get() = player
    val handler: Handler? get() = hideHandler
    val audioController: PlaybackTracker? get() = playbackTracker
    /**
     * 0 until playbackTracker exists.
     */
    val volumeLevels: Int get() = playbackTracker?.maxVolume ?: 0
    val progressJumps: Int get() = lastTabIndex
    /** A swipe across the whole player seeks one minute. */
    val mediaRepeatMode: Int get() = playerViewWidth
    val playlistLayout: View get() = binding.episodeList
    val volumeLayout: View? get() = binding.volumeLayout
    val brightnessLayout: View? get() = binding.infoLayout
    val volumeProgressBar: ProgressBar get() = binding.volumeSeek
    val brightnessProgressBar: ProgressBar get() = binding.loadingProgress
    val vIV: ImageView get() = binding.muteButton
    val brightnessIcon: ImageView? get() = binding.adIcon
    val seekLayout: View get() = binding.seekLayout
    val seekTotalTime: TextView get() = binding.viewCountText
    val seekStatus: TextView get() = binding.skipText
    val tvMediaPosition: TextView get() = binding.elapsedText
    val resizeText: TextView get() = binding.timeText
    val resizeIcon: ImageView? get() = binding.fullscreenButton
    val playerControlLayer: View get() = binding.overlayLayout
    val trailerControlLayer: View get() = binding.adLayout
    val ivChangePlayer: View get() = binding.closeButton
    val ivLockScreen: View get() = binding.captionsButton

    /** Swipes and pinches on the video, handed to the activity through [activity]. */
    inner class VideoGestureHandler(view: View) : PlayerGestureHandler(this, view) {
        val activity: NativeVideoPlayerActivity get() = this@NativeVideoPlayerActivity

        /** A swipe seeks from where the finger went down; lifting it ends the seek and plays on. */
        override fun onTouch(view: View?, event: MotionEvent): Boolean {
            // Saved before super handles the event, so any seek the base handler starts in the
            // same gesture measures from this position.
            if (event.action == MotionEvent.ACTION_DOWN) seekStartMs = player.currentPosition
            val handled = super.onTouch(view, event)
            // Only a swipe that showed the seek layout hides it and resumes on lift. A plain tap
            // leaves playback as it was.
            if (event.action == MotionEvent.ACTION_UP && binding.seekLayout.visibility == View.VISIBLE) {
                binding.seekLayout.visibility = View.GONE
                resumePlayback()
            }
            return handled
        }
    }

    /**
     * Both runnables are fields so removeCallbacks can find the same instance that was posted; a
     * new lambda each time would never match.
     */
    private val hideControlsRunnable = Runnable { hideAllOverlays() }

    private val hideControlsLayoutRunnable = Runnable { binding.controlsLayout.visibility = View.GONE; adjustGuideline(false) }

    override fun inflateBinding(): PlayerScreenBinding = PlayerScreenBinding.inflate(layoutInflater)

    override fun getViewModelClass(): Class<PlayerViewModel> = PlayerViewModel::class.java

    fun getPlayer(): ExoPlayer = player

    override fun initViews() {
        val extras = intent.extras
        isLiveMode = extras?.getBoolean("isLive", false) ?: false
        isPremiere = extras?.getBoolean("isPremiere", false) ?: false
        prefs = PrefsHelper(applicationContext, "player_pref")
        soundPlayer = MediaPlayer()
        mExoPlayerView = binding.playerView
        // The player is built before it is attached to the view and before any listener is added
        // to it.
        player = ExoPlayer.Builder(this).build()
        mExoPlayerView.player = player
        mExoPlayerView.viewTreeObserver.addOnGlobalLayoutListener(ExoPlayerLayoutListener(this))
        mainContainer = binding.rootLayout
        playbackTracker = PlaybackTracker(this)
        mExoPlayerView.addOnLayoutChangeListener(NativeVideoPlayerLayoutChangeListener(this))
        mExoPlayerView.setOnTouchListener(VideoGestureHandler(mExoPlayerView))
        binding.qualityLabel.setOnClickListener(SwitchClickListener(this, 10))
        player.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                binding.bufferProgress.visibility = if (playbackState == Player.STATE_BUFFERING) View.VISIBLE else View.GONE
                if (playbackState == Player.STATE_READY) {
                    // Duration is read only once the player is ready, since it is unknown before
                    // then.
                    totalDurationMs = if (player.duration == C.TIME_UNSET) 0L else player.duration
                    if (resumeOnReady) {
                        resumeOnReady = false
                        player.play()
                    }
                }
                if (playbackState == Player.STATE_ENDED) streamEnded = true
            }
        })
        binding.backButton.setOnClickListener { onBackPressed() }
        // The icon swaps before play, so a tap that starts buffering already shows the pause
        // button.
        binding.playButton.setOnClickListener { updatePlayPauseIcon(false); resumePlayback() }
        // Records the pause time, so trackPausedTime can later skip a premiere past the pause.
        binding.pauseButton.setOnClickListener { updatePlayPauseIcon(true); player.pause(); trackPausedTime(false, false) }
        // Rewind clamps at zero: at 4 s it goes to 0, not -6 s. Forward adds 10 s without a clamp
        // here.
        binding.rewindButton.setOnClickListener { player.seekTo(maxOf(0L, player.currentPosition - 10_000L)) }
        binding.forwardButton.setOnClickListener { player.seekTo(player.currentPosition + 10_000L) }
        hideHandler = Handler(Looper.getMainLooper())
        val url = extras?.getString("stream_url")
        // The player is already built at this point; onDestroy still releases it after finish.
        if (url.isNullOrBlank()) {
            finish()
            return
        }
        viewModel.getNativePlayerData(url)
    }

    override fun initObservers() {
        // Each view-model stream has its own handler object that holds this activity.
        observe(viewModel.nativePlayerData, NativePlayerResponseHandler(this))
        observe(viewModel.newChatMessages, NewMessagesResponseHandler(this))
        observe(viewModel.exoPlayerError, ExoPlayerErrorHandler(this))
        // Both coroutines run in lifecycleScope, so they are cancelled when the activity is
        // destroyed.
        lifecycleScope.launch { PlayerInitCoroutine(this@NativeVideoPlayerActivity).run() }
        lifecycleScope.launch { OfflineTimeCoroutine(this@NativeVideoPlayerActivity).run() }
        lifecycleScope.launch {
            // Listens on the app-wide event flow and acts only on CloseChatLayer events.
            AppContainer.eventFlow.filterIsInstance<CloseChatLayer>().collect { CloseChatLayerHandler(this@NativeVideoPlayerActivity).onCloseLayer(it) }
        }
    }

    /** Plays the class's video and builds one tab per part the class offers. */
    fun applyPlayerItem(item: NativePlayerItem) {
        // Stored for the rest of the screen: onUserLeaveHint reads its pictureInPicture flag and
        // onPause writes currentPlayerTime into the same singleton.
        LargeDataHandler.getInstance().playerModel = item
        val live = item.liveStreamData
        binding.titleText.text = live?.titleText ?: item.videoTitle
        binding.subtitleText.text = live?.subTitle ?: ""
        binding.progressBar.visibility = View.GONE
        tabNames.clear()
        if (live != null) {
            // Tab order is chat, notes, doubts, feedback, each only when present. Notes and doubts
            // also appear when only an add URL exists. For example, chat plus a non-empty
            // addDoubtUrl gives [ic_native_chat, ic_native_ask_doubt].
            if (live.chat != null) tabNames.add("ic_native_chat")
            if (live.notes != null || live.addNoteUrl.isNotEmpty()) tabNames.add("ic_native_notes")
            if (live.doubts != null || live.addDoubtUrl.isNotEmpty()) tabNames.add("ic_native_ask_doubt")
            if (live.streamFeedback != null) tabNames.add("ic_native_feedback")
            // Mutable copies of the lists go to the singleton; a missing part stores null.
            LargeDataHandler.getInstance().nativePlayerDoubtsList = live.doubts?.toMutableList()
            LargeDataHandler.getInstance().nativePlayerNotesList = live.notes?.toMutableList()
            LargeDataHandler.getInstance().nativePlayerChatItems = live.chat?.messages?.toMutableList()
        }
        tabAdapter = TabsAdapter(this, tabNames)
        binding.qualityList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.qualityList.adapter = tabAdapter
        binding.pager.adapter = IconPagerAdapter(tabNames, this, isLiveMode, isPremiere)
        // A non-blank live streamUrl wins; otherwise the recorded videoUrl plays.
        val videoUrl = live?.streamUrl?.takeIf { it.isNotBlank() } ?: item.videoUrl
        // With no URL the tabs are still built, but nothing is prepared.
        if (!videoUrl.isNullOrBlank()) {
            player.setMediaItem(MediaItem.fromUri(Uri.parse(videoUrl)))
            player.prepare()
            // playWhenReady starts playback as soon as enough is buffered.
            player.playWhenReady = true
        }
        // Posted rather than called, so the fade runs on a later main-loop turn, after this method
        // returns.
        uiHandler.post(NativeVideoPlayerFadeInRunnable(this))
    }

    /** The guideline moves down while the controls show, so the pager makes room for them. */
    fun adjustGuideline(controlsShown: Boolean) {
        binding.guideline.visibility = if (controlsShown) View.VISIBLE else View.GONE
    }

    /**
     * This is what hideControlsRunnable runs when the hide delay ends: the settings, error and
     * menu panels close along with the overlay.
     */
    fun hideAllOverlays() {
        binding.settingsLayout.visibility = View.GONE
        binding.errorLayout.visibility = View.GONE
        binding.menuLayout.visibility = View.GONE
        setOverlayVisible(false)
    }

    fun setOverlayVisible(visible: Boolean) {
        binding.overlayLayout.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setSideControlsVisible(visible: Boolean) {
        val visibility = if (visible) View.VISIBLE else View.GONE
        binding.volumeLayout.visibility = visibility
        binding.seekLayout.visibility = visibility
    }

    fun fadeInControls() {
        binding.controlsLayout.alpha = 0f
        binding.controlsLayout.visibility = View.VISIBLE
        binding.controlsLayout.animate().alpha(1f).setDuration(500L).start()
    }

    /**
     * Use these two rather than setOverlayVisible, so controllersVisible stays in step with the
     * overlay.
     */
    fun showControls() {
        controllersVisible = true
        setOverlayVisible(true)
    }

    fun hideControls() {
        controllersVisible = false
        setOverlayVisible(false)
    }

    /** With the list open, a tap shows the fit/zoom switch. */
    fun showResizer() {
        binding.fullscreenButton.visibility = View.VISIBLE
    }

    fun hideSystemUi() {
        // Hides the status and navigation bars together.
        WindowCompat.getInsetsController(window, window.decorView).hide(WindowInsetsCompat.Type.systemBars())
    }

    fun pause() {
        // Unlike the pause button, this does not record pausedAt.
        updatePlayPauseIcon(true)
        player.pause()
    }

    /** Seeks [ms] forward or back from where the swipe began; [resume] plays again after. */
    fun seekBy(ms: Long, forward: Boolean, resume: Boolean) {
        // The offset is taken from seekStartMs and clamped at 0. From 30 000 ms, 45 000 back gives
        // 0, and 45 000 forward gives 75 000.
        player.seekTo(seekWindowIndex, maxOf(0L, seekStartMs + if (forward) ms else -ms))
        if (resume) resumePlayback()
    }

    fun scheduleHideControls() {
        // The overlay timer and the controls-layout timer below run apart. Each call restarts its
        // own 4 s wait.
        hideHandler?.removeCallbacks(hideControlsRunnable)
        hideHandler?.postDelayed(hideControlsRunnable, HIDE_DELAY_MS)
    }

    fun scheduleHide() {
        hideHandler?.removeCallbacks(hideControlsLayoutRunnable)
        hideHandler?.postDelayed(hideControlsLayoutRunnable, HIDE_DELAY_MS)
    }

    fun updatePlayPauseIcon(paused: Boolean) {
        binding.playButton.visibility = if (paused) View.VISIBLE else View.GONE
        binding.pauseButton.visibility = if (paused) View.GONE else View.VISIBLE
    }

    fun resumePlayback() {
        // Setting playWhenReady as well keeps playback going once buffering ends.
        player.playWhenReady = true
        player.play()
    }

    /** A premiere keeps the time it was paused at, to skip the pause when it resumes. */
    fun trackPausedTime(resuming: Boolean, seek: Boolean) {
        // A pause stamps the clock. A later resume with seek jumps ahead by the time away: paused
        // for 20 s at 60 000 ms, it seeks to 80 000. Without seek it only clears the stamp. A
        // resume with no stamp does nothing.
        if (!resuming) {
            pausedAt = System.currentTimeMillis()
        } else if (pausedAt != 0L) {
            if (seek) player.seekTo(player.currentPosition + (System.currentTimeMillis() - pausedAt))
            pausedAt = 0L
        }
    }

    fun seekToLiveEdge() {
        // For a live stream, ExoPlayer's default position is the live edge.
        player.seekToDefaultPosition()
    }

    fun updateTimeDisplays() {
        updateTimeText(player.currentPosition)
        // With an unknown duration this goes negative and shows as zero.
        updateTimeLeftText(totalDurationMs - player.currentPosition)
    }

    fun updateTimeText(ms: Long) {
        binding.elapsedText.text = formatHms(ms / 1000)
    }

    fun updateTimeLeftText(ms: Long) {
        binding.durationText.text = formatHms(maxOf(0L, ms) / 1000)
    }

    /**
     * Hours do not wrap: 3725 s gives 01:02:05 and 360000 s gives 100:00:00.
     */
    fun formatHms(seconds: Long): String =
        String.format("%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60)

    fun showShakeHint() {
        binding.cardView.visibility = View.VISIBLE
    }

    fun hideKeyboard(activity: Activity) {
        // With no focused view there is no keyboard to hide.
        val view = activity.currentFocus ?: return
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * PictureInPictureParams needs API 26, and the device must also offer the feature.
     */
    fun canEnterPictureInPicture(context: Context): Boolean =
        Build.VERSION.SDK_INT >= 26 && context.packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)

    /** A new track choice restarts playback where it stood. */
    override fun onSelectionChanged() {
        // Resumes only if a resume was deferred and the player is already ready; otherwise the
        // STATE_READY listener handles it.
        if (resumeOnReady && player.playbackState == Player.STATE_READY) {
            resumeOnReady = false
            player.play()
        }
    }

    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        // Picture-in-picture needs every one of these: not suppressed, API 26 or higher, device
        // support, the item's pictureInPicture equal to 1, and the player actually playing.
        if (!suppressUserLeave && Build.VERSION.SDK_INT >= 26 && canEnterPictureInPicture(this) &&
            LargeDataHandler.getInstance().playerModel?.pictureInPicture == 1 && player.isPlaying) {
            enterPictureInPictureMode(PictureInPictureParams.Builder().build())
        }
    }

    override fun onPause() {
        super.onPause()
        // Saves the position into the singleton each time the screen pauses.
        LargeDataHandler.getInstance().currentPlayerTime = player.currentPosition
    }

    override fun onDestroy() {
        // Removing all callbacks stops the pending hide runnables from touching views after
        // destroy.
        hideHandler?.removeCallbacksAndMessages(null)
        spinAnimator?.cancel()
        if (this::player.isInitialized) player.release()
        if (this::soundPlayer.isInitialized) soundPlayer.release()
        super.onDestroy()
    }
}
