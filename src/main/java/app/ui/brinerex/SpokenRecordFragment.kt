/*
 * Shows the question list from the shared model held by LargeDataHandler. Once a question is
 * picked, it records a spoken answer to a WAV file, plays it back and lets the user record again.
 * The flags isRecording, isPaused, isTiming, isPlaybackComplete and isWaveformLocked are shared by
 * the click handlers, the lifecycle callbacks, the Timer task and the player listener, so together
 * they decide which branch each click takes. initViews must run before any click handler, because
 * it creates the recorder and the ExoPlayer that every handler uses. A Timer ticks every 120 ms
 * off the main thread and posts clock text and waveform redraws through uiHandler. stopRecording
 * compares recordedDuration with minDuration and then either shows the review controls or raises
 * an alert.
 */
package app.ui.brinerex

import adapter.QuestionAdapter
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Vibrator
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.AudioRecordBinding
import app.binding.SearchListBinding
import app.ui.base.BaseFragment
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.brinerex.record.Question
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.brinerex.BrineRexViewModel
import `in`.quaralix.prep.views.RecordIconView
import `in`.quaralix.prep.views.RippleBackground
import `in`.quaralix.waveaudiorecorder.wav.animation.AudioRecordView
import java.io.File
import java.io.IOException
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import recorder.WavRecorder

/**
 * Spoken English recording screen.
 */
class SpokenRecordFragment : BaseFragment<SearchListBinding, BrineRexViewModel>() {

    /**
     * Implemented by the host activity. The fragment calls setNavigationEnabled(false) as soon as
     * a question panel appears, so the host can lock navigation while an answer is being recorded.
     */
    interface NavigationListener {
        fun setNavigationEnabled(enabled: Boolean)
    }

    companion object {
        /**
         * recordState is only ever assigned this value in this class; it is reset to it on every
         * start, pause and stop.
         */
        const val NO_VALUE = 0
    }

    @JvmField var recordState = NO_VALUE
    /**
     * Created in initViews with a path inside filesDir. Its listeners receive this fragment.
     */
    @JvmField var recorder: WavRecorder? = null
    var audioFile: File? = null
    /**
     * Replaced by a new Timer on every startTimer call. It is cancelled by stopTimer, by onPause,
     * and by its own task once playback completes.
     */
    @JvmField var timer: Timer? = null
    /**
     * isRecording and isPaused together encode the start/stop button's state: idle is (false,
     * false), recording is (true, false), paused is (false, true).
     */
    @JvmField var isRecording = false
    @JvmField var isPaused = false
    var recordedDuration = 0L
    /**
     * The timer task advances and shows the clock only while this is true and isRecording is
     * false.
     */
    var isTiming = false
    /**
     * When true, stopTimer leaves the waveform drawn. The delete and upload handlers reset it to
     * false.
     */
    var isWaveformLocked = false
    /**
     * Set by playerListener when playback ends. While it is true, the start/stop button ignores
     * clicks and the upload button becomes active. startTimer clears it.
     */
    var isPlaybackComplete = false

    /**
     * Built in initViews. onPause and onDestroy touch it only inside try blocks, so an access
     * before initialisation is swallowed.
     */
    lateinit var exoPlayer: ExoPlayer

    var questionAdapter: QuestionAdapter? = null
    var isInitialized = false
    @JvmField var vibrator: Vibrator? = null
    var hostListener: NavigationListener? = null

    /**
     * Both limits are overwritten from the model in initViews; 10 is used only if that step never
     * runs.
     */
    var maxDuration: Long = 10
    var minDuration: Long = 10
    var pendingIndices = arrayListOf<Int>()

    /**
     * questions holds the full list from the model. displayedQuestions holds the picked question,
     * and at most one, because the picker adds to it only while it is empty.
     */
    var questions: MutableList<Question> = ArrayList()
    var displayedQuestions: MutableList<Question> = ArrayList()

    /**
     * Bound to the main looper so that the Timer thread can post view updates through it.
     */
    val uiHandler = Handler(Looper.getMainLooper())

    /**
     * Compared against the request code in onRequestPermissionsResult.
     */
    @JvmField val permissionRequestCode = 1

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The cast throws if the host does not implement NavigationListener. The exception is
            // swallowed, hostListener stays null, and every hostListener?. call is skipped.
            hostListener = requireActivity() as NavigationListener
        } catch (e: Exception) {
        }
    }

    /**
     * Inflates the layout by hand and builds both binding objects from it. The constructor
     * arguments are positional, so their order must match the binding classes' parameter order.
     */
    override fun inflateBinding(): SearchListBinding {
        val view = layoutInflater.inflate(R.layout.fragment_spoken_record, null, false)

        // Finds a required child view or fails the way generated view bindings do
        fun <T : View> requireChild(parent: View, id: Int): T =
            ViewBindings.findChildViewById<T>(parent, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + parent.resources.getResourceName(id)
                )

        // The recorder controls are looked up inside record_layout, not in the root view, so they
        // must be its descendants.
        val recordView = requireChild<View>(view, R.id.record_layout)
        val recordLayout = AudioRecordBinding(
            recordView as LinearLayout,
            requireChild<AudioRecordView>(recordView, R.id.audioRecordView),
            requireChild<Button>(recordView, R.id.deleteAudioButton),
            requireChild<View>(recordView, R.id.outerRecordViewLayer),
            requireChild<ImageView>(recordView, R.id.playPauseIcon),
            requireChild<RelativeLayout>(recordView, R.id.playbackLayout),
            requireChild<TextView>(recordView, R.id.recordStatus),
            requireChild<LinearLayout>(recordView, R.id.reviewLayer),
            requireChild<RippleBackground>(recordView, R.id.startRecording),
            requireChild<RecordIconView>(recordView, R.id.startStopRecording),
            requireChild<TextView>(recordView, R.id.timeLapseInfoText),
            requireChild<Button>(recordView, R.id.uploadAudioButton)
        )
        // The root of fragment_spoken_record must be a RelativeLayout, or this cast throws
        // ClassCastException.
        return SearchListBinding(
            view as RelativeLayout,
            recordLayout,
            requireChild<RelativeLayout>(view, R.id.rl_bottom),
            requireChild<RecyclerView>(view, R.id.rv_questions),
            requireChild<AppCompatTextView>(view, R.id.tv_subtitle),
            requireChild<AppCompatTextView>(view, R.id.tv_title)
        )
    }

    /**
     * Uses two separate try blocks so that a failure while releasing the player cannot skip
     * stopping the recording and the timer.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            recorder?.stop()
            exoPlayer.let {
                if (it.isPlaying) it.stop()
                it.release()
            }
        } catch (e: Exception) {
        }
        try {
            // A recording still live at destroy goes through the normal stop path, which also
            // tears down the waveform.
            if (isRecording) {
                stopRecording()
                binding.recordLayout.startRecording.stopRippling()
            }
            stopTimer()
        } catch (e: Exception) {
        }
    }

    /**
     * Pauses a live recording the same way the pause branch of the start/stop button does. It
     * cancels the timer directly rather than through stopTimer, so the waveform is not cleared.
     */
    override fun onPause() {
        super.onPause()
        try {
            if (isRecording) {
                isPaused = true
                recorder?.paused = true
                isRecording = false
                binding.recordLayout.startStopRecording.setImageResource(R.drawable.ic_spoken_resume)
                binding.recordLayout.recordStatus.text =
                    "Recording paused click to resume"
                timer?.cancel()
            }
            // The block above has already set isRecording to false, so this check in effect asks
            // only whether the player is playing.
            if (exoPlayer.isPlaying && !isRecording) {
                exoPlayer.playWhenReady = false
                binding.recordLayout.playPauseIcon.setImageResource(R.drawable.ic_spoken_play)
                isTiming = false
            }
        } catch (e: Exception) {
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun getViewModelClass(): Class<BrineRexViewModel> =
        BrineRexViewModel::class.java

    /**
     * Runs in this order: vibrator, theme, waveform style, recorder, player, question list, then
     * click handlers. The handlers rely on the recorder and player created earlier.
     */
    override fun initViews() {
        vibrator = requireContext().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

        val sharedPreferences = context!!.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
        sharedPreferences.edit()
        // The outer waveform layer is visible only when the "nightmode" preference is false or
        // missing.
        val isLightMode = !sharedPreferences.getBoolean("nightmode", false)
        if (isLightMode) {
            binding.recordLayout.outerRecordViewLayer.visibility = View.VISIBLE
        } else {
            binding.recordLayout.outerRecordViewLayer.visibility = View.INVISIBLE
        }

        binding.recordLayout.audioRecordView.setChunkAlignTo(
            AudioRecordView.AlignTo.CENTER
        )
        binding.recordLayout.audioRecordView.setChunkRoundedCorners(true)
        binding.recordLayout.audioRecordView.setChunkSoftTransition(true)

        try {
            val dir = requireContext().filesDir
            // Any earlier voice.wav is deleted, so each visit to the screen starts with no
            // recording. The same path is later played back from audioFile.
            audioFile = File(dir, "voice.wav")
            if (audioFile!!.exists()) audioFile?.delete()
            recorder = WavRecorder(audioFile!!.absolutePath)
            recorder!!.enabled = true
            recordState = NO_VALUE
            recorder!!.recordListener = PositionSelectListener(this)
            recorder?.tickListener = TimeTickListener(this)
        } catch (e: IOException) {
        }

        val trackSelector =
            DefaultTrackSelector(requireContext(), AdaptiveTrackSelection.Factory())
        exoPlayer =
            ExoPlayer.Builder(requireContext()).setTrackSelector(trackSelector)
                .build()
        exoPlayer.addListener(playerListener)
        // Preparing the player does not start playback; only the playbackLayout click sets
        // playWhenReady to true.
        exoPlayer.playWhenReady = false

        try {
            // Without a model the activity is finished, but initViews keeps going and still wires
            // the click handlers.
            if (LargeDataHandler.instance?.brineRexModel == null) {
                requireActivity().finish()
            } else {
                val response = LargeDataHandler.instance?.brineRexModel
                if (response != null) {
                    binding.tvTitle.setText(response.questionScreenTitle)
                    binding.tvSubtitle.setText(response.questionScreenSubtitle)
                    binding.recordLayout.timeLapseInfoText.setText(response.recordbuttontext)
                    // If either duration is missing, !! throws. The catch below then skips the
                    // adapter setup and leaves the list empty.
                    maxDuration = response.maxduration!!
                    minDuration = response.minduration!!

                    val modelQuestions = response.questions
                    questions = ArrayList()
                    displayedQuestions = ArrayList()

                    // questions becomes the model's own list object through a cast, not a copy.
                    // The adapter starts with this same list.
                    questions = modelQuestions as MutableList<Question>

                    val recyclerView = binding.rvQuestions
                    recyclerView.layoutManager = LinearLayoutManager(activity)
                    questionAdapter = QuestionAdapter(
                        requireActivity(), modelQuestions, false
                    ) { position: Int ->
                        if (displayedQuestions.size == 0 && binding.rlBottom.visibility == View.GONE) {
                            // position indexes the full list, because the adapter still shows
                            // every question when the first tap arrives.
                            displayedQuestions.add(questions[position])
                            if (questionAdapter != null) {
                                questionAdapter!!.items = displayedQuestions
                                questionAdapter!!.notifyDataSetChanged()
                            }

                            val bottomUpAnimation =
                                AnimationUtils.loadAnimation(context, R.anim.bottom_up)
                            val fadeInAnimation =
                                AnimationUtils.loadAnimation(context, R.anim.fade_in)
                            fadeInAnimation.duration = 400
                            bottomUpAnimation.duration = 500
                            binding.rlBottom.startAnimation(fadeInAnimation)
                            binding.rlBottom.visibility = View.VISIBLE
                            // A negative margin of -35 dp lets the list extend beneath the bottom
                            // panel.
                            adjustBottomMargin(binding.rvQuestions, -35)
                            if (questionAdapter != null) {
                                questionAdapter!!.setQuestionSelected(true)
                            }
                            hostListener?.setNavigationEnabled(false)
                            // Only picks below the first row also animate the list upward. The
                            // visibility, margin and selection calls here repeat the ones above.
                            if (position != 0) {
                                binding.rvQuestions.startAnimation(bottomUpAnimation)
                                binding.rlBottom.visibility = View.VISIBLE
                                adjustBottomMargin(binding.rvQuestions, -35)
                                if (questionAdapter != null) {
                                    questionAdapter!!.setQuestionSelected(true)
                                }
                            }
                        }
                    }
                    binding.rvQuestions.setAdapter(questionAdapter)

                    // With a single question the panel opens without a tap. displayedQuestions
                    // stays empty and the adapter keeps the full list.
                    if (modelQuestions.size == 1) {
                        showFirstQuestion()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Three branches, chosen by isRecording and isPaused: idle starts a recording, recording
        // pauses it, paused resumes it.
        binding.recordLayout.startStopRecording.setOnClickListener {
            if (!isPlaybackComplete) {
                try {
                    // Start from idle. The recorder's readiness is checked first; if it is not
                    // ready, the permission alert is shown with request code 1 and nothing starts.
                    if (!isRecording && !isPaused) {
                        if (!checkRecordError()) {
                            showAlert(
                                "Permission Denied",
                                "Please enable microphone permission to use the recorder",
                                "Enable",
                                "Dismiss",
                                1
                            )
                            return@setOnClickListener
                        }
                        vibrator!!.vibrate(100L)
                        isTiming = true
                        isRecording = true
                        isPaused = false
                        recorder!!.startRecording()
                        binding.recordLayout.startStopRecording.setImageResource(R.drawable.ic_spoken_pause)
                        binding.recordLayout.recordStatus.text =
                            "Recording in progress click to pause"
                        recordState = NO_VALUE
                        binding.recordLayout.timeLapseInfoText.setText("00:00:00")
                        recordedDuration = 0
                        try {
                            // Clearing the waveform is posted to the main looper, so it runs after
                            // this click returns and before the first tick redraws the view.
                            uiHandler.post {
                                binding.recordLayout.audioRecordView.apply {
                                    drawnWidth = 0.0f
                                    chunkHeights.clear()
                                    chunkWidths.clear()
                                    invalidate()
                                }
                            }
                        } catch (e: Exception) {
                        }
                        // startTimer creates its own Timer and overwrites this one.
                        timer = Timer()
                        startTimer()
                    } else if (isRecording && !isPaused) {
                        if (isRecording) {
                            // Pausing sets recorder.paused rather than stopping the recorder, so
                            // resuming continues the same file.
                            isPaused = true
                            recorder!!.paused = true
                            isRecording = false
                            binding.recordLayout.startStopRecording.setImageResource(R.drawable.ic_spoken_resume)
                            binding.recordLayout.recordStatus.text =
                                "Recording paused click to resume"
                            recordState = NO_VALUE
                            stopTimer()
                        }
                    } else if (!isRecording && isPaused) {
                        if (!isPlaybackComplete) {
                            if (!checkRecordError()) {
                                showAlert(
                                    "Permission Denied",
                                    "Please enable microphone permission to use the recorder",
                                    "Enable",
                                    "Dismiss",
                                    1
                                )
                                return@setOnClickListener
                            }
                            isRecording = true
                            isPaused = false
                            isTiming = true
                            recorder!!.paused = false
                            vibrator!!.vibrate(100L)
                            binding.recordLayout.startStopRecording.setImageResource(R.drawable.ic_spoken_pause)
                            binding.recordLayout.recordStatus.text =
                                "Recording in progress click to pause"
                            startTimer()
                        }
                    }
                } catch (e: Exception) {
                }
            }
        }

        // Switches to the review controls and hides the start/stop button, then plays audioFile
        // from its start.
        binding.recordLayout.playbackLayout.setOnClickListener {
            binding.recordLayout.outerRecordViewLayer.visibility = View.VISIBLE
            binding.recordLayout.uploadAudioButton.setVisibility(View.VISIBLE)
            binding.recordLayout.reviewLayer.setVisibility(View.VISIBLE)
            binding.recordLayout.playPauseIcon.visibility = View.VISIBLE
            binding.recordLayout.startRecording.setVisibility(View.VISIBLE)
            binding.recordLayout.startStopRecording.setVisibility(View.GONE)
            // The timer is cancelled only when isTiming is already false. isTiming is then forced
            // to false, which stops the clock anyway.
            if (timer != null && !isTiming) {
                timer!!.cancel()
            }
            this.isTiming = false
            recordState = NO_VALUE
            // The waveform is drained before playback so the view is filled before the player
            // starts.
            drainWaveform()
            // The media item is set again on every click, so a replay always reads the current
            // contents of voice.wav.
            exoPlayer.setMediaItem(MediaItem.fromUri(Uri.fromFile(audioFile!!)))
            exoPlayer.prepare()
            exoPlayer.playWhenReady = true
        }

        // Delete does not return to idle. It clears the waveform, hides the review controls and
        // the question panel, and immediately starts a new recording on the same recorder.
        binding.recordLayout.deleteAudioButton.setOnClickListener {
            binding.recordLayout.audioRecordView.apply {
                drawnWidth = 0.0f
                chunkHeights.clear()
                chunkWidths.clear()
                invalidate()
            }
            binding.recordLayout.uploadAudioButton.setVisibility(View.GONE)
            binding.recordLayout.timeLapseInfoText.setText("CONTINUE RECORDING")
            binding.recordLayout.startRecording.setVisibility(View.GONE)
            binding.recordLayout.deleteAudioButton.setVisibility(View.GONE)
            binding.recordLayout.startStopRecording.setVisibility(View.VISIBLE)
            binding.recordLayout.playbackLayout.setVisibility(View.GONE)
            binding.recordLayout.startStopRecording.setImageResource(R.drawable.ic_spoken_pause)
            binding.recordLayout.recordStatus.setText("Recording in progress click to pause")
            binding.recordLayout.reviewLayer.setVisibility(View.GONE)
            binding.rlBottom.visibility = View.GONE

            recorder!!.startRecording()
            recordState = NO_VALUE
            isTiming = true
            isRecording = true
            isPaused = false
            isWaveformLocked = false
            timer = Timer()
            startTimer()
        }

        // Acts only after a playback has run to its end. It stops the recorder and starts
        // recording again, so it works as a re-record from the review state.
        binding.recordLayout.uploadAudioButton.setOnClickListener {
            if (isPlaybackComplete) {
                binding.recordLayout.audioRecordView.apply {
                    drawnWidth = 0.0f
                    chunkHeights.clear()
                    chunkWidths.clear()
                    invalidate()
                }
                drainWaveform()
                isTiming = true
                isRecording = true
                isPaused = false
                isWaveformLocked = false
                recorder!!.stop()
                binding.recordLayout.playPauseIcon.setImageResource(R.drawable.ic_spoken_play)

                // After stop, a new recording is started here only if the recorder reports that it
                // is not ready.
                if (!recorder!!.isReady()) {
                    recorder!!.startRecording()
                }
                binding.recordLayout.timeLapseInfoText.setText("00:00:00")
                // This second setText replaces the 00:00:00 set just above, so the label reads
                // CONTINUE RECORDING.
                binding.recordLayout.timeLapseInfoText.setText("CONTINUE RECORDING")
                binding.recordLayout.startStopRecording.setImageResource(R.drawable.ic_spoken_pause)
                binding.recordLayout.startStopRecording.setVisibility(View.VISIBLE)
                binding.recordLayout.deleteAudioButton.setVisibility(View.VISIBLE)
                binding.recordLayout.reviewLayer.setVisibility(View.GONE)
                binding.recordLayout.recordStatus.setText("Recording in progress click to pause")
                binding.recordLayout.playbackLayout.setVisibility(View.GONE)
                binding.recordLayout.startRecording.setVisibility(View.GONE)
                binding.recordLayout.uploadAudioButton.setVisibility(View.GONE)
                isPlaybackComplete = false
                isPaused = false
                isRecording = true
                timer = Timer()
                startTimer()

                // recordedDuration is reset after the timer has started, so the new recording is
                // measured from zero.
                recordedDuration = 0
            }
        }
    }

    /**
     * Opens the bottom panel the same way the picker callback does, but leaves the adapter's items
     * unchanged.
     */
    fun showFirstQuestion() {
        val fadeInAnimation1 =
            AnimationUtils.loadAnimation(context, R.anim.fade_in)

        binding.rlBottom.startAnimation(fadeInAnimation1)
        binding.rlBottom.visibility = View.VISIBLE
        adjustBottomMargin(binding.rvQuestions, -35)
        if (questionAdapter != null) {
            questionAdapter!!.setQuestionSelected(true)
        }
        hostListener?.setNavigationEnabled(false)
    }

    /**
     * Converts dp to pixels with the display density. At density 2.625, -35 dp gives -91.875,
     * which toInt truncates to -91 px. A null view is ignored. Any view without
     * RelativeLayout.LayoutParams makes the cast throw.
     */
    fun adjustBottomMargin(view: View?, marginInDp: Int) {
        if (view != null) {
            val scale = this@SpokenRecordFragment.resources.displayMetrics.density
            val layoutParams = view.layoutParams as RelativeLayout.LayoutParams
            layoutParams.bottomMargin = (marginInDp * scale).toInt()
            view.layoutParams = layoutParams
        }
    }

    /**
     * Builds a dialog that neither the back button nor an outside touch can dismiss, so one of the
     * two buttons must be pressed. Both buttons receive requestCode: 1 for the microphone alert, 2
     * for a recording that is too short.
     */
    fun showAlert(
        title: String,
        message: String,
        retryButtonText: String,
        cancelButtonText: String,
        requestCode: Int
    ) {
        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle(title)
        builder.setMessage(message)
        builder.setIcon(R.drawable.error)
        builder.setPositiveButton(retryButtonText, AlertRetryListener(requestCode, this))
        builder.setNegativeButton(cancelButtonText, AlertCancelListener(requestCode, this))
        val alertDialog = builder.create()
        alertDialog.setCancelable(false)
        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.show()
    }

    /**
     * A yes/no question about the recording; with requestCode 1 (record again) yes deletes the
     * recording and starts a new one, as the delete button does. No only closes it.
     */
    fun showConfirmationDialog(title: String, message: String, positiveText: String, negativeText: String, requestCode: Int) {
        AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positiveText) { dialog, _ ->
                dialog.dismiss()
                // performClick runs the delete handler synchronously: the waveform is cleared and
                // a new recording starts at once.
                if (requestCode == 1) binding.recordLayout.deleteAudioButton.performClick()
            }
            .setNegativeButton(negativeText) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    /**
     * When playback ends, the listener marks it complete, pauses the player and rewinds to 0, so
     * the next play starts from the beginning. Player errors are ignored.
     */
    val playerListener: Player.Listener = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            try {
                if (playbackState == Player.STATE_ENDED) {
                    isPlaybackComplete = true
                    binding.recordLayout.playPauseIcon.setImageResource(R.drawable.ic_spoken_play)
                    exoPlayer.playWhenReady = false
                    exoPlayer.seekTo(0)
                }
            } catch (e: Exception) {
            }
        }

        override fun onPlayerError(error: PlaybackException) {}
    }

    /**
     * Returns true only when the recorder exists and reports ready. A null recorder throws inside
     * the try and yields false.
     */
    fun checkRecordError(): Boolean {
        try {
            if (!recorder!!.isReady()) {
                return false
            }
        } catch (e: Exception) {
            return false
        }
        return true
    }

    // Feeds flat chunks into the waveform, at most 1000, until the view refuses one
    fun drainWaveform() {
        try {
            var drainCount = 0
            // Each call passes the constant value 10. An exception from update leaves the loop
            // through the outer catch, skipping the remaining calls.
            while (drainCount < 1000) {
                binding.recordLayout.audioRecordView.update(
                    10
                )
                drainCount++
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Cancelling a Timer that is already cancelled has no effect, so this can be called
     * repeatedly. The waveform is wiped unless isWaveformLocked is set.
     */
    fun stopTimer() {
        try {
            timer?.cancel()
            if (!isWaveformLocked) {
                binding.recordLayout.audioRecordView.apply {
                    drawnWidth = 0.0f
                    chunkHeights.clear()
                    chunkWidths.clear()
                    invalidate()
                }
            }
        } catch (e: Exception) {
        }
    }

    fun onReady() {}

    /**
     * Only a denial is acted on: it is stored as PERMISSION_AUDIO_DENIED in "audiopref_ob". An
     * empty grantResults, as from a cancelled request, also counts as a denial. commit writes
     * synchronously.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        if (requestCode == permissionRequestCode) {
            if (grantResults.size <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                val prefs: SharedPreferences = requireActivity()
                    .getSharedPreferences("audiopref_ob", Context.MODE_PRIVATE)
                val editor = prefs.edit()
                editor.putBoolean("PERMISSION_AUDIO_DENIED", true)
                editor.commit()
            }
        }
    }

    /**
     * Ticks every 120 ms from a delay of 0. elapsedTicks is local to each call, so every start or
     * resume shows time from 00:00:00 again.
     */
    fun startTimer() {
        isPlaybackComplete = false
        var elapsedTicks = 0L
        timer = Timer()
        binding.recordLayout.timeLapseInfoText.setText("00:00:00")
        timer?.schedule(object : TimerTask() {
            override fun run() {
                try {
                    if (!isRecording && isTiming) {
                        uiHandler.post {
                            // Each tick counts 120 ms. For example, 500 ticks is 60000 ms, shown
                            // as 00:01:00.
                            val elapsedMillis = elapsedTicks * 120
                            binding.recordLayout.timeLapseInfoText.setText(
                                String.format(
                                    Locale.ENGLISH,
                                    "%02d:%02d:%02d",
                                    elapsedMillis / 3600000,
                                    elapsedMillis / 60000 % 60,
                                    elapsedMillis / 1000 % 60
                                )
                            )
                        }

                        elapsedTicks++
                        try {
                            uiHandler.post { binding.recordLayout.audioRecordView.invalidate() }
                        } catch (exc: Exception) {
                            exc.printStackTrace()
                        }
                    }
                } catch (exc: Exception) {
                    exc.printStackTrace()
                }
                // Checked on every tick, even when the clock is not advancing, so the task cancels
                // its own timer once playback has finished.
                if (isPlaybackComplete) {
                    timer?.cancel()
                }
            }
        }, 0L, 120L)
    }

    /**
     * Compares recordedDuration with minDuration. With minDuration 10, a value of 12 leads to the
     * review controls, while 5 leads to an alert with request code 2. That alert appears only when
     * the model supplies mindurationtext.
     */
    fun stopRecording() {
        isRecording = false
        binding.recordLayout.startStopRecording.setImageResource(R.drawable.recorder_mic)

        if (recordedDuration >= minDuration) {
            if (LargeDataHandler.instance?.brineRexModel != null) {
                val reviewMessage = LargeDataHandler.instance?.brineRexModel?.reviewText
                if (reviewMessage != null) {
                    binding.recordLayout.recordStatus.text = reviewMessage
                } else {
                    binding.recordLayout.recordStatus.text =
                        "Time to review it. You can record it again or submit the recording if you like it"
                }
            } else {
                binding.recordLayout.recordStatus.text =
                    "Time to review it. You can record it again or submit the recording if you like it"
            }

            binding.recordLayout.reviewLayer.visibility = View.VISIBLE
            binding.recordLayout.playbackLayout.visibility = View.VISIBLE
            binding.recordLayout.playPauseIcon.setImageResource(R.drawable.ic_spoken_play)
            binding.recordLayout.startStopRecording.visibility = View.GONE

            // The recorder is stopped and the timer cancelled in both branches. The branches
            // differ only in what the user is shown.
            recorder?.stop()
            stopTimer()
            recordState = NO_VALUE
        } else {
            recorder?.stop()
            stopTimer()
            recordState = NO_VALUE

            if (LargeDataHandler.instance?.brineRexModel != null) {
                val minDurationMessage = LargeDataHandler.instance?.brineRexModel?.mindurationtext
                if (minDurationMessage != null) {
                    val message = LargeDataHandler.instance?.brineRexModel?.mindurationtext
                    if (message != null) {
                        showAlert(
                            "Alert",
                            message,
                            "Record again",
                            "Cancel",
                            2
                        )
                    }
                }
            }
        }

        try {
            binding.recordLayout.audioRecordView.apply {
                drawnWidth = 0.0f
                chunkHeights.clear()
                chunkWidths.clear()
                invalidate()
            }
        } catch (e: Exception) {
        }

        // The waveform is cleared first and then drained, so after a stop the view holds only the
        // drained chunks.
        drainWaveform()
    }
}
