/*
 * Dispatches clicks from several screens through one View.OnClickListener, which picks an action
 * by the integer mode and casts the untyped target to the screen class that action needs. A mode
 * paired with the wrong target throws ClassCastException at the cast. The actions forward a tap to
 * the player's full-screen button, close or reload a screen, show a toast, record a closed
 * snackbar, toggle a podcast, start Google sign-in when a network is up, or play and pause a
 * recorded clip. Both fields are set once in init and never change.
 */
package app.clicks2

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.view.View
import android.widget.Toast
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import app.binding.MainActivityBinding
import app.binding.SearchListBinding
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.drm.DefaultDrmSessionManagerProvider
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.BundledExtractorsAdapter
import com.google.android.exoplayer2.source.ProgressiveMediaExtractor
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.StyledPlayerControlView
import app.ui.brinerex.SpokenRecordFragment
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy
import `in`.quaralix.prep.R
import `in`.quaralix.prep.obviren.ui.component.ebooks.DownloadEbooks
import `in`.quaralix.prep.ui.component.discuss.CreatePostBase
import `in`.quaralix.prep.ui.component.edge.EdgeLiveClassNewActivity
import `in`.quaralix.prep.ui.component.lesson.LessonWebViewActivity
import `in`.quaralix.prep.ui.component.login.LoginViewModel
import `in`.quaralix.prep.ui.component.podcast.PodCastListActivity
import `in`.quaralix.prep.ui.component.podcast.service.PodCastService
import `in`.quaralix.prep.ui.component.register.SignUpActivity
import java.util.ArrayList
import java.util.Objects

/**
 * The target is held as Any, so each branch of onClick must cast it to the one screen type that
 * mode expects.
 */
class ClickHandler2(target: Any, mode: Int) : View.OnClickListener {
    val target: Any
    val mode: Int
    override fun onClick(v: View) {
        when (mode) {
            // ExoPlayer's full-screen button: its own listener (inside StyledPlayerControlView, not
            // public) toggles full screen and tells the full-screen listener.
            0 -> (target as StyledPlayerControlView).findViewById<View>(R.id.exo_fullscreen).performClick()
            1 -> {
                val defaultPosition = DownloadEbooks.DEFAULT_POSITION
                (target as DownloadEbooks).finish()
            }
            2 -> {
                val defaultOptionIndex = CreatePostBase.DEFAULT_OPTION_INDEX
                Objects.requireNonNull(target as CreatePostBase)
                Toast.makeText(target, "Can not add more than 12 options", Toast.LENGTH_SHORT).show()
            }
            3 -> {
                val defaultIndex = EdgeLiveClassNewActivity.DEFAULT_INDEX
                (target as EdgeLiveClassNewActivity).loadUrlFromIntent()
            }
            4 -> {
                val defaultState = LessonWebViewActivity.INITIAL_STATE
                (target as LessonWebViewActivity).snackBar.dismiss()
                // commit writes the snackbarClosed flag to LoginPref synchronously, so any read
                // that follows this click already sees true.
                target.applicationContext.getSharedPreferences("LoginPref",
                        Context.MODE_PRIVATE).edit().putBoolean("snackbarClosed", true).commit()
            }
            5 -> {
                val INITIAL_STATE = PodCastListActivity.INITIAL_STATE
                val pref = (target as PodCastListActivity)
                        .applicationContext.getSharedPreferences("olive_podcast", Context.MODE_PRIVATE)
                val editor = pref.edit()
                // With a default of empty text, the !! below can fail only if a null was stored
                // under last_podcast.
                val talk = pref.getString("last_podcast", "")
                // Only a saved name longer than three characters counts as a last podcast. For
                // example, an empty string has length 0 and falls through to the podcastError
                // toast.
                if (talk!!.length > 3) {
                    val podPlayer = target.podPlayer
                    if (podPlayer != null) {
                        podPlayer.setPlaying(podPlayer.isPlaying()!!)
                    } else {
                        target.binding.appBar.statusText.setText("Buffering...")
                        val mServiceIntent = Intent(target, PodCastService::class.java)
                        mServiceIntent.action = "in.quaralix.prep.togglepause"
                        target.startService(mServiceIntent)
                    }
                } else {
                    Toast.makeText(target.applicationContext, R.string.podcastError, Toast.LENGTH_SHORT).show()
                }
            }
            6 -> {
                val NO_FLAG = SignUpActivity.NO_FLAG
                val cm = (target as SignUpActivity).applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val activeNetworkInfo = cm.activeNetworkInfo
                // A null activeNetworkInfo means no network at all, which counts the same as a
                // network that is not connected.
                val isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnected
                if (isConnected) {
                    // The default options with the e-mail scope added.
                    val builtOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build()
                    // The sign-in result comes back to target's activity result under
                    // GOOGLE_SIGN_IN_REQUEST_CODE.
                    target.startActivityForResult(GoogleSignIn.getClient(target, builtOptions).signInIntent,
                            target.GOOGLE_SIGN_IN_REQUEST_CODE)
                } else {
                    (target.viewModel as LoginViewModel).showError(-1)
                }
            }
            else -> {
                val NO_VALUE = SpokenRecordFragment.NO_VALUE
                // isInitialized separates later taps, which only toggle the player, from the first
                // tap, which builds and prepares the media source.
                if ((target as SpokenRecordFragment).isInitialized) {
                    // Player exists, toggle play/pause
                    if (target.exoPlayer.isPlaying()) {
                        target.binding.recordLayout.playPauseIcon.setImageResource(R.drawable.ic_spoken_play)
                        target.exoPlayer.setPlayWhenReady(false)
                        // Timing is stopped together with the pause, so the timer and playback
                        // stay in step.
                        target.isTiming = false
                    } else {
                        target.exoPlayer.setPlayWhenReady(true)
                        target.isTiming = true
                        // The timer is restarted only when the previous playback had completed. A
                        // resume part-way through keeps the current timer.
                        if (target.isPlaybackComplete) {
                            target.startTimer()
                        }
                        target.binding.recordLayout.playPauseIcon.setImageResource(R.drawable.ic_spoken_pause)
                    }
                } else {
                    target.binding.recordLayout.playPauseIcon.setImageResource(R.drawable.ic_spoken_pause)
                    // First play: build the media source for the recorded file
                    target.isInitialized = true
                    target.isPlaybackComplete = false
                    target.isTiming = true
                    val mediaItem = MediaItem.fromUri(
                            Uri.fromFile(target.audioFile))

                    val dataSourceFactory =
                            DefaultDataSourceFactory(target.requireContext(), "user-agent")

                    val extractorsFactory = DefaultExtractorsFactory()

                    // This wraps the extractors factory, so ProgressiveMediaSource probes the file
                    // with ExoPlayer's bundled extractors.
                    val extractorsWrapper = ProgressiveMediaExtractor.Factory { BundledExtractorsAdapter(extractorsFactory) }

                    val drmSessionManager = DefaultDrmSessionManagerProvider()

                    val loadErrorHandlingPolicy = DefaultLoadErrorHandlingPolicy()
                    // mediaItem.localConfiguration must be non-null, or this throws
                    // NullPointerException before any source is built.
                    Objects.requireNonNull(mediaItem.localConfiguration)
                    val tag = mediaItem.localConfiguration!!.tag
                    // 1048576 is 1024 × 1024, passed to ProgressiveMediaSource as is.
                    val mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory,
                            extractorsWrapper, drmSessionManager, loadErrorHandlingPolicy,
                            1048576).createMediaSource(mediaItem)
                    // prepare loads the source, and setPlayWhenReady(true) then starts playback as
                    // soon as enough is buffered.
                    target.exoPlayer.prepare(mediaSource)
                    // The waveform is locked for as long as this first playback runs.
                    target.isWaveformLocked = true
                    target.exoPlayer.setPlayWhenReady(true)
                    target.startTimer()
                }
            }
        }
    }

    /**
     * This copies the constructor arguments into the read-only fields used by onClick.
     */
    init {
        this.target = target
        this.mode = mode
    }
}
