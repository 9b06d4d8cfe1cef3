/*
 * A podcast player that runs as an Android service, both bound and started, and owns one ExoPlayer
 * and one MediaSessionCompat. onCreate restores the last URL, title and speed from the
 * "olive_podcast" preferences, then builds the media session, the notification helper, the track
 * selector, the player and a progressive source for the saved URL. onStartCommand takes intent
 * actions: start saves a new URL and title and plays it, play, pause and togglepause set
 * playWhenReady, skip and rewind seek, and stop or quit emits a final PlayerInfos and stops the
 * service. The public flags such as isPlaying, hasSource and needsRefresh are shared with the
 * session callback and player listener, which both receive the service. progressRunnable reposts
 * itself every second while playing to refresh the remaining-time text in the notification.
 */
package `in`.quaralix.prep.ui.component.podcast.service

import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Binder
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.support.v4.media.session.MediaSessionCompat
import audiofocus.AudioFocusHelper
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackParameters
import events.EventBus
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.eventbus.PlayerInfos
import `in`.quaralix.prep.data.eventbus.ToggleControl
import `in`.quaralix.prep.ui.component.podcast.service.notification.receiver.MediaButtonIntentReceiver
import java.util.Locale
import java.util.Objects
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import model.NowPlaying
import app.podcast.notification.BasePodcastNotification
import app.podcast.notification.MediaStyleNotification
import app.podcast.notification.RemoteViewNotification
import app.podcast.playback.PodCastMediaSessionCallback
import app.podcast.playback.PodCastPlayerListener
import app.podcast.playback.ProgressUpdateCoroutine
import app.player3.RendererFactory as PodcastRenderersFactory
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelector
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory

class PodCastService: Service() {

    /**
     * Returned on every bind, so bound clients call the service instance directly through
     * getService.
     */
    private val binder = PodCastBinder()
    var mediaSession: MediaSessionCompat? = null
    var player: ExoPlayer? = null
    var renderersFactory: TrackSelector? = null
    var mediaSource: MediaSource? = null
    /**
     * Forward step of 30 000 ms; rewind uses a third of it, 10 000 ms.
     */
    val seekOffsetMillis: Long = 30_000L
    /**
     * Read only by togglepause: when true, the existing source is prepared again instead of
     * toggling playWhenReady.
     */
    var needsRefresh = false
    var audioFocusHelper: AudioFocusHelper? = null
    /**
     * Never assigned in this class; progressRunnable does nothing while it is null, and onDestroy
     * removes the runnable from it.
     */
    var progressHandler: Handler? = null
    var mainHandler: Handler? = null
    var playerState: NowPlaying? = null
    var isServiceActive = false
    /**
     * Set true once a source has been prepared by the start or togglepause action; togglepause
     * uses it to decide whether it must build a source first.
     */
    var hasSource = false
    var isPlaying = false
    /**
     * When true, seeks, progress ticks and the plain togglepause flip are all skipped.
     */
    private var isBusy = false
    var lastPosition = 0L
    var isEnded = false
    // Whether the headphones-unplugged receiver is registered
    var unusedFlag = false
    var isPrepared = false

    private var notificationHelper: BasePodcastNotification? = null

    override fun onBind(intent: Intent): IBinder {
        return binder
    }

    inner class PodCastBinder : Binder() {
        fun getService(): PodCastService = this@PodCastService
    }

    /**
     * Placeholder values that onCreate replaces; timeLeftText starts as "over", the same text
     * formatRemainingTime returns when there is no usable position.
     */
    var lastPodcast = "no podcast playing"
    var podcastTitle = "no title"
    var playbackSpeed = 1.0f
    var timeLeftText = "over"

    override fun onCreate() {
        super.onCreate()

        // Reads the last URL; the getString default and the elvis fallback both yield an empty
        // string when nothing was saved.
        with(
            applicationContext.getSharedPreferences(
                "olive_podcast",
                Context.MODE_PRIVATE
            ).edit()
        ) {
            val lastPlayedPod: String? =
                with(this@PodCastService.applicationContext.getSharedPreferences(
                    "olive_podcast",
                    Context.MODE_PRIVATE
                )) {
                    getString("last_podcast", "")
                }

            lastPodcast = lastPlayedPod?.toString()?: ""

        }
        with(
            applicationContext.getSharedPreferences(
                "olive_podcast",
                Context.MODE_PRIVATE
            ).edit()
        ) {
            val lastPlayedPod: String? =
                with(this@PodCastService.applicationContext.getSharedPreferences(
                    "olive_podcast",
                    Context.MODE_PRIVATE
                )) {
                    getString("last_podcast_title", "")
                }
            podcastTitle = lastPlayedPod?.toString() ?: ""

        }

        // An empty or very short saved URL becomes the sentinel "no pod cast", which togglepause
        // compares against so it does not build a source for it.
        if (lastPodcast.length < 3) {
            lastPodcast = "no pod cast"
        }

        // A stored wheel position of -1 (the default) means no speed was ever saved; otherwise the
        // text value such as "1.5x" has its x stripped and parses to 1.5f. A missing or unparsable
        // value is caught and the speed stays 1.0f.
        val savedPlaybackSpeedPos = with(
            applicationContext.getSharedPreferences(
                "olive_podcast",
                Context.MODE_PRIVATE
            )
        ) {
            edit()
            getInt("com.podcast.wheel.pos", -1)
        }
        if (savedPlaybackSpeedPos != -1) {
            try {
                val playbackSpeedText: String? =
                    with(this@PodCastService.applicationContext.getSharedPreferences(
                        "olive_podcast",
                        Context.MODE_PRIVATE
                    )) {
                        edit()
                        getString("com.podcast.wheel.value", "")
                    }
                playbackSpeed = (playbackSpeedText)!!.replace("x", "").toFloat()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        playerState = NowPlaying(podcastTitle, lastPodcast, timeLeftText)
        audioFocusHelper = AudioFocusHelper(applicationContext)
        // Handler() binds to the looper of the calling thread, which is the main thread in
        // onCreate.
        mainHandler = Handler()
        val mediaButtonReceiverComponentName = ComponentName(
            applicationContext,
            MediaButtonIntentReceiver::class.java
        )
        val mediaButtonIntent = Intent(
            Intent.ACTION_MEDIA_BUTTON
        )
        mediaButtonIntent.component = mediaButtonReceiverComponentName
        val pendingIntentFlag = 0

        // The broadcast is addressed explicitly to MediaButtonIntentReceiver, and the same pending
        // intent is also set as the session's media button receiver.
        val mediaButtonReceiverPendingIntent = PendingIntent.getBroadcast(
            applicationContext, 0, mediaButtonIntent, pendingIntentFlag
        )

        mediaSession = MediaSessionCompat(
            this,
            resources.getString(R.string.app_name), mediaButtonReceiverComponentName,
            mediaButtonReceiverPendingIntent
        )
        // The callback gets the service so session commands can drive the player; the flags let
        // the session receive hardware buttons and transport controls.
        mediaSession?.setCallback(PodCastMediaSessionCallback(this), null)
        mediaSession?.setFlags(
            MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS
                    or MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS
        )
        mediaSession?.setMediaButtonReceiver(
            mediaButtonReceiverPendingIntent
        )
        // API 24 and later use the media-style notification, older versions the RemoteViews one;
        // channels exist only from API 26, hence the inner check.
        val notification: BasePodcastNotification = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            MediaStyleNotification()
        } else RemoteViewNotification()
        notificationHelper = notification
        synchronized(notification) {
            notification.service = this
            notification.notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notification.createChannel()
            }
        }
        // Despite its name this field holds the track selector, a DefaultTrackSelector with
        // adaptive selection, which the player builder below requires.
        renderersFactory = DefaultTrackSelector(this, AdaptiveTrackSelection.Factory())
        // The second argument is the user agent sent with HTTP requests.
        val dataSourceFactory = DefaultDataSourceFactory(
            this,
            "ExampleAppExtFlacTest"
        )
        val callbackListener = DefaultExtractorsFactory()
        val drmSessionManagerProvider = com.google.android.exoplayer2.drm.DefaultDrmSessionManagerProvider()
        val loadErrorHandlingPolicy = com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy()

        // MediaSource
        // Build the configuration
        val mediaItem = MediaItem.fromUri(Uri.parse(lastPodcast))
        Objects.requireNonNull(mediaItem.localConfiguration)
        val tag = mediaItem.localConfiguration!!.tag
        val drmSessionManager = drmSessionManagerProvider.get(mediaItem)
        // Progressive source with a 1 MiB (1 048 576 bytes) interval between continue-loading
        // checks; the DRM provider lambda always returns the one manager fetched for this item.
        mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory, callbackListener)
            .setDrmSessionManagerProvider { drmSessionManager }.setLoadErrorHandlingPolicy(loadErrorHandlingPolicy)
            .setContinueLoadingCheckIntervalBytes(1048576).createMediaSource(mediaItem)
        // The player exists only when the track selector is set, so the code below uses null-safe
        // calls on it.
        val rf = renderersFactory
        if (rf != null) {
            player = ExoPlayer.Builder(
                this, PodcastRenderersFactory(applicationContext)
            )
                .setTrackSelector(rf)
                .build()
        }
        // Must run after the player is built, because applySpeed does nothing without one; the
        // float is passed as text, so 1.5f becomes "1.5" and parses back to 1.5f.
        applySpeed("$playbackSpeed");
        player?.addListener(PodCastPlayerListener(this))

        // Both focus-loss callbacks pause only when isPlaying and a player exist, then clear
        // isPlaying and refresh the notification; gain and duck do nothing, so playback does not
        // resume on its own.
        audioFocusHelper?.listener = object : AudioFocusHelper.AudioFocusListener {
                override fun onFocusLossTransient() {
                    if (isPlaying) {
                        val exoPlayer: ExoPlayer? = player
                        exoPlayer?.let {
                            exoPlayer.playWhenReady = false
                            isPlaying = false
                            updateNotification()
                        }
                    }
                }

                override fun onFocusLoss() {
                    if (isPlaying) {
                        val exoPlayer: ExoPlayer? = player
                        exoPlayer?.let {
                            exoPlayer.playWhenReady = false
                            isPlaying = false
                            updateNotification()
                        }
                    }
                }

                override fun onFocusGain() {
                }

                override fun onFocusLossTransientCanDuck() {}
            }
        sendBroadcast(Intent("in.quaralix.prep.MUSIC_SERVICE_CREATED"))

    }


    fun updateNotification() {
        notificationHelper?.updateNotification()
    }


    /**
     * The session is deactivated and released, then the player is released and nulled so later
     * null-safe calls do nothing; any exception is printed and super.onDestroy still runs.
     */
    override fun onDestroy() {
        try {
            mediaSession?.setActive(false)
            mediaSession?.release()

            player?.release()
            player = null

            notificationHelper?.stopNotification()
            audioFocusHelper?.let {
                it.audioManager.abandonAudioFocus(it.focusChangeListener)
            }

            progressHandler?.removeCallbacks(progressRunnable)
            isPlaying = false
            isServiceActive = false
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onDestroy()

    }

    /**
     * Every path returns START_STICKY, so the system may restart the service after killing it; a
     * null intent, as on such a restart, does nothing.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent != null) {
            val action: String? = intent.action
            when (action) {
                "in.quaralix.prep.action.startforeground" -> {
                    // commit writes synchronously, so the next onCreate restores this URL and
                    // title.
                    with(
                        applicationContext.getSharedPreferences(
                            "olive_podcast",
                            Context.MODE_PRIVATE
                        ).edit()
                    ) {
                        putString("last_podcast", intent.extras?.getString("podcast"))
                        commit()
                    }
                    with(
                        applicationContext.getSharedPreferences(
                            "olive_podcast",
                            Context.MODE_PRIVATE
                        ).edit()
                    ) {
                        putString("last_podcast_title", intent.extras?.getString("podcastTitle"))
                        commit()
                    }
                    // The !! calls throw when the podcast or podcastTitle extra is missing;
                    // playerState is replaced even when there is no player.
                    playerState =
                        NowPlaying(
                            intent.extras?.getString("podcastTitle")!!,
                            intent.extras?.getString("podcast")!!,
                            timeLeftText
                        )
                    updateNotification()
                    // Only with a player: the URL and title are stored, a fresh source is built,
                    // and prepare replaces whatever was loaded before playback starts.
                    player?.let {
                        hasSource = true

                        lastPodcast = intent.extras!!.getString("podcast")!!

                        podcastTitle = intent.extras?.getString("podcastTitle")!!;

                        val dataSourceFactory = DefaultDataSourceFactory(
                            this,
                            "ExampleAppExtFlacTest"
                        )
                        val callbackListener = DefaultExtractorsFactory()
                        val drmSessionManagerProvider = com.google.android.exoplayer2.drm.DefaultDrmSessionManagerProvider()
                        val loadErrorHandlingPolicy = com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy()

                        // MediaSource
                        // Build the configuration
                        val mediaItem = MediaItem.fromUri(Uri.parse(lastPodcast))
                        Objects.requireNonNull(mediaItem.localConfiguration)
                        val tag = mediaItem.localConfiguration!!.tag
                        val drmSessionManager = drmSessionManagerProvider.get(mediaItem)
                        mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory, callbackListener)
            .setDrmSessionManagerProvider { drmSessionManager }.setLoadErrorHandlingPolicy(loadErrorHandlingPolicy)
            .setContinueLoadingCheckIntervalBytes(1048576).createMediaSource(mediaItem)
                        player!!.prepare(mediaSource!!)
                        player!!.playWhenReady = true
                    }
                    // The session is activated and ToggleControl is emitted with play false, so
                    // its url field is empty.
                    mediaSession?.isActive = true
                    toggleAdaptor(false, lastPodcast)
                }

                "in.quaralix.prep.play" -> {
                    // Every play action prepares the current source again before setting
                    // playWhenReady.
                    if (player != null) {
                        if (mediaSource != null)
                            player!!.prepare(mediaSource!!)
                        player!!.playWhenReady = true
                    }
                }

                "in.quaralix.prep.pause" -> {
                    if (player == null) return START_STICKY
                    player!!.playWhenReady = false
                }

                "in.quaralix.prep.skip" -> fastForward()
                "in.quaralix.prep.rewind" -> rewind()
                "in.quaralix.prep.action.stopforeground", "in.quaralix.prep.quitservice" -> {
                    // Position, percent and duration are captured before pausing, e.g. position 60
                    // 000 of 240 000 gives 25.0; the event is emitted asynchronously on
                    // GlobalScope.
                    player?.let { exoPlayer ->
                        val position = exoPlayer.currentPosition
                        val percent = toPercent(position.toFloat())
                        val duration = exoPlayer.contentDuration
                        GlobalScope.launch {
                            val playerinfos =
                                PlayerInfos(
                                    percent, false, true,
                                    position, duration, podcastTitle
                                )
                            EventBus.events.emit(playerinfos)
                        }
                        exoPlayer.playWhenReady = false
                    }

                    // Removes the foreground notification, then stopSelf ends the started state so
                    // onDestroy runs once no client is bound.
                    stopForeground(true)

                    notificationHelper?.stopNotification()
                    stopSelf()
                }

                "in.quaralix.prep.togglepause" -> {
                    // Three cases: with no source yet and a real saved URL, build, prepare and
                    // play; with a source and neither needsRefresh nor isBusy, set playWhenReady
                    // to the opposite of isPlaying; otherwise prepare the existing source again
                    // without touching playWhenReady.
                    if (!hasSource) {
                        if (lastPodcast != "no pod cast") {
                            if (player != null) {
                                val dataSourceFactory = DefaultDataSourceFactory(this, "ExampleAppExtFlacTest")
                                val callbackListener = DefaultExtractorsFactory()
                                val drmSessionManagerProvider = com.google.android.exoplayer2.drm.DefaultDrmSessionManagerProvider()
                                val loadErrorHandlingPolicy = com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy()

                                // MediaSource
                                // Build the configuration
                                val mediaItem = MediaItem.fromUri(Uri.parse(lastPodcast))
                                Objects.requireNonNull(mediaItem.localConfiguration)
                                val tag = mediaItem.localConfiguration!!.tag
                                val drmSessionManager = drmSessionManagerProvider.get(mediaItem)
                                mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory, callbackListener)
            .setDrmSessionManagerProvider { drmSessionManager }.setLoadErrorHandlingPolicy(loadErrorHandlingPolicy)
            .setContinueLoadingCheckIntervalBytes(1048576).createMediaSource(mediaItem)
                                player?.prepare(mediaSource!!)
                                player?.playWhenReady = true
                                hasSource = true
                            }
                        }
                    } else if (!needsRefresh && !isBusy) {
                        player?.playWhenReady = !isPlaying
                    } else {
                        mediaSource?.let { player?.prepare(it) }
                    }
                }
            }
        }
        return START_STICKY
    }

    /**
     * The url is sent only when play is true; the emit runs in a GlobalScope coroutine so the
     * caller does not wait for it.
     */
    fun toggleAdaptor(play: Boolean, url: String) {
        GlobalScope.launch {
            val notifyEvent = ToggleControl(play, if (play) url else "", isServiceActive)
            EventBus.events.emit(notifyEvent)
        }

    }

    /**
     * Skips when busy or already at the end, and clamps to the duration: position 100 000 with
     * duration 120 000 gives 130 000, clamped to 120 000. An unset (negative) duration fails the
     * check, so there is no seek.
     */
    private fun fastForward() {
        player?.let {
            if ((it.contentPosition < it.contentDuration) && !isBusy) it.seekTo(
                (it.contentPosition + seekOffsetMillis).coerceAtMost(it.contentDuration)
            )
        }
    }

    /**
     * Skips at position 0 or when busy; otherwise steps back 10 000 ms, clamped at 0, so position
     * 4 000 gives -6 000 and then 0.
     */
    private fun rewind() {
        player?.let {
            if (!it.contentPosition.equals(0L) && !isBusy) it.seekTo(
                (it.contentPosition - seekOffsetMillis / 3).coerceAtLeast(0L)
            )
        }
    }

    /**
     * Divides in float, so a zero duration gives Infinity, or NaN for progress 0; without a player
     * it returns 0.
     */
    fun toPercent(progress: Float): Float {
        player?.let {
            return (progress * 100) / it.contentDuration
        }
        return (0.0f)
    }

    /**
     * Each tick launches ProgressUpdateCoroutine with the player and, only while isPlaying,
     * reposts itself after 1000 ms, so the loop ends once playback stops and must be posted again
     * to restart. When the stored text differs from the freshly formatted minutes it is rewritten:
     * "0" becomes "less than 1 min", 7 becomes "7 min left", then the notification is refreshed.
     */
    val progressRunnable: Runnable = object : Runnable {
        override fun run() {
            player?.let { exoPlayer ->
                if (progressHandler != null && !isBusy) {
                    GlobalScope.launch { this@PodCastService.ProgressUpdateCoroutine(exoPlayer) }
                    if (isPlaying) {
                        val delayMillis = TimeUnit.SECONDS.toMillis(1L)
                        progressHandler?.postDelayed(this, delayMillis)
                        if (timeLeftText != formatRemainingTime()) {
                            timeLeftText = formatRemainingTime()
                            if (timeLeftText == "0") {
                                timeLeftText = "less than 1 min"
                            } else {
                                timeLeftText += " min left"
                            }
                            playerState?.subText = timeLeftText
                            updateNotification()
                        }
                    }
                }
            }
        }
    }
    /**
     * toMinutes truncates: duration 600 000 and position 90 000 leave 510 000 ms, formatted as
     * "8"; a negative position or duration, or no player, returns "over".
     */
    private fun formatRemainingTime(): String {
        player?.let {
            if (it.currentPosition >= 0 && it.contentDuration >= 0) {
                val millisLeft = it.contentDuration - it.currentPosition
                return String.format(
                    Locale.getDefault(), "%d",
                    TimeUnit.MILLISECONDS.toMinutes(millisLeft),
                )
            } else return "over"
        }
        return "over"
    }

    /**
     * Strips "x" and parses the speed; on a parse failure the previous playbackSpeed is applied
     * again. Pitch stays 1, and without a player the speed field is not updated at all.
     */
    fun applySpeed(speed: String) {
        val exoplayer = player
        exoplayer?.let {
            try {
                playbackSpeed = speed.replace("x", "").toFloat()

            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            val p = PlaybackParameters(playbackSpeed, 1f)
            player?.playbackParameters = p
        }
    }
}
