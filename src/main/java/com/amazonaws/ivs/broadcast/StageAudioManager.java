/*
 * Keeps one process-wide controller that ties Android audio routing and audio mode to the
 * registered Stage and DeviceDiscovery objects, and pushes the chosen source, content type and
 * usage to native code. Registering the first object starts a new audio session. initStageAudio
 * then registers the system audio callbacks and picks speaker or headset routing on the main
 * thread. Publish-device registration and Bluetooth SCO events switch between MODE_NORMAL and
 * MODE_IN_COMMUNICATION through setMode. A delayed main-thread task then tells each Stage whether
 * to play through voice communication. Configuration can only change while no registered object is
 * still alive, and releasing the last one resets the mode and removes the callbacks.
 */
package com.amazonaws.ivs.broadcast;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioAttributes;
import android.media.AudioDeviceCallback;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.AudioPlaybackConfiguration;
import android.media.AudioRecordingConfiguration;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Used for changing audio settings related to a Stage.
 *
 * Obtain the shared instance with getInstance() and call setPreset() or setConfiguration() to
 * configure the audio properties for your application.  The default properties are equivalent to
 * UseCasePreset.VIDEO_CHAT.
 *
 * initStageAudio() registers the audio device callbacks and applies the speakerphone routing
 * ahead of time.
 */
public class StageAudioManager {

    static {
        // Runs once when the class is initialized, which happens before the constructor's
        // setPreset call reaches the native setParametersImpl.
        Platform.loadBroadcastLibrary();
    }

    /**
     * Always the application context, because getInstance passes context.getApplicationContext(),
     * so the static instance does not hold on to the caller's component.
     */
    private final Context mContext;
    // True if callbacks are registered, false otherwise.
    private boolean mCallbacksRegistered;
    // Sound source
    private Source mSource;
    // Content type
    private ContentType mContentType;
    // Usage
    private Usage mUsage;

    // Handler on the main thread
    private final Handler mMainHandler;
    // List of registered stage objects
    private final List<WeakReference<Object>> mRegisteredStageObjects;
    // The current requested audio mode value
    private int mCurrentRequestedAudioMode = AudioManager.MODE_NORMAL;
    // The delayed handler for restarting the audio stream to avoid toggling consecutive modes
    private Runnable mDelayedRestartStream;
    // Known audio device ids mapped to their device types
    private final SparseIntArray knownDevices = new SparseIntArray();
    // Callback for bluetooth connection state changes
    private final Bluetooth.BluetoothScoConnectedCallback mBluetoothScoCallback;
    // System AudioManager reference
    private final AudioManager mAudioManager;
    // Internal callback for Android >= M
    private final AudioDeviceCallback mDeviceCallback;
    // If set true, we have set speaker phone to true
    private boolean mSetSpeakerDevice;
    // True if audio init portion is done
    private final AtomicBoolean mInitAudioDone;
    // Lock for register and deregister
    private final Object mRegisterLock;
    // Map of urns of streams being published to their corresponding audio devices
    private final Map<String, Device.Descriptor> mRegisteredPublishAudioStreams;
    // Static object; only one can exist for the whole program
    @SuppressLint("StaticFieldLeak")
    private static StageAudioManager gInstance;
    // Id of the speaker we set as communication device, 0 if none
    private int mCurrentSpeakerDeviceId;
    // Audio recording callback object
    private final AudioManager.AudioRecordingCallback mRecordingCallback;
    // Audio playback callback object
    private final AudioManager.AudioPlaybackCallback mPlaybackCallback;
    // Audio mode changed listener for Android >= 12
    private final AudioManager.OnModeChangedListener mModeListener;
    // Audio communication device changed listener for Android >= 12
    private final AudioManager.OnCommunicationDeviceChangedListener mCommunicationDeviceListener;
    // Number of bluetooth microphones attached
    private int mBluetoothMicrophoneCount = 0;
    // Delay to restart audio stream after changing the audio mode
    private static final int RESTART_STREAM_DELAY_MS = 2000;

    /**
     * Sound source.
     */
    public enum Source {
        /**
         * The explicit value, not the ordinal, is what setParameters sends to native code, so
         * reordering or inserting constants does not change the numbers already in use.
         */
        GENERIC(0),
        VOICE_RECOGNITION(1),
        VOICE_COMMUNICATION(2),
        VOICE_PERFORMANCE(3),
        UNPROCESSED(4);

        public final int value;

        Source(int value) {
            this.value = value;
        }
    }

    /**
     * Content type
     */
    public enum ContentType {
        /**
         * As with Source, the explicit value is the number sent to native code.
         */
        MOVIE(0),
        MUSIC(1),
        SPEECH(2);

        public final int value;

        ContentType(int value) {
            this.value = value;
        }
    }

    /**
     * Usage type
     */
    public enum Usage {
        /**
         * As with Source, the explicit value is the number sent to native code, and
         * VOICE_COMMUNICATION also turns on the mode and routing rules in the methods below.
         */
        GAME(0),
        MEDIA(1),
        VOICE_COMMUNICATION(2);

        public final int value;

        Usage(int value) {
            this.value = value;
        }
    }

    /**
     * Pre-configured combinations of source, content type and usage
     */
    public enum UseCasePreset {
        /**
         * Each preset is one fixed triple. For example, VIDEO_CHAT makes setParameters call
         * setParametersImpl(2, 2, 2), while STUDIO sends (3, 1, 1).
         */
        STUDIO(Source.VOICE_PERFORMANCE, ContentType.MUSIC, Usage.MEDIA),
        SUBSCRIBE_ONLY(Source.GENERIC, ContentType.MUSIC, Usage.MEDIA),
        /**
         * Default value.
         */
        VIDEO_CHAT(Source.VOICE_COMMUNICATION, ContentType.SPEECH, Usage.VOICE_COMMUNICATION);

        public final Source source;
        public final ContentType contentType;
        public final Usage usage;

        UseCasePreset(Source source, ContentType contentType, Usage usage) {
            this.source = source;
            this.contentType = contentType;
            this.usage = usage;
        }
    }

    /**
     * Creates the shared audio manager; use getInstance().
     */
    private StageAudioManager(Context context) {
        mContext = context;
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Each system callback below is built only on the API level that defines it and is left
        // null otherwise. registerCallbacks and deregisterCallbacks check both the null and the
        // API level before using one.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            mDeviceCallback = null;
        } else {
            mDeviceCallback = new AudioDeviceCallback() {
                @Override
                public void onAudioDevicesAdded(AudioDeviceInfo[] addedDevices) {
                    super.onAudioDevicesAdded(addedDevices);
                    onAudioDevicesAddedImpl(addedDevices);
                }

                @Override
                public void onAudioDevicesRemoved(AudioDeviceInfo[] removedDevices) {
                    super.onAudioDevicesRemoved(removedDevices);
                    onAudioDevicesRemovedImpl(removedDevices);
                }
            };
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            mRecordingCallback = null;
        } else {
            // Logs each active recording configuration and its input device. It has no effect on
            // routing.
            mRecordingCallback = new AudioManager.AudioRecordingCallback() {
                @Override
                public void onRecordingConfigChanged(List<AudioRecordingConfiguration> configs) {
                    super.onRecordingConfigChanged(configs);
                    for (AudioRecordingConfiguration config : configs) {
                        final AudioDeviceInfo device = config.getAudioDevice();
                        String description = (device == null) ? " device null"
                                : ", device =" + device.getProductName() + " with type=" + device.getType();
                        Logging.i("StageAudioManager: onRecordingConfigChanged " + description);
                    }
                }
            };
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            mPlaybackCallback = null;
        } else {
            // Logs each playback configuration. The output device is only read from Android S on,
            // because getAudioDeviceInfo is not available below that.
            mPlaybackCallback = new AudioManager.AudioPlaybackCallback() {
                @Override
                public void onPlaybackConfigChanged(List<AudioPlaybackConfiguration> configs) {
                    super.onPlaybackConfigChanged(configs);
                    for (AudioPlaybackConfiguration config : configs) {
                        AudioAttributes attributes = config.getAudioAttributes();
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                            Logging.i("StageAudioManager: onPlaybackConfigChanged " + attributes.toString());
                        } else {
                            AudioDeviceInfo device = config.getAudioDeviceInfo();
                            String description = (device == null) ? ", device null"
                                    : ", device= " + device.getProductName() + ", type=" + device.getType();
                            Logging.i("StageAudioManager: onPlaybackConfigChanged " + attributes.toString() + description);
                        }
                    }
                }
            };
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            mModeListener = null;
        } else {
            // From Android S on, the mode and communication-device listeners only log. Routing
            // decisions are made in applyAutoSpeakerphone.
            mModeListener = (mode) ->  Logging.i("StageAudioManager: audio mode changed to " + mode);
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            mCommunicationDeviceListener = null;
        } else {
            mCommunicationDeviceListener = device -> {
                String description = (device == null) ? " device null "
                        : " device " + device.getProductName() + "with type=" + device.getType();
                Logging.i("StageAudioManager: communication device changed to " + description);
            };
        }

        // Reads mCurrentRequestedAudioMode when it runs, not when it is posted, so the Stages
        // follow the last mode requested. For example, IN_COMMUNICATION followed by NORMAL one
        // second later ends with setVoiceCommunication(false).
        mDelayedRestartStream =
                new Runnable() {
                    @Override public void run() {
                        Logging.i("StageAudioManager: restart stream after 2 seconds");
                        shouldUseVoiceCommunicationForAudioPlayback(mCurrentRequestedAudioMode
                                == AudioManager.MODE_IN_COMMUNICATION);
                    }
                };

        // Registered with Bluetooth only by registerPublishAudioDevice, once usage is not
        // VOICE_COMMUNICATION. It turns SCO connect and disconnect into a mode change.
        mBluetoothScoCallback = new Bluetooth.BluetoothScoConnectedCallback() {
            @Override
            public void onBluetoothScoConnected() {
                // Returning early on the same mode avoids a needless setMode call. setMode also
                // checks for this, but the early return also skips the immediate Stage update
                // below.
                if (mCurrentRequestedAudioMode == AudioManager.MODE_IN_COMMUNICATION) {
                    Logging.i("StageAudioManager: "
                        + "MODE_IN_COMMUNICATION already when bluetooth SCO connected");
                    return;
                }

                Logging.i("StageAudioManager: "
                     + "Setting MODE_IN_COMMUNICATION since bluetooth SCO connected");
                setMode(AudioManager.MODE_IN_COMMUNICATION);
                // Below Android S the Stages are told right away as well as by the delayed task
                // that setMode posts, so on those versions each Stage gets the call twice.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                    shouldUseVoiceCommunicationForAudioPlayback(true);
                }
            }

            @Override public void onBluetoothScoDisconnected() {
                if (mCurrentRequestedAudioMode == AudioManager.MODE_NORMAL) {
                    Logging.i("StageAudioManager: MODE_NORMAL already when bluetooth SCO disconnected");
                    return;
                }
                Logging.i("StageAudioManager: Setting MODE_NORMAL since bluetooth SCO disconnected");
                setMode(AudioManager.MODE_NORMAL);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                    shouldUseVoiceCommunicationForAudioPlayback(false);
                }
            }
        };

        // Device callbacks, listeners, delayed restarts and the posted initialization all run on
        // this main-looper handler.
        mMainHandler = new Handler(Looper.getMainLooper());
        mRegisteredStageObjects = new ArrayList<>();
        mRegisteredPublishAudioStreams = new HashMap<>();
        mRegisterLock = new Object();
        mSetSpeakerDevice = false;
        mInitAudioDone = new AtomicBoolean(false);

        // Only logs; the manager is still created without the permission.
        if (mContext.checkPermission(android.Manifest.permission.MODIFY_AUDIO_SETTINGS,
                android.os.Process.myPid(), android.os.Process.myUid()) == PackageManager.PERMISSION_DENIED) {
            Logging.e("Permission MODIFY_AUDIO_SETTINGS is not granted");
        }

        // Must come after mRegisteredStageObjects and mRegisterLock are assigned, because
        // setPreset runs throwIfRegisteredStageObjects first. With the list still empty it cannot
        // throw, and it sends the VIDEO_CHAT values (2, 2, 2) to native code.
        setPreset(UseCasePreset.VIDEO_CHAT);
    }

    /**
     * Synchronized so that concurrent first calls build only one instance. After that, the context
     * argument of later calls is ignored.
     */
    public static synchronized StageAudioManager getInstance(Context context) {
        if (gInstance == null) {
            gInstance = new StageAudioManager(context.getApplicationContext());
        }
        return gInstance;
    }

    /**
     * Registers the audio device callbacks and applies the speakerphone routing on the main thread,
     * blocking until that is done.
     */
    public void initStageAudio(Stage stage) {
        // This quick check only avoids posting work. Two threads can both get past it, so
        // initAudioImpl checks the flag again on the main thread.
        if (mInitAudioDone.get()) {
            // Already initialized
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // Waiting for the main thread from the main thread would never return
            initAudioImpl();
            return;
        }
        // Off the main thread, the caller posts initialization to the main handler and blocks on a
        // one-count latch until initAudioThenCountDown has run initAudioImpl.
        CountDownLatch latch = new CountDownLatch(1);
        mMainHandler.post(
                () -> { initAudioThenCountDown(StageAudioManager.this, latch); });
        try {
            // If the thread is interrupted, this returns before initialization may have finished.
            // The posted task still runs later on the main thread.
            latch.await();
        } catch (InterruptedException ignored) {
            // Interrupted while waiting; continue without waiting.
        }
    }

    /// Internal Methods ///

    // Switches between headset/bluetooth outputs and the speaker depending on the connected devices.
    private void applyAutoSpeakerphone() {
        // From Android S on, routing uses the communication-device API. The M to R branch uses the
        // speakerphone flag instead, and below M nothing is done.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            List<AudioDeviceInfo> devices = mAudioManager.getAvailableCommunicationDevices();
            // knownDevices is rebuilt from scratch on every call. The device added and removed
            // handlers compare against this list to decide whether routing needs to be checked
            // again.
            knownDevices.clear();
            for (AudioDeviceInfo device : devices) {
                knownDevices.put(device.getId(), device.getType());
            }

            // Any Bluetooth or wired/USB headphone sink selects the external device. The built-in
            // speaker is remembered only in case no such device is present.
            boolean useExternalCommunicationDevice = false;
            AudioDeviceInfo speaker = null;
            for (AudioDeviceInfo device : devices) {
                if (!device.isSink()) {
                    continue;
                }

                if (isBluetoothOutput(device.getType()) || isHeadphoneOutput(device.getType())) {
                    useExternalCommunicationDevice = true;
                } else if (device.getType() == AudioDeviceInfo.TYPE_BUILTIN_SPEAKER) {
                    speaker = device;
                }
            }
            // The communication device is cleared only if this class set the speaker earlier (a
            // non-zero id) and the system still reports the speaker. This leaves a device chosen
            // elsewhere untouched.
            if (useExternalCommunicationDevice) {
                if (mCurrentSpeakerDeviceId != 0) {
                    AudioDeviceInfo communicationDevice = mAudioManager.getCommunicationDevice();
                    if (communicationDevice != null && communicationDevice.getType() == AudioDeviceInfo.TYPE_BUILTIN_SPEAKER) {
                        Logging.i("StageAudioManager: Clearing speaker communication device");
                        mAudioManager.clearCommunicationDevice();
                        mCurrentSpeakerDeviceId = 0;
                    }
                }
            } else if (speaker != null) {
                Logging.i("StageAudioManager: Setting speaker as communication device");
                // Comparing ids skips a repeated setCommunicationDevice when the same speaker is
                // already set. For example, a second call with speaker id 3 does nothing beyond
                // logging. The id is stored only when the system accepts the change.
                if (mCurrentSpeakerDeviceId != speaker.getId()) {
                    if (mAudioManager.setCommunicationDevice(speaker)) {
                        mCurrentSpeakerDeviceId = speaker.getId();
                    } else {
                        Logging.e("StageAudioManager: Unable to enable set communication device to speaker");
                    }
                }
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Below Android S, every output device is recorded in knownDevices, not only
            // communication devices.
            AudioDeviceInfo[] audioDevices = mAudioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS);
            knownDevices.clear();
            for (AudioDeviceInfo device : audioDevices) {
                knownDevices.put(device.getId(), device.getType());
            }

            // Check if any headset/headphones/bluetooth is connected.
            boolean hasHeadset = false;
            for (AudioDeviceInfo device : audioDevices) {
                if (!device.isSink()) {
                    continue;
                }

                if (isBluetoothOutput(device.getType()) || isHeadphoneOutput(device.getType())) {
                    hasHeadset = true;
                }
            }
            // Speakerphone is turned off only if this class turned it on, but it is turned on
            // again on every call where no headset is found.
            if (hasHeadset) {
                // Use headset, disable speakers.
                if (mSetSpeakerDevice) {
                    Logging.i("StageAudioManager: Setting speakerphone off");
                    mAudioManager.setSpeakerphoneOn(false);
                    mSetSpeakerDevice = false;
                }
            } else {
                // Use speaker
                Logging.i("StageAudioManager: Setting speakerphone on");
                mSetSpeakerDevice = true;
                mAudioManager.setSpeakerphoneOn(true);
            }
        }
    }

    // Counts added bluetooth microphones and updates the speaker routing if needed.
    private void onAudioDevicesAddedImpl(AudioDeviceInfo[] addedDevices) {

        Logging.i("StageAudioManager: onAudioDevicesAddedImpl");

        // Events that arrive after deregisterCallbacks has cleared the flag are ignored.
        if (!mCallbacksRegistered) {
            return;
        }

        // Bluetooth microphones are counted only when usage is not VOICE_COMMUNICATION. That is
        // also the only case in which registerPublishAudioDevice and deregisterPublishAudioStream
        // read the count.
        if (mUsage != Usage.VOICE_COMMUNICATION) {
            for (AudioDeviceInfo device : addedDevices) {
                if (isBluetoothMicrophone(device.getType())) {
                    mBluetoothMicrophoneCount++;
                }
            }
        }

        // To minimize spamming the audio switch, only apply when we add new devices
        boolean shouldSwitchSpeaker = false;
        for (final AudioDeviceInfo device : addedDevices) {
            final int id = device.getId();
            final int type = device.getType();
            // knownDevices.get returns -1 for an unknown id, so a new id, or a known id with a
            // changed type, triggers a routing check. For example, a wired headset with new id 12
            // gives -1, which differs from its type, so routing is applied.
            if (knownDevices.get(id, -1) != type && isInterestingDeviceType(type)) {
                shouldSwitchSpeaker = true;
            }
        }
        if (shouldSwitchSpeaker) {
            applyAutoSpeakerphone();
        }
    }

    // Counts removed bluetooth microphones and updates the speaker routing if needed.
    private void onAudioDevicesRemovedImpl(AudioDeviceInfo[] removedDevices) {

        Logging.i("StageAudioManager: onAudioDevicesRemovedImpl");

        // Removal events after deregistration are ignored, just as additions are.
        if (!mCallbacksRegistered) {
            return;
        }

        // Mirrors the counting in onAudioDevicesAddedImpl, so the count can only fall by removal
        // events seen while callbacks are registered.
        if (mUsage != Usage.VOICE_COMMUNICATION) {
            for (AudioDeviceInfo device : removedDevices) {
                if (isBluetoothMicrophone(device.getType())) {
                    mBluetoothMicrophoneCount--;
                }
            }
        }

        // To minimize spamming the audio switch, only apply when we remove known devices
        boolean shouldSwitchSpeaker = false;
        for (final AudioDeviceInfo device : removedDevices) {
            final int id = device.getId();
            final int type = device.getType();
            // Only devices recorded by the last applyAutoSpeakerphone count here. On Android S and
            // later that is only communication devices, so removing an output that was not listed
            // there triggers nothing.
            if (knownDevices.get(id, -1) != -1 && isInterestingDeviceType(type)) {
                shouldSwitchSpeaker = true;
            }
        }
        if (shouldSwitchSpeaker) {
            applyAutoSpeakerphone();
        }
    }

    // Registers all system callbacks
    private void registerCallbacks() {
        // All callbacks hinge on the device callback. Below Android M nothing is registered and
        // the flag stays false, so the device handlers never run.
        if (mDeviceCallback == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        if (mCallbacksRegistered) {
            return;
        }
        // The flag is set before registering, so a second call returns at the check above.
        mCallbacksRegistered = true;

        // Registering with mMainHandler delivers device events on the main thread, the same thread
        // that applyAutoSpeakerphone and the posted initialization use.
        mAudioManager.registerAudioDeviceCallback(mDeviceCallback, mMainHandler);
        if (mRecordingCallback != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mAudioManager.registerAudioRecordingCallback(
                    mRecordingCallback, mMainHandler);
        }
        if (mPlaybackCallback != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mAudioManager.registerAudioPlaybackCallback(
                    mPlaybackCallback, mMainHandler);
        }
        // Both Android S listeners are added together and removed together in deregisterCallbacks.
        // They run on the main executor.
        if (mModeListener != null && mCommunicationDeviceListener != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            mAudioManager.addOnModeChangedListener(mContext.getMainExecutor(), mModeListener);
            mAudioManager.addOnCommunicationDeviceChangedListener(mContext.getMainExecutor(), mCommunicationDeviceListener);
        }
    }

    // Deregisters previously registered callbacks
    private void deregisterCallbacks() {
        if (mDeviceCallback == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        if (!mCallbacksRegistered) {
            return;
        }
        mCallbacksRegistered = false;

        // Each removal has its own catch for IllegalArgumentException, so one callback that is
        // already gone does not stop the others from being removed.
        try {
            mAudioManager.unregisterAudioDeviceCallback(mDeviceCallback);
        } catch (IllegalArgumentException e) {
            Logging.w("StageAudioManager: Already unregistered audio device callback");
        }
        if (mRecordingCallback != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                mAudioManager.unregisterAudioRecordingCallback(mRecordingCallback);
            } catch (IllegalArgumentException e) {
                Logging.w("StageAudioManager: Already unregistered audio recording callback");
            }
        }
        if (mPlaybackCallback != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                mAudioManager.unregisterAudioPlaybackCallback(mPlaybackCallback);
            } catch (IllegalArgumentException e) {
                Logging.w("StageAudioManager: Already unregistered audio playback callback");
            }
        }
        if (mModeListener != null && mCommunicationDeviceListener != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            try {
                mAudioManager.removeOnModeChangedListener(mModeListener);
            } catch (IllegalArgumentException e) {
                Logging.w("StageAudioManager: Already removed mode changed listener");
            }
            try {
                mAudioManager.removeOnCommunicationDeviceChangedListener(mCommunicationDeviceListener);
            } catch (IllegalArgumentException e) {
                Logging.w("StageAudioManager: Already removed communication device listener");
            }
        }
    }

    // Passes the source, content type and usage values to native code
    private native void setParametersImpl(int source, int contentType, int usage);

    /**
     * Needs mSource, mContentType and mUsage to be non-null. Each enum's explicit value is sent,
     * not its ordinal.
     */
    private void setParameters() {
        setParametersImpl(mSource.value, mContentType.value, mUsage.value);
    }

    /**
     * Called only from registerStageObjectImpl, with echo cancellation set to false.
     */
    private native void setSessionIdImpl(int sessionId, boolean enableEchoCancellation);

    // Actual implementation of registering a Stage or DeviceDiscovery object
    private void registerStageObjectImpl(Object object) {
        Logging.i("StageAudioManager: registering: " + object);
        // The list holds weak references, so registration does not keep a Stage or DeviceDiscovery
        // alive. References that have been cleared are removed while scanning.
        synchronized (mRegisterLock) {
            // Remove null values and make sure this instance is not already in there.
            boolean alreadyRegistered = false;
            // Objects are compared with ==, so registering the same object twice is a no-op, even
            // if another object would be equals() to it.
            final Iterator<WeakReference<Object>> it = mRegisteredStageObjects.iterator();
            while (it.hasNext()) {
                Object test = it.next().get();
                if (test == null) {
                    it.remove();
                    continue;
                }
                if (test == object) {
                    alreadyRegistered = true;
                }
            }
            if (alreadyRegistered) {
                return;
            }

            mRegisteredStageObjects.add(new WeakReference<>(object));
            // The size is checked after cleared references were pruned. A new session id is
            // therefore also made when every earlier object has been garbage-collected without
            // being deregistered.
            if (mRegisteredStageObjects.size() == 1) {
                // First registered object: start a new audio session
                setSessionIdImpl(mAudioManager.generateAudioSessionId(), false);
            }
        }
    }

    // Actual implementation of deregistering a Stage or DeviceDiscovery object
    private void deregisterStageObjectImpl(Object object) {
        Logging.i("StageAudioManager: deregistering: " + object);
        synchronized (mRegisterLock) {
            final Iterator<WeakReference<Object>> it = mRegisteredStageObjects.iterator();
            while (it.hasNext()) {
                Object data = it.next().get();
                // Removes the given object and any cleared references in one pass. Deregistering
                // an object that was never registered only prunes.
                if (data == null || data == object) {
                    it.remove();
                }
            }
            if (mRegisteredStageObjects.isEmpty()) {
                // Last release
                if (mUsage == Usage.VOICE_COMMUNICATION) {
                    Logging.i("StageAudioManager: Setting audio mode: MODE_NORMAL");
                    mAudioManager.setMode(AudioManager.MODE_NORMAL);
                    mCurrentRequestedAudioMode = AudioManager.MODE_NORMAL;
                }
                // Clearing the done flag together with the callbacks lets the next initStageAudio,
                // after a new registration, register them again and re-apply routing.
                mInitAudioDone.set(false);
                deregisterCallbacks();
                Bluetooth.deregisterBluetoothScoConnectedCallback();
            }
        }
    }

    // Private implementation for initializing StageAudioManager
    private void initAudioImpl() {
        // Runs on the main thread, either directly or through the posted task, so this check and
        // the set below are not raced by another call to initAudioImpl.
        if (mInitAudioDone.get()) {
            return;
        }
        // Register callbacks for audio devices.
        registerCallbacks();
        // Update the speakerphone state.
        applyAutoSpeakerphone();
        mInitAudioDone.set(true);
    }

    // Runs initAudioImpl and then releases the waiting caller
    private static void initAudioThenCountDown(StageAudioManager audioManager, CountDownLatch latch) {
        // Static and given the instance explicitly. It counts down only after initAudioImpl
        // returns, and that is what the caller in initStageAudio is waiting for.
        audioManager.initAudioImpl();
        latch.countDown();
    }

    // Tells each registered Stage object whether to use voice communication for audio playback
    private void shouldUseVoiceCommunicationForAudioPlayback(boolean shouldUseVoiceCommunication) {
        synchronized (mRegisterLock) {
            for (WeakReference<Object> ref : mRegisteredStageObjects) {
                Object obj = ref.get();
                // Only Stage objects are told. Registered DeviceDiscovery objects and cleared
                // references are skipped.
                if (obj != null && obj instanceof Stage) {
                    Logging.i("Stage: setVoiceCommunication=" + shouldUseVoiceCommunication);
                    ((Stage)obj).setVoiceCommunication(shouldUseVoiceCommunication);
                }
            }
        }
    }

    // Guard to make sure configuration is not changed while there are registered Stage or DeviceDiscovery
    // objects
    private void throwIfRegisteredStageObjects(String description)
            throws IllegalStateException {
        // Cleared references are pruned first, so only objects that are still alive block a
        // configuration change.
        synchronized (mRegisterLock) {
            List<Object> stageObjects = new ArrayList<Object>();
            final Iterator<WeakReference<Object>> it = mRegisteredStageObjects.iterator();
            while (it.hasNext()) {
                Object data = it.next().get();
                if (data == null) {
                    it.remove();
                    continue;
                }
                stageObjects.add(data);
            }

            // The message joins the live objects' toString values, for example "StageAudioManager:
            // <description>: [a, b]".
            if (!stageObjects.isEmpty()) {
                StringBuilder sb = new StringBuilder("StageAudioManager: ");
                sb.append(description);
                sb.append(": [");
                for (int i = 0; i < stageObjects.size(); i++) {
                    if (i != 0) {
                        sb.append(", ");
                    }
                    sb.append(stageObjects.get(i));
                }
                sb.append("]");
                throw new IllegalStateException(sb.toString());
            }
        }
    }

    /**
     * The type constants are compile-time ints inlined into this comparison, so newer types such
     * as TYPE_BLE_SPEAKER simply never match on older systems.
     */
    @SuppressLint("InlinedApi")
    private boolean isBluetoothOutput(int deviceType) {
        return deviceType == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP
                || deviceType == AudioDeviceInfo.TYPE_BLE_HEADSET
                || deviceType == AudioDeviceInfo.TYPE_BLUETOOTH_SCO
                || deviceType == AudioDeviceInfo.TYPE_BLE_SPEAKER;
    }

    /**
     * Only BLE headset and SCO types count as microphones here. A2DP and BLE speaker are outputs
     * only.
     */
    @SuppressLint("InlinedApi")
    private boolean isBluetoothMicrophone(int deviceType) {
        return deviceType == AudioDeviceInfo.TYPE_BLE_HEADSET
                || deviceType == AudioDeviceInfo.TYPE_BLUETOOTH_SCO;
    }

    /**
     * USB device counts as headphones, so applyAutoSpeakerphone treats it as an external output.
     */
    @SuppressLint("InlinedApi")
    private boolean isHeadphoneOutput(int deviceType) {
        return deviceType == AudioDeviceInfo.TYPE_WIRED_HEADPHONES
                || deviceType == AudioDeviceInfo.TYPE_WIRED_HEADSET
                || deviceType == AudioDeviceInfo.TYPE_USB_HEADSET
                || deviceType == AudioDeviceInfo.TYPE_USB_DEVICE;
    }

    /**
     * USB accessory triggers a routing check, but applyAutoSpeakerphone does not treat it as
     * external, so on its own it does not move audio off the speaker.
     */
    private boolean isInterestingDeviceType(int deviceType) {
        return isHeadphoneOutput(deviceType) || isBluetoothOutput(deviceType)
                || deviceType == AudioDeviceInfo.TYPE_USB_ACCESSORY;
    }
    /// Stage and DeviceDiscovery registration ///
    // Register a Stage object
    public void registerStageObject(Stage object) {
        registerStageObjectImpl(object);
    }

    // Deregister a Stage object
    public void deregisterStageObject(Stage object) {
        deregisterStageObjectImpl(object);
    }

    // Register a DeviceDiscovery object
    public void registerStageObject(DeviceDiscovery object) {
        registerStageObjectImpl(object);
    }

    // Deregister a DeviceDiscovery object
    public void deregisterStageObject(DeviceDiscovery object) {
        deregisterStageObjectImpl(object);
    }

    /// Public getters ///

    /**
     * Get the current usage
     */
    public Usage getUsage() {
        return mUsage;
    }

    /*
     * Get the current sound source
    */
    public Source getSource() {
        return mSource;
    }

    /**
     * Get the current content type
     */
    public ContentType getContentType() {
        return mContentType;
    }

    /**
     * Helper method to set audio properties as configured in UseCasePreset
     * Throws IllegalStateException if there are alive Stage or DeviceDiscovery instances.
     */
    public void setPreset(UseCasePreset preset) throws IllegalStateException {
        // The check runs before any field is assigned, so a rejected call leaves the previous
        // configuration in place, both here and in native code.
        throwIfRegisteredStageObjects("Cannot change preset while there are unreleased instances of Stage or DeviceDiscovery");
        mSource = preset.source;
        mContentType = preset.contentType;
        mUsage = preset.usage;
        setParameters();
    }

    /**
     * Method to set all audio properties at once
     * Throws IllegalStateException if there are alive Stage or DeviceDiscovery instances.
     */
    public void setConfiguration(Source source, ContentType contentType, Usage usage)
            throws IllegalStateException {
        // Same guard as setPreset. All three arguments must be non-null, because setParameters
        // reads each one's value.
        throwIfRegisteredStageObjects("Cannot change configuration while there are unreleased instances of Stage or DeviceDiscovery");
        mSource = source;
        mContentType = contentType;
        mUsage = usage;
        setParameters();
    }

    // Switches to MODE_IN_COMMUNICATION when usage is VOICE_COMMUNICATION
    public void onJoinStarted(Stage object) {
        // Calls the system directly instead of setMode, so it neither skips a repeated request nor
        // schedules the delayed Stage update.
        if (mUsage == Usage.VOICE_COMMUNICATION) {
            Logging.i("StageAudioManager: Setting MODE_IN_COMMUNICATION");
            mAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            mCurrentRequestedAudioMode = AudioManager.MODE_IN_COMMUNICATION;
        }
    }

    // Called when a device is in the process of attaching
    public void registerPublishAudioDevice(Device.Descriptor descriptor) {
        // With VOICE_COMMUNICATION usage the mode is handled by onJoinStarted and the last
        // deregistration, so publish devices are not tracked.
        if (mUsage == Usage.VOICE_COMMUNICATION) {
            Logging.i("StageAudioManager: Not changing mode because usage is VOICE_COMMUNICATION");
            return;
        }
        // Video-type devices return before the SCO callback is registered. Any other device type,
        // even one that is not a microphone, registers it.
        if (descriptor.type == Device.Descriptor.DeviceType.CAMERA
                || descriptor.type == Device.Descriptor.DeviceType.USER_IMAGE
                || descriptor.type == Device.Descriptor.DeviceType.SCREEN) {
            Logging.i("StageAudioManager: Not changing mode for video device: " + descriptor.urn);
            return;
        }

        Bluetooth.registerBluetoothScoConnectedCallback(mBluetoothScoCallback);

        if (descriptor.type != Device.Descriptor.DeviceType.MICROPHONE) {
            Logging.i("StageAudioManager: Not changing mode because not attaching mic");
            return;
        }
        // Only Bluetooth microphones and default microphones are tracked.
        if (descriptor.position != Device.Descriptor.Position.BLUETOOTH
                && !descriptor.isDefault) {
            Logging.i("StageAudioManager: Not changing mode because no bluetooth or default mic");
            return;
        }
        // Keyed by urn. A repeated registration keeps the first descriptor.
        mRegisteredPublishAudioStreams.putIfAbsent(descriptor.urn, descriptor);
        // A default microphone moves to communication mode only if a Bluetooth microphone was
        // counted. For example, with a count of 0 it is stored but the mode stays the same.
        if (descriptor.isDefault && mBluetoothMicrophoneCount < 1) {
            Logging.i("StageAudioManager: Not changing mode because default but no bluetooth mics");
            return;
        }
        Logging.i("StageAudioManager: Setting MODE_IN_COMMUNICATION");
        setMode(AudioManager.MODE_IN_COMMUNICATION);
    }

    /**
     * Asking again for the mode already requested does nothing: it neither calls the system nor
     * reschedules the Stage update.
     */
    private void setMode(int mode) {
        if (mode == mCurrentRequestedAudioMode) {
            Logging.i("StageAudioManager: already requested mode=" + mode);
            return;
        }
        Logging.i("StageAudioManager: calling setMode=" + mode);
        mAudioManager.setMode(mode);
        mCurrentRequestedAudioMode = mode;
        // Removing and then reposting means quick mode changes lead to a single Stage update, 2000
        // ms after the last change.
        mMainHandler.removeCallbacks(mDelayedRestartStream);
        mMainHandler.postDelayed(mDelayedRestartStream, RESTART_STREAM_DELAY_MS);
    }

    // Called when a device is being deregistered.
    public void deregisterPublishAudioStream(Device.Descriptor descriptor) {
        // Matches registerPublishAudioDevice, which tracks nothing under VOICE_COMMUNICATION
        // usage.
        if (mUsage == Usage.VOICE_COMMUNICATION) {
            Logging.i("StageAudioManager: Not changing mode because usage is VOICE_COMMUNICATION");
            return;
        }
        // Once no tracked stream is left, the mode goes back to normal and the SCO callback is
        // removed.
        mRegisteredPublishAudioStreams.remove(descriptor.urn);
        if (mRegisteredPublishAudioStreams.isEmpty()) {
            Logging.i("StageAudioManager: Setting MODE_NORMAL because not publishing audio.");
            setMode(AudioManager.MODE_NORMAL);
            Bluetooth.deregisterBluetoothScoConnectedCallback();
            return;
        }
        // Stay in communication mode while any stream is bluetooth, or default with bluetooth mics present
        boolean canUseNormalMode = true;
        // Communication mode is kept if any remaining stream is Bluetooth, or is a default
        // microphone while at least one Bluetooth microphone is counted. For example, a default
        // mic with a count of 1 keeps communication mode, and with a count of 0 it switches to
        // normal.
        for (Device.Descriptor desc : mRegisteredPublishAudioStreams.values()) {
            canUseNormalMode = canUseNormalMode && desc.position != Device.Descriptor.Position.BLUETOOTH;
            canUseNormalMode = canUseNormalMode && (!desc.isDefault || mBluetoothMicrophoneCount <= 0);
        }
        if (canUseNormalMode) {
            Logging.i("StageAudioManager: Setting MODE_NORMAL");
            setMode(AudioManager.MODE_NORMAL);
        }  else {
            Logging.i("StageAudioManager: Shouldn't move to MODE_NORMAL");
        }
    }
}
