/*
 * Runs a native Amazon IVS stage call screen: it loads a stage model from an "ivs_url" extra,
 * shows a loading ring and then a looping wait tone, and either joins the stage natively or hands
 * off to a web screen when the device SDK is below the model's activesdk. The view model owns the
 * stage, devices and publish state, and this activity drives it from lifecycle callbacks.
 * initViews subscribes handleIVSModelResponse to ivsModelResource, which calls handleIvsModel on
 * success. That method sets up the microphone stream, checks camera and microphone permissions,
 * joins and wires the controls. onResume and onStop switch the subscription between audio-video
 * and audio-only while in the stage.
 */
package `in`.quaralix.prep.ui.component.videocall

import android.Manifest
import android.animation.Animator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.ImageView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.alvenix.ClickHandler as BasicClickHandler
import app.binding.VideoCallBinding
import bus.EventBus
import ui.listeners.ActivityClickListener
import app.clicks.ViewClickHandler
import app.clicks2.SwitchClickListener
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.ui.listeners.ClickHandler as ControlsClickHandler
import app.coroutines.NavigationClickListener
import app.dialogs.DialogManager
import dialogs.TestActionListener
import app.discuss2.CategoryObserver
import app.discuss2.CategoryStageObserver
import app.discuss2.StageChildClearObserver
import app.discuss2.StageRemoveObserver
import app.discuss2.StageSwitchObserver
import app.discuss2.StageViewAddObserver
import app.discuss2.StageViewRemoveObserver
import extensions.observe
import app.ratingcard.MultiActionClickListener
import stagecall.DeviceRetryAfterPermission
import stagecall.DeviceSetupAfterPermission
import app.videocall.StageAudioMuteListener
import app.videocall.StageAudioMuteRetryListener
import stagecall.StageCountdownTimer
import app.videocall.StageNativeBaseActivity
import app.videocall.StageVideoMuteListener
import app.videocall.StageVideoMuteRefreshListener
import app.fragment.injected.StageChatFragment
import app.util3.ActivityUtils
import app.util3.StreamResolution
import com.amazonaws.ivs.broadcast.AudioLocalStageStream
import com.amazonaws.ivs.broadcast.Bluetooth
import com.amazonaws.ivs.broadcast.BroadcastException
import com.amazonaws.ivs.broadcast.Device
import com.amazonaws.ivs.broadcast.Stage
import com.microsoft.appcenter.analytics.Analytics
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.videocall.IVSModel
import `in`.quaralix.prep.data.dto.videocall.IVSModelResponse
import `in`.quaralix.prep.data.dto.videocall.models.StageChatOpen
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.videocall.viewmodel.StageViewModel
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import androidx.viewbinding.ViewBinding

/**
 * The screen is driven by the base activity's initObservers and initViews hooks. Stage events
 * reach it through observer and click-handler objects that call back into its public methods.
 */
class StageNativeActivity : StageNativeBaseActivity<VideoCallBinding, StageViewModel>(), TestActionListener {

    /**
     * Maps each pending permission request code to its caller's callback. Entries are added by
     * requestPermissions and removed by onRequestPermissionsResult.
     */
    private val permissionCallbacks = HashMap<Int, (Boolean) -> Unit>()

    /**
     * True when the model reports a multi-user session. It selects the participant layout in
     * updateStageLayout and turns off the camera toggling in updateChatVisibility.
     */
    @JvmField
    var multiuser = false
    /**
     * Set only once a live model with a non-empty token is handled. onBackPressed then asks for
     * confirmation instead of finishing at once.
     */
    private var joined = false
    /**
     * Stage token from the live model. It stays empty until handleIvsModel stores one, and
     * joinStage reads it.
     */
    private var token = ""

    /**
     * Copied from the model on success. A value longer than 4 characters enables the web hand-off
     * and the countdown in handleIvsModel.
     */
    var studentWebLink: String? = ""

    companion object {
        /**
         * Casts the base class's generic binding to this screen's layout binding. Every view
         * access in the class goes through it.
         */
        fun bindingOf(activity: StageNativeActivity): VideoCallBinding =
            activity.binding as VideoCallBinding

        /** Read by the observers and click handlers that serve this screen. */
        @JvmField
        val REQUEST_STATE = 0
    }

    override fun getViewModelClass(): Class<StageViewModel> {
        return StageViewModel::class.java
    }

    override fun inflateBinding(): VideoCallBinding {
        return VideoCallBinding.inflate(layoutInflater)
    }

    /**
     * Hides the status bar, wires the view model listeners and starts loading the model. If wiring
     * the listeners throws, the screen closes before any load starts.
     */
    override fun initObservers() {
        // API 30 and later hide the status bar through the insets controller. Older versions use
        // the legacy fullscreen window flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.insetsController?.hide(WindowInsets.Type.statusBars())
        } else {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        }

        try {
            observeViewModel()
        } catch (e: Exception) {
            finish()
        }

        bindingOf(this).ringAnimation.setViewColor(Color.parseColor("#5585FF"))
        bindingOf(this).ringAnimation.setBarColor(Color.parseColor("#484848"))

        bindingOf(this).controlsContainer.setOnClickListener(ControlsClickHandler(this,10))

        // The load starts only when the launching intent carries an "ivs_url" string. Without it
        // the screen stays in whatever state the base activity leaves it.
        val bundle = intent.extras
        bundle?.getString("ivs_url")?.let { url ->
            viewModel.viewModelScope.launch {
                viewModel.loadIvsUrl(url)
            }
        }
    }

    /**
     * Each setup step is guarded on its own, so a failure in Bluetooth or sound setup still lets
     * the model observer be attached.
     */
    override fun initViews() {
        try { Bluetooth.startBluetoothSco(applicationContext) } catch (ignored: Exception) {}

        try {
            // If creating the player fails, opponentWaitTone stays uninitialised. Later accesses
            // then throw, and those exceptions are swallowed by their own try blocks.
            opponentWaitTone = MediaPlayer.create(this, R.raw.faculty_wait_sound)
            opponentWaitTone.setLooping(true)
        } catch (ignored: Exception) {}

        try {
            bindingOf(this).progressIndicator.setColors(
                ContextCompat.getColor(this, R.color.white_permenant),
                ContextCompat.getColor(this, R.color.light_grey)
            )
            bindingOf(this).progressIndicator.setProgressWidth(10)
        } catch (ignored: Exception) {}

        // Subscribing here routes every Resource emission into handleIVSModelResponse. If
        // subscribing fails, the screen is closed.
        try {
            val vm =viewModel
            observe(this, vm.ivsModelResource, ::handleIVSModelResponse)
        } catch (e: Exception) {
            finish()
        }
    }

    /**
     * Maps the load state onto the UI. Loading shows the ring, an error closes the screen, and
     * success stops the ring, starts the wait state and picks the native or web path.
     */
    private fun handleIVSModelResponse(state: Resource<IVSModelResponse>) {
        try {
            if (!isFinishing) {

                if (state is Resource.Success) {
                    setLoadingState(false)
                    setOpponentWaitState(true)

                    // The chat model goes into the shared LargeDataHandler singleton before any
                    // path is chosen, so it is set even when the screen then hands off to the web
                    // activity.
                    state.data?.ivsModel?.let { ivsDTO ->
                        LargeDataHandler.getInstance()?.ivsChatModel = ivsDTO.chat
                        studentWebLink = ivsDTO.studentWebLink

                        // activesdk is the minimum Android SDK level for the native stage. For
                        // example, with activesdk 28 a device on SDK 29 joins natively, while one
                        // on SDK 26 takes the else branch.
                        if (Build.VERSION.SDK_INT>= state.data?.ivsModel!!.activesdk) {
                            multiuser = state.data.ivsModel!!.multiuser

                            updateStageLayout()
                            handleIvsModel(ivsDTO)
                        } else {
                            // A web link of at most 4 characters counts as absent, so the user
                            // gets a toast instead of the web screen.
                            if (ivsDTO.studentWebLink.length>4){
                                startActivity(
                                    Intent(applicationContext, StageWebInterfaceActivity::class.java)
                                        .putExtra("isComingFromStage",true)
                                        .putExtra("student_web_link", ivsDTO.studentWebLink)
                                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                )
                            }else{
                                Toast.makeText(
                                    applicationContext,
                                    "This feature wont support in this device",
                                    Toast.LENGTH_LONG
                                ).show()
                            }
                            // Both fallback outcomes close this screen. FLAG_ACTIVITY_NEW_TASK is
                            // needed because the web activity is started from the application
                            // context.
                            finish()
                        }
                    }
                }
                else if (state is Resource.Loading) {
                    setLoadingState(true)
                }
                else if (state is Resource.DataError) {
                    // A data error hides the loader and closes the screen without a message.
                    setLoadingState(false)
                    finish()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    // ── Permission helpers ────────────────────────────────────────────────────

    private fun hasCameraAndMicPermission(): Boolean {
        // Both permissions must be granted; either one missing returns false.
        return ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) ==
                android.content.pm.PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) ==
                android.content.pm.PackageManager.PERMISSION_GRANTED
    }

    /**
     * Requests only the permissions still missing and reports the combined result through
     * callback. When nothing is missing, callback(true) runs at once, in the same call.
     */
    fun requestPermissions(callback: (Boolean) -> Unit) {
        val needed = mutableListOf<String>()
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) !=
            android.content.pm.PackageManager.PERMISSION_GRANTED) needed.add(Manifest.permission.CAMERA)
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) !=
            android.content.pm.PackageManager.PERMISSION_GRANTED) needed.add(Manifest.permission.RECORD_AUDIO)
        if (needed.isNotEmpty()) {
            // Keeps the low 16 bits of the clock, because compat request codes must fit in 16
            // bits. For example, a clock value whose low bits are 0x1A2B gives code 6699.
            val code = (System.currentTimeMillis().toInt()) and 0xffff
            permissionCallbacks[code] = callback
            ActivityCompat.requestPermissions(this, needed.toTypedArray(), code)
        } else {
            callback(true)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Results for codes this activity did not register are ignored here.
        val callback = permissionCallbacks[requestCode] ?: return
        // An empty result array, as from a cancelled request, counts as denied.
        val granted = grantResults.isNotEmpty() &&
                grantResults.all { it == android.content.pm.PackageManager.PERMISSION_GRANTED }
        callback(granted)
        // Removing the entry makes the callback run once per request.
        permissionCallbacks.remove(requestCode)
    }

    // ── Chat / UI helpers ─────────────────────────────────────────────────────

    fun updateChatVisibility() {
        // Applies only in single-user mode. The camera container and switch icon follow the video
        // checkbox, and multi-user layouts are left alone.
        if (!multiuser) {
            if (bindingOf(this).videoCheckBox.isChecked) {
                bindingOf(this).cameraContainer.visibility = View.VISIBLE
                bindingOf(this).switchCameraIcon.visibility = View.VISIBLE
            } else {
                bindingOf(this).cameraContainer.visibility = View.GONE
                bindingOf(this).switchCameraIcon.visibility = View.GONE
            }
        }
    }

    /**
     * Confirming the end-session dialog from onBackPressed leaves the stage and closes the screen.
     */
    override fun onPositiveClick() {
        leaveStage()
    }

    fun clearVideoViews() {
        try {
            bindingOf(this).participantList.removeAllViews()
            bindingOf(this).videoFrame.removeAllViews()
            bindingOf(this).pipFrame.removeAllViews()
        } catch (ignored: Exception) {}
    }

    /**
     * Joins with the stored token. A new stage is created only when none exists or it was built
     * for a different token; otherwise the existing stage object is rejoined.
     */
    fun joinStage() {
        try {
            val token = token

            if (token.isEmpty()) {
                Toast.makeText(applicationContext, "Empty Token", Toast.LENGTH_SHORT).show()
                finish()
            }

            val vm = viewModel

            Toast.makeText(applicationContext, "Joined the call", Toast.LENGTH_SHORT).show()

            // When the stage has to be rebuilt, join runs in the callback passed to joinWithToken,
            // after the view model has prepared the stage for this token.
            if (vm.stage == null || vm.joinedToken != token) {
                vm.joinWithToken(token) {
                    try { vm.stage?.join() } catch (e: BroadcastException) { e.toString() }
                }
            } else {
                try { vm.stage?.join() } catch (e: BroadcastException) { e.toString() }
            }

            val resolution = StreamResolution.portraitResolution
            // The token is saved under "StageTokenKey" in the private "StagePreferences" file.
            // apply() writes it asynchronously.
            val prefs = getSharedPreferences("StagePreferences", Context.MODE_PRIVATE)
            prefs.edit().putString("StageTokenKey", token).apply()

        } catch (ignored: Exception) {}
    }

    /**
     * Switches between the single-user settings bar and the multi-user participant list, reactions
     * and participant panels. Exactly one of the two groups is visible.
     */
    fun updateStageLayout() {
        if (multiuser) {
            bindingOf(this).settingsContainer.visibility = View.GONE
            bindingOf(this).participantList.visibility = View.VISIBLE
            bindingOf(this).reactionContainer.visibility = View.VISIBLE
            bindingOf(this).participantsContainer.visibility = View.VISIBLE
        } else {
            bindingOf(this).settingsContainer.visibility = View.VISIBLE
            bindingOf(this).participantList.visibility = View.GONE
            bindingOf(this).reactionContainer.visibility = View.GONE
            bindingOf(this).participantsContainer.visibility = View.GONE
        }
    }

    /**
     * Tears down in order: video views first, then publishing, then the stage. A failure in
     * stopPublishing does not block the release.
     */
    fun leaveStage() {
        try {
            clearVideoViews()
            val vm = viewModel
            try { vm.stopPublishing() } catch (ignored: Exception) {}
            vm.releaseStage()
        } catch (ignored: Exception) {}
        // finish runs even if the teardown threw.
        finish()
    }

    /**
     * Binds the call controls to their listener objects and starts listening for chat-open events.
     * It is called once per successful live model, from handleIvsModel.
     */
    fun setupListeners() {
        val binding = bindingOf(this)
        binding.muteCheckBox.setOnCheckedChangeListener(StageAudioMuteListener(this))
        binding.videoCheckBox.setOnCheckedChangeListener(StageVideoMuteRefreshListener(this))
        val audioMuteRetryListener = StageAudioMuteRetryListener(this)
        binding.pinCheckBox.setOnCheckedChangeListener(audioMuteRetryListener)
        binding.recordCheckBox.setOnCheckedChangeListener(StageVideoMuteListener(this))
        binding.recordButton.setOnClickListener(MultiActionClickListener(this,6))
        binding.endCallButton.setOnClickListener(MultiActionClickListener(this,6))

        // Slide the chat panel in whenever a chat-open event arrives while it is hidden
        lifecycleScope.launch {
            // collectLatest runs in lifecycleScope, so it stops when the activity is destroyed.
            // The slide-in is skipped when the panel is already showing.
            EventBus.events.filterIsInstance<StageChatOpen>().collectLatest {
                if ( bindingOf(this@StageNativeActivity).chatPanel.root.visibility == View.GONE) {
                    animateChatLayout(
                        Techniques.SlideInUp,
                        bindingOf(this@StageNativeActivity).chatPanel.root,
                        View.VISIBLE
                    )
                }
            }
        }

        binding.cameraIcon.setOnClickListener(BasicClickHandler(this,8))
        (bindingOf(this).chatPanel.closeIcon as ImageView).setOnClickListener(ActivityClickListener(this,8))
        bindingOf(this).chatPanel.root.setOnClickListener(NavigationClickListener.STAGE_INSTANCE)
        }

    /**
     * Attaches one listener object per view model event, each built with this activity and the
     * same int argument. It also binds three control clicks. It runs from initObservers before any
     * load starts.
     */
    private fun observeViewModel() {
        viewModel.viewAddObserver.listener = StageViewAddObserver(this,1)
        viewModel.viewRemoveObserver.listener = StageViewRemoveObserver(this,1)
        viewModel.categoryObserver.listener = CategoryObserver(this,1)
        // Category stage and switch events are observed with this activity as owner. The other
        // events are delivered through listener fields that the view model holds.
        viewModel.categoryStageEvents.observe(this, CategoryStageObserver(this,1))
        viewModel.childClearObserver.listener = StageChildClearObserver(this,1)
        viewModel.switchEvents.observe(this, StageSwitchObserver(this,1))
        viewModel.stageRemoveObserver.listener = StageRemoveObserver(this,1)

        bindingOf(this).micIcon.setOnClickListener(SwitchClickListener(this,16))
        bindingOf(this).raiseHandIcon.setOnClickListener(ViewClickHandler(this,13))
        bindingOf(this).videoContainer.setOnClickListener(app.clicks2.ClickHandler(this,16))
    }

    /**
     * Shows the camera icon and puts a new StageChatFragment, with an empty argument bundle, into
     * main_frame. Each call replaces whatever fragment was there.
     */
    fun showMainFragment() {
        bindingOf(this).cameraIcon.visibility = View.VISIBLE
        val transaction = supportFragmentManager.beginTransaction()
        val fragment: Fragment = StageChatFragment()
        fragment.arguments = Bundle()
        transaction.replace(R.id.main_frame, fragment, null)
        transaction.commit()
    }

    /**
     * Plays a 300 ms animation on view and applies visibility at the right end of it. Showing
     * takes effect when the animation starts and hiding when it ends, so the view stays visible
     * throughout the slide.
     */
    fun animateChatLayout(animationType: Techniques, view: View, visibility: Int) {
        YoYo.with(animationType).duration(300L).withListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animator: Animator) {
                try {
                    // Only GONE is applied at the end; a VISIBLE request is handled in
                    // onAnimationStart instead.
                    if (visibility == View.GONE) view.setVisibility(visibility)
                } catch (e: Exception) {}
            }
            override fun onAnimationStart(animator: Animator) {
                try {
                    if (visibility == View.VISIBLE) view.setVisibility(visibility)
                } catch (e: Exception) {}
            }
            override fun onAnimationCancel(animator: Animator) {}
            override fun onAnimationRepeat(animator: Animator) {}
        }).playOn(view)
    }

    // ── UI state helpers ──────────────────────────────────────────────────────

    fun setLoadingState(isLoading: Boolean) {
        // The loading state shows the network ring and hides the video area. Leaving it does the
        // reverse, also hides the mic and more panels and cancels the web-link countdown.
        if (isLoading) {
            bindingOf(this).networkContainer.visibility = View.VISIBLE
            bindingOf(this).videoContainer.visibility = View.GONE
            bindingOf(this).ringAnimation.startAnim(500)
        } else {
            bindingOf(this).networkContainer.visibility = View.GONE
            bindingOf(this).videoContainer.visibility = View.VISIBLE
            bindingOf(this).ringAnimation.stopAnim()
            bindingOf(this).micContainer.visibility = View.GONE
            bindingOf(this).moreContainer.visibility = View.GONE
            timer?.cancel()
        }
    }

    /**
     * Looping wait tone played while the bottom bar shows the waiting state. Its pause and resume
     * track the bottom bar's visibility in onPause, onResume and onDestroy.
     */
    private lateinit var opponentWaitTone: MediaPlayer

    /**
     * The bottom bar's visibility records whether the waiting state is on. The lifecycle callbacks
     * check it to decide whether the tone should play.
     */
    fun setOpponentWaitState(isWaiting: Boolean) {
        try {
            if (isWaiting) {
                bindingOf(this).bottomBar.visibility = View.VISIBLE
                bindingOf(this).jumpAnimation.startAnim(500)

                if (!opponentWaitTone.isPlaying) opponentWaitTone.start()
            } else {
                if (opponentWaitTone.isPlaying) opponentWaitTone.pause()

                bindingOf(this).bottomBar.visibility = View.GONE
                bindingOf(this).jumpAnimation.stopAnim()
                bindingOf(this).networkContainer.visibility = View.GONE
                bindingOf(this).micContainer.visibility = View.GONE
                bindingOf(this).moreContainer.visibility = View.GONE
            }
        } catch (ignored: Exception) {}
    }

    // ── IVS model handler ─────────────────────────────────────────────────────

    private var timer: CountDownTimer? = null

    /**
     * Acts only on a model whose state is "live" and whose token is non-empty. A null state or
     * null token changes nothing. A live model with an empty token closes the screen.
     */
    private fun handleIvsModel(ivsModel: IVSModel) {
        try { Analytics.v("IVS_Native") } catch (ignored: Exception) {}

        try {
            val ivsState = ivsModel.state
            if (ivsState != null) {
                // Any state other than "live" closes the screen only when the model carries a
                // non-empty error. Otherwise the screen stays in the waiting state.
                if (ivsState == "live") {
                    val ivsToken = ivsModel.token
                    if (ivsToken != null) {
                        if (ivsToken.isNotEmpty()) {
                            token = ivsToken
                            if (ivsModel.chat != null) showMainFragment()
                            joined = true

                            val vm = viewModel

                            // Deferred so it can run either now or after a permission grant. It
                            // disables video, wraps the first microphone found in an audio stream
                            // with a stats listener, then stops publishing if already in the stage
                            // or otherwise joins.
                            val deviceSetup = {
                                vm.setVideoEnabled(false)
                                val localDevices = vm.deviceDiscovery.listLocalDevices()

                                    val micDevice = localDevices.firstOrNull { it.descriptor.type == Device.Descriptor.DeviceType.MICROPHONE }
                                    if (micDevice != null) {
                                        // Audio is prepared only when a microphone device is
                                        // listed. With none, vm.audioStream keeps its previous
                                        // value.
                                        val audioStream = AudioLocalStageStream(micDevice)
                                        val cameraName = "default"
                                        val micName = micDevice.descriptor.deviceId
                                        audioStream.setStatsCallback(StageViewModel.AudioStatsListener(cameraName, micName))
                                        vm.audioStream = audioStream
                                    }

                                if (vm.isInStage()) {
                                    // On a repeated setup while already in the stage, publishing
                                    // stops instead of a second join.
                                    vm.stopPublishing()
                                } else {
                                    // Permissions are checked again here because deviceSetup can
                                    // run later from the permission callback.
                                    if (hasCameraAndMicPermission()) {
                                        joinStage()
                                    } else {
                                        requestPermissions(DeviceRetryAfterPermission(this))
                                    }
                                }
                            }

                            // With permissions already granted, setup and join happen right away.
                            // Otherwise deviceSetup is wrapped as the callback for the permission
                            // result.
                            if (hasCameraAndMicPermission()) {
                                deviceSetup()
                            } else {
                                requestPermissions(DeviceSetupAfterPermission(deviceSetup))
                            }

                            // Listeners are wired right away, whether or not the permission result
                            // has arrived.
                            setupListeners()

                            val link = studentWebLink
                            // Same 4-character threshold as the web fallback. A usable link shows
                            // the more panel and restarts a 60-second countdown, cancelling any
                            // earlier one first.
                            if (link != null && link.length > 4) {
                                bindingOf(this).moreContainer.visibility = View.VISIBLE
                                val time = TimeUnit.SECONDS.toMillis(60)
                                timer?.cancel()
                                timer = StageCountdownTimer(time, this, 60).apply { start() }
                            }

                        } else {
                            finish()
                        }
                    }
                } else {
                    val error = ivsModel.error
                    if (!error.isNullOrEmpty()) {
                        Toast.makeText(applicationContext, error, Toast.LENGTH_LONG).show()
                        finish()
                    }
                }
            }
        } catch (ignored: Exception) {}
    }

    // ── Back press ────────────────────────────────────────────────────────────

    override fun onNegativeClick() {
        // No-op
    }

    override fun onDataLoadCancel() {}

    override fun onSubmitAction(action: Int) {}

    /**
     * Back first closes an open chat panel and hides the keyboard. Once joined, it asks for
     * confirmation, with onPositiveClick leaving the stage. Before joining, it simply finishes.
     */
    override fun onBackPressed() {
        if (bindingOf(this).chatPanel.root.visibility == View.VISIBLE) {
            ActivityUtils.hideKeyboard(this)
            animateChatLayout(
                Techniques.SlideOutDown,
                bindingOf(this).chatPanel.root,
                View.GONE
            )
        } else if (joined) {
            // The dialog reports back to this activity, which is passed as its listener.
            DialogManager.getInstance()?.showTestConfirmDialog(
                this, this,
                "Cancel Session?",
                "Are you sure to end the session?",
                "Yes", "No",
                false, false, false
            )
        } else {
            finish()
        }
    }

    // ── onDestroy ─────────────────────────────────────────────────────────────

    override fun onDestroy() {
        // Cleanup steps are guarded one by one so that super.onDestroy is always reached.
        try { timer?.cancel() } catch (ignored: Exception) {}
        try { Bluetooth.stopBluetoothSco(applicationContext) } catch (ignored: Exception) {}

        try {
            clearVideoViews()
            // The stage is stopped and released here only on API 28 and later.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val vm = viewModel
                try { vm.stopPublishing() } catch (ignored: Exception) {}
                vm.releaseStage()
            }
        } catch (ignored: Exception) {}

        try {
            // The tone is paused only when the waiting state is shown, then released. If the
            // player was never created, both steps throw and are skipped.
            if (bindingOf(this).bottomBar.visibility == View.VISIBLE) {
                if (opponentWaitTone.isPlaying) opponentWaitTone.pause()
            }
        } catch (ignored: Exception) {}
        try { opponentWaitTone.release() } catch (ignored: Exception) {}

        super.onDestroy()
    }

    // ── Lifecycle ─────────────────────────────────────────────────────────────

    @SuppressLint("MissingSuperCall")
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
    }

    /**
     * Pauses the wait tone while the screen is hidden, but only if the waiting state is shown.
     */
    override fun onPause() {
        super.onPause()
        try {
            // Bottom bar visibility stands in for the waiting state set by setOpponentWaitState.
            if (bindingOf(this).bottomBar.visibility == View.VISIBLE) {
                if (opponentWaitTone.isPlaying) opponentWaitTone.pause()
            }
        } catch (ignored: Exception) {}
    }

    /**
     * On return while in the stage on API 28 and later, subscribes to audio and video again and
     * restores local video from the checkbox. It then marks the view model as in-stage and
     * refreshes the strategy so the stage applies the change.
     */
    override fun onResume() {
        super.onResume()
        try {
            val vm = viewModel
            // The wait tone below resumes independently of the stage state, only if the waiting
            // state is shown.
            if (vm.isInStage()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    val videoEnabled = bindingOf(this).videoCheckBox.isChecked
                    vm.setSubscribeType(Stage.SubscribeType.AUDIO_VIDEO)
                    vm.setVideoEnabled(videoEnabled)
                    // inStage is set before refreshStrategy so the refreshed strategy sees the
                    // screen as active again.
                    vm.stage?.let { stage ->
                        vm.inStage = true
                        stage.refreshStrategy()
                    }
                }
            }
        } catch (ignored: Exception) {}

        try {
            if (bindingOf(this).bottomBar.visibility == View.VISIBLE) {
                if (!opponentWaitTone.isPlaying) opponentWaitTone.start()
            }
        } catch (ignored: Exception) {}
    }

    /**
     * When the screen is no longer visible during a call, the stage drops to audio-only
     * subscription and the view model is marked as not in the stage. onResume undoes this.
     */
    override fun onStop() {
        super.onStop()
        try {
            val vm = viewModel
            if (vm.isInStage()) {
                // Audio-only subscription keeps the call's sound while no remote video is visible.
                vm.setSubscribeType(Stage.SubscribeType.AUDIO_ONLY)
                // A queued strategy change is discarded and the stage refreshed first, so only the
                // audio-only settings are applied.
                if (vm.pendingStrategy != null) {
                    vm.pendingStrategy = null
                    vm.stage?.refreshStrategy()
                }
                // inStage is cleared before the second refresh so the strategy sees the screen as
                // inactive.
                vm.stage?.let {
                    vm.inStage = false
                    it.refreshStrategy()
                }
            }
        } catch (ignored: Exception) {}
    }
}
