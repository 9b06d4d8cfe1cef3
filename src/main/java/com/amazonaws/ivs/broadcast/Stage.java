/*
 * Wraps a native stage session, identified by a long handle, and turns its events into
 * StageRenderer callbacks while applying a caller-supplied Strategy that decides what to publish
 * and whom to subscribe to. Participant, stream and connection state lives in plain fields and a
 * HashMap that are read and changed on the main-looper handler's thread: public calls either run
 * inline there or post to it, and the private on* methods post events to it. The expected order is
 * construct, add renderers, call join() on the main thread, react to events, optionally refresh or
 * replace the strategy, then release(). A released stage has a zero handle, which join and leave
 * check before doing anything.
 */
package com.amazonaws.ivs.broadcast;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * <p>
 * A <i>Stage</i> represents the shared space that a group of participants can join to exchange audio and video.
 *
 * <p>
 * This class contains:
 * <ul>
 *     <li>Methods to allow the local participant to join and leave the {@link Stage}</li>
 *     <li>A {@link Strategy} interface to describe the desired state of the room<br></li>
 *     <li>Methods to add and remove {@link StageRenderer}s that receive all room notifications</li>
 * </ul>
 *
 * <p>
 * Pass a {@link Strategy} implementation to the {@link Stage} constructor, add renderers with
 * {@link #addRenderer(StageRenderer)} and call {@link #join()}.
 */
public class Stage implements Releasable {
    /**
     * Prefix put in front of every debug and error line this class logs, so its lines can be
     * filtered together.
     */
    private static final String TAG = "Stage";

    /**
     * Shared by all stages and used only by callCleanupOnMainThread; it is separate from the
     * per-instance handler.
     */
    private final static Handler mainHandler = new Handler(Looper.getMainLooper());
    static { Platform.loadBroadcastLibrary(); }
    /**
     * A single Runnable instance is required so that removeCallbacks in callCleanupOnMainThread
     * can find and drop an earlier pending post of the same object.
     */
    private final static Runnable mainCleanRunnable = Stage::cleanupOnMainThread;

    /**
     * Returns the native handle that every other native call takes. Zero means released (see
     * handleRelease), and join/leave test for that value.
     */
    private native long instantiate(@NonNull Context androidContext, @NonNull String userAgent, @NonNull StageConfiguration configuration, @NonNull String logLevel);
    private native void joinImpl(long handle, @NonNull String token) throws BroadcastException;
    private native void leaveImpl(long handle);
    private native boolean publishImpl(long handle);
    private native void unpublishImpl(long handle);
    private native boolean subscribeImpl(long handle, @NonNull String participantId);
    private native void unsubscribeImpl(long handle, @NonNull String participantId);
    private native void resumeVideoImpl(long handle, @NonNull String participantId);
    private native void pauseVideoImpl(long handle, @NonNull String participantId);
    private native void setVoiceCommunicationImpl(long handle, boolean enabled);
    /**
     * Static, so it needs no handle; it is only reached through mainCleanRunnable.
     */
    private static native void cleanupOnMainThread();

    /**
     * Subscription options to be used in {@link Strategy#shouldSubscribeToParticipant(Stage, ParticipantInfo)}
     */
    public enum SubscribeType {
        /**
         * Subscribe to no audio or video from the participant
         */
        NONE,
        /**
         * Subscribe to only audio from the participant
         */
        AUDIO_ONLY,
        /**
         * Subscribe to both audio and video from the participant
         */
        AUDIO_VIDEO
    }

    /**
     * An interface to declare the desired state of a {@link Stage}
     */
    public interface Strategy {
        /**
         * Called when the local participant joins the stage and when the strategy is refreshed
         *
         * @param stage the target stage
         * @param participant the local participant
         * @return Publish this participant's streams (true) or not (false)
         */
        boolean shouldPublishFromParticipant(@NonNull Stage stage, @NonNull ParticipantInfo participant);

        /**
         * Called when a remote participant joins the stage and when the strategy is refreshed
         *
         * @param stage the target stage
         * @param participant the remote participant
         * @return Subscribe type for the participant
         */
        @NonNull
        SubscribeType shouldSubscribeToParticipant(@NonNull Stage stage, @NonNull ParticipantInfo participant);

        /**
         * Called when the local participant joins the stage and when the strategy is refreshed
         *
         * @param stage the target stage
         * @param participant the participant who will be published
         * @return A list of streams to be published
         */
        @NonNull
        List<LocalStageStream> stageStreamsToPublishForParticipant(@NonNull Stage stage, @NonNull ParticipantInfo participant);
    }

    /**
     * A Session that reuses the stage's native handle instead of making its own, and mirrors each
     * device attach, detach or exchange into the StageAudioManager for the same context.
     */
    public static class SessionWrapper extends Session {
        /**
         * Passes null to the superclass, then overwrites the inherited handle, so this session
         * drives the same native object the stage created in instantiate.
         */
        public SessionWrapper(@NonNull Context context, long handle) {
            super(context, null);
            super.handle = handle;
        }

        @Override
        public void attachDevice(@NonNull Device device) {
            // The superclass call comes first, so if it throws the device is never registered with
            // the audio manager.
            super.attachDevice(device);

            // Register the attached device with the audio manager
            StageAudioManager.getInstance(context).registerPublishAudioDevice(device.getDescriptor());
        }

        @Override
        public void detachDevice(@NonNull Device device) {
            super.detachDevice(device);

            // De-register the detached device from the audio manager
            StageAudioManager.getInstance(context).deregisterPublishAudioStream(device.getDescriptor());
        }

        @Override
        public void exchangeDevices(@NonNull Device device, @NonNull Device.Descriptor descriptor, @Nullable TypedLambda<Device> completion) {
            // After the exchange, the new descriptor is registered before the old device's
            // descriptor is deregistered.
            super.exchangeDevices(device, descriptor, completion);

            // Register the attached device and de-register the detached device
            StageAudioManager instance = StageAudioManager.getInstance(context);
            // A failing super.exchangeDevices skips both audio-manager calls, leaving the
            // registration unchanged; updateStreamsToPublish relies on that exception to fall back
            // to a fresh attach.
            instance.registerPublishAudioDevice(descriptor);
            instance.deregisterPublishAudioStream(device.getDescriptor());
        }

        /**
         * Declared native here so that releasing the session frees through this wrapper's own
         * native entry point.
         */
        @Override
        public native void releaseImpl(long handle);
    }

    /**
     * The {@link Stage} connection state
     */
    public enum ConnectionState {
        /**
         * Not joined to a Stage
         */
        DISCONNECTED,
        /**
         * Attempting to join the stage
         */
        CONNECTING,
        /**
         * After joining the stage
         */
        CONNECTED
    }

    /**
     * Whether a participant is publishing to the {@link Stage}
     */
    public enum PublishState {
        /**
         * Not publishing to the stage
         */
        NOT_PUBLISHED,
        /**
         * Attempting to publish to the stage
         */
        ATTEMPTING_PUBLISH,
        /**
         * Successfully publishing to the stage
         */
        PUBLISHED
    }

    /**
     * Whether the local participant is subscribed to a remote participant
     */
    public enum SubscribeState {
        /**
         * Not subscribed to the participant
         */
        NOT_SUBSCRIBED,
        /**
         * Attempting to subscribe to the participant
         */
        ATTEMPTING_SUBSCRIBE,
        /**
         * Successfully subscribed to the participant
         */
        SUBSCRIBED
    }

    /**
     * Starts as DISCONNECTED and is changed only in handleConnectionStateChanged. Most event
     * handlers return early unless it is CONNECTED, and getNewRendererUpToSpeed replays nothing
     * while it is DISCONNECTED.
     */
    private ConnectionState connectionState = ConnectionState.DISCONNECTED;
    /**
     * Owns device attachment and the mixer for the local participant's published streams.
     */
    private final SessionWrapper session;
    /**
     * Kept only so join() can pass it to joinImpl; it is never replaced.
     */
    private final String token;
    /**
     * Every read and write of the mutable state below is meant to happen on this handler's thread;
     * verifyOnHandler enforces that for the methods that call it.
     */
    private final Handler handler;
    /**
     * Keyed by participantId and holds both remote participants and the local one.
     * getLocalParticipant finds the local entry by scanning for info.isLocal.
     */
    private final Map<String, StageParticipant> participantsMap;
    /**
     * A plain ArrayList with no locking, so it is added to, removed from and iterated only on the
     * handler thread.
     */
    private final List<StageRenderer> renderers;
    /**
     * Makes release() act only once, even if it is called from several threads or again from
     * finalize().
     */
    private final AtomicBoolean closed;
    private final StageAudioManager stageAudioManager;

    /**
     * Zero after handleRelease; the native calls read it each time, so a released stage passes
     * zero to them.
     */
    private long handle;
    /**
     * May be null; with no strategy, refreshStrategyInternal returns at once and join/participant
     * events skip all publish and subscribe decisions.
     */
    private Strategy strategy;

    /**
     * Constructs a new stage
     *
     * @param context     application context
     * @param token       A client auth token used by the device to authenticate when
     *                    connecting to a {@link Stage}
     * @param strategy    An implementation of {@link Strategy} an interface to declare the desired
     *                    state of a {@link Stage}. This can be replaced by
     *                    calling {@link #replaceStrategy(Strategy)}
     */
    public Stage(@NonNull Context context, @NonNull String token, @Nullable Strategy strategy) {
        // Both branches target the main looper. From API 28, createAsync makes a handler whose
        // messages are asynchronous and so are not held back by synchronization barriers; older
        // versions get an ordinary handler.
        this.handler = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? Handler.createAsync(Looper.getMainLooper()) : new Handler(Looper.getMainLooper());
        this.closed = new AtomicBoolean(false);

        // Registered here and deregistered in handleRelease, so the audio manager tracks this
        // stage for its whole lifetime.
        stageAudioManager = StageAudioManager.getInstance(context);
        stageAudioManager.registerStageObject(this);

        StageConfiguration configuration = new StageConfiguration();
        // The level is fixed at DEBUG: its system level is applied to Logging, and its lowercased
        // name is passed to the native side.
        BroadcastConfiguration.LogLevel logLevel = BroadcastConfiguration.LogLevel.DEBUG;
        Logging.setLogLevel(logLevel.systemLogLevel());

        // The application's package name is what is passed as the user agent string.
        this.handle = instantiate(context, context.getPackageName(), configuration, logLevel.toString().toLowerCase());
        this.participantsMap = new HashMap<>();
        // Must come after instantiate, because the wrapper copies the handle that instantiate
        // returned.
        this.session = new SessionWrapper(context, this.handle);
        this.renderers = new ArrayList<>();
        this.token = token;
        this.strategy = strategy;

        // The mixer and device callbacks are set up once, on the session that shares the stage's
        // handle.
        this.session.initMixer();
        this.session.initDeviceCallbacks();
    }

    /**
     * On the main thread the work runs at once and in order with the caller. From any other thread
     * it is posted, so the public method returns before the change takes effect.
     */
    private void runOnHandlerIfNeeded(Runnable runnable) {
        if (handler.getLooper().getThread() == Thread.currentThread()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }

    /**
     * Removing before posting collapses repeated calls into one pending cleanup, as long as the
     * earlier post has not run yet.
     */
    private static void callCleanupOnMainThread() {
        mainHandler.removeCallbacks(mainCleanRunnable);
        mainHandler.post(mainCleanRunnable);
    }

    /**
     * Add a {@link StageRenderer} if you wish to handle room events.
     *
     * @param rendererArg {@link StageRenderer}
     */
    public void addRenderer(@NonNull StageRenderer rendererArg) {
        // The renderer is brought up to date and added on the handler thread, whichever thread
        // calls this.
        runOnHandlerIfNeeded(() -> addRendererInternal(rendererArg));
    }

    /**
     * Replaying the current state before adding means the renderer sees a snapshot and then only
     * live changes, with no event delivered twice.
     */
    private void addRendererInternal(StageRenderer rendererArg) {
        getNewRendererUpToSpeed(rendererArg);
        renderers.add(rendererArg);
    }

    /**
     * Remove a {@link StageRenderer} when room events are no longer needed
     *
     * @param rendererArg {@link StageRenderer}
     */
    public void removeRenderer(@NonNull StageRenderer rendererArg) {
        // Removal uses equals on the list, so the first matching renderer is removed, and nothing
        // happens if none matches.
        runOnHandlerIfNeeded(() -> renderers.remove(rendererArg));
    }

    /**
     * Join the {@link Stage}.
     * @throws BroadcastException if called from a thread other than the handler's or after the stage is released
     */
    public void join() throws BroadcastException {
        // Unlike leave(), join does not post: it throws ERROR_WRONG_THREAD if the caller is not on
        // the handler's thread.
        verifyOnHandler();

        // A zero handle means handleRelease has already run, so join fails here before any native
        // call.
        if (handle == 0) {
            throw new BroadcastException(
                    "Stage",
                    ErrorType.ERROR_INVALID_STATE,
                    -1,
                    "Calling join after Stage is destroyed",
                    true
            );
        }

        Logging.d(TAG + ": Join");
        // If joinImpl throws, onJoinStarted is skipped, so the audio manager is told only about
        // joins that were started without error.
        joinImpl(handle, token);
        stageAudioManager.onJoinStarted(this);
    }

    /**
     * Leave the {@link Stage}.
     */
    public void leave() {
        // The handle check runs inside the handler task, so a release that runs first makes this
        // report an error to the renderers instead of throwing to the caller.
        runOnHandlerIfNeeded( () -> {
            if (handle == 0) {
                onError(new BroadcastException(
                        "Stage",
                        ErrorType.ERROR_INVALID_STATE,
                        -1,
                        "Calling leave after Stage is destroyed",
                        true
                ));
                return;
            }
            Logging.d(TAG + ": Leave");
            leaveImpl(handle);
        });
    }

    /**
     * Releases all system resources. Stage usage after release is invalid
     */
    @Override
    public void release() {
        // Only the call that flips closed from false to true schedules handleRelease; every later
        // call does nothing.
        if (closed.compareAndSet(false, true)) {
            runOnHandlerIfNeeded(this::handleRelease);
        }
    }

    /**
     * Releases the {@link Stage} if it was not released before being garbage collected
     */
    @Override
    public void finalize() throws Throwable {
        try {
            // A non-zero handle means handleRelease has not run yet. release() is guarded by
            // closed, so this cannot schedule a second release after an explicit one.
            if (handle != 0) {
                Logging.e("Stage not released, releasing from finalizer");
                release();
            }
        } finally {
            super.finalize();
        }
    }

    /**
     * If strategy changes (but not stage state) we call refreshStrategy to update the stage
     * Implements logic to apply changes between {@link Stage.Strategy}
     * and internal representation of the stage to the group of participants
     */
    public void refreshStrategy() {
        // Goes through runOnHandlerIfNeeded, so calls from other threads are applied later on the
        // handler thread.
        runOnHandlerIfNeeded(this::refreshStrategyInternal);
    }

    /**
     * If you change {@link Stage.Strategy} during a stage session, call this method to apply the changes.
     * Calling this is equivalent to providing a new strategy in {@link Stage} constructor
     * and calling {@link Stage#refreshStrategy()}.
     */
    public void replaceStrategy(@NonNull Stage.Strategy strategy) {
        // The assignment and the refresh run in one task, so no other handler work runs between
        // them.
        runOnHandlerIfNeeded(() -> {
            this.strategy = strategy;
            refreshStrategyInternal();
        });
    }

    /**
     * Runs on the calling thread with no thread check and passes whatever handle is current, which
     * is zero after release.
     */
    public void setVoiceCommunication(boolean enabled) {
        setVoiceCommunicationImpl(handle, enabled);
    }

    /**
     * Compares threads rather than loopers; methods that call this throw ERROR_WRONG_THREAD if
     * reached from any other thread.
     */
    private void verifyOnHandler() {
        if (handler.getLooper().getThread() != Thread.currentThread()) {
            throw new BroadcastException(
                    "Stage",
                    ErrorType.ERROR_WRONG_THREAD,
                    0,
                    "API called from a thread other than the required Handler",
                    true
            );
        }
    }

    // Moves the stage towards the desired state defined by the strategy.
    private void refreshStrategyInternal() {
        // Each map entry triggers getLocalParticipant, so an empty map does nothing, while entries
        // without a local participant make it throw IllegalStateException.
        verifyOnHandler();

        Logging.d(TAG + ": refreshStrategy");

        if (strategy == null) {
            return;
        }

        // Check subscribe state on all participants
        for (Map.Entry<String, StageParticipant> entry : participantsMap.entrySet()) {
            StageParticipant participant = entry.getValue();
            // Check asked subscribe
            if (getLocalParticipant().canSubscribe() && !participant.info.isLocal) {
                // The strategy's answer is stored on the participant before it is applied, so a
                // participant that is not yet PUBLISHED keeps the wish until a later state change
                // applies it.
                participant.desiredSubscribeType = strategy.shouldSubscribeToParticipant(this, participant.info);
                updateSubscribeStateIfNecessary(participant);
            }

            // Check asked publish
            if (getLocalParticipant().canPublish() && participant.info.isLocal) {
                // publishImpl or unpublishImpl is called on every refresh, even if the answer has
                // not changed. The stream list below is then reconciled whatever the answer was.
                if (strategy.shouldPublishFromParticipant(this, participant.info)) {
                    Logging.d(TAG + ": refreshStrategy - publish");
                    publishImpl(handle);
                } else {
                    Logging.d(TAG + ": refreshStrategy - unpublish");
                    unpublishImpl(handle);
                }
                List<LocalStageStream> streamsToPublishForParticipant = strategy.stageStreamsToPublishForParticipant(this, participant.info);
                // Null counts as an empty list, which makes updateStreamsToPublish detach every
                // stream the local participant currently has.
                if (streamsToPublishForParticipant == null) {
                    streamsToPublishForParticipant = new ArrayList<>();
                }

                updateStreamsToPublish(participant, streamsToPublishForParticipant);
            }
        }
    }

    // Updates streams for strategy (matches what we publish vs. what we return as desired)
    private void updateStreamsToPublish(StageParticipant localParticipant, List<LocalStageStream> streamsToPublishForParticipant) {
        // Matches the requested streams against the local participant's current streams by device
        // type. A new device of a known type is exchanged, a new type is attached, the same device
        // is kept, and leftovers are detached. Renderers get removed streams first, then added
        // ones, and the participant's list is replaced at the end.
        verifyOnHandler();

        // Streams to attach and streams kept or exchanged
        List<LocalStageStream> newLocalStreams = new ArrayList<>();
        List<LocalStageStream> newLocalStreamsExchanged = new ArrayList<>();

        // Check there is no more than 1 audio stream or video stream
        int audioCount = 0;
        int videoCount = 0;
        for (LocalStageStream newStream : streamsToPublishForParticipant) {
            if (newStream instanceof AudioLocalStageStream) {
                ++audioCount;
            } else if (newStream instanceof ImageLocalStageStream) {
                ++videoCount;
            }

            if (audioCount > 1 || videoCount > 1) {
                throw new BroadcastException(
                        "StrategyArbiter",
                        ErrorType.ERROR,
                        0,
                        "more than one audio stream or video stream",
                        false
                );
            }
        }

        // A working copy: each match removes its entry, so a current stream pairs with at most one
        // requested stream, and whatever is left afterwards is detached.
        List<StageStream> currentStreams = new ArrayList<>(localParticipant.streams);
        for (LocalStageStream newStream : streamsToPublishForParticipant) {
            // Giving the stream this stage's handle and then setting each property to its own
            // current value pushes the mute state and configurations through to the native side
            // under that handle.
            newStream.setHandle(handle);
            newStream.setMuted(newStream.getMuted());
            newStream.setVideoConfiguration(newStream.getVideoConfiguration());
            newStream.setAudioConfiguration(newStream.getAudioConfiguration());

            // Only the first current stream with the same device type is considered. Removing it
            // and breaking at once keeps the loop from iterating a list that has just changed.
            Device.Descriptor.DeviceType newStreamType = newStream.getDevice().getDescriptor().type;
            StageStream sameTypeStream = null;
            boolean sameDevice = false;
            for (StageStream stream : currentStreams) {
                if (stream.getDevice().getDescriptor().type == newStreamType) {
                    sameTypeStream = stream;
                    // Devices are compared by urn. Same type and same urn counts as the same
                    // device, so the stream is kept with no device operation.
                    sameDevice = stream.getDevice().getDescriptor().urn.equals(newStream.getDevice().getDescriptor().urn);
                    currentStreams.remove(stream);
                    break;
                }
            }

            // Same type but a different device means an in-place exchange. ERROR_INVALID_PARAMETER
            // falls back to detaching the old stream (it goes back into currentStreams) and
            // attaching the new one. Any other error is reported, and the new stream is dropped
            // from the result.
            if (!sameDevice && sameTypeStream != null) {
                Logging.d(TAG + ": updateStreamsToPublish - exchanging " + sameTypeStream.getDevice().getDescriptor().friendlyName + " for " + newStream.getDevice().getDescriptor().friendlyName);
                try {
                    session.exchangeDevices(sameTypeStream.getDevice(), newStream.getDevice().getDescriptor(), null);
                    newLocalStreamsExchanged.add(newStream);
                } catch (BroadcastException e) {
                    if (e.getError() == ErrorType.ERROR_INVALID_PARAMETER) {
                        currentStreams.add(sameTypeStream);
                        newLocalStreams.add(newStream);
                    } else {
                        onError(e);
                    }
                }
            } else if (!sameDevice) {
                newLocalStreams.add(newStream);
            } else {
                newLocalStreamsExchanged.add(newStream);
            }
            // Every requested stream gets the local participant's info, including one dropped
            // after a failed exchange.
            newStream.setParticipantInfo(localParticipant.info);
        }

        // Streams to detach, they are no longer applicable to strategy
        for (StageStream removedStream : currentStreams) {
            removedStream.setHandle(0);
            Logging.d(TAG + ": updateStreamsToPublish - detaching " + removedStream.getDevice().getDescriptor().friendlyName);
            session.detachDevice(removedStream.getDevice());
        }

        // Calculate removedStreams = (localParticipant.streams) - (streamsToPublishForParticipant)
        List<StageStream> removedStreams = new ArrayList<>();
        for (StageStream currentStream : localParticipant.streams) {
            boolean found = false;
            for (LocalStageStream newStream : streamsToPublishForParticipant) {
                if (newStream == currentStream) {
                    found = true;
                    break;
                }
            }

            if (!found) {
                removedStreams.add(currentStream);
            }
        }
        if (!removedStreams.isEmpty()) {
            // The removed notice goes out before any new device is attached, so renderers see the
            // removal before the matching addition.
            List<StageStream> finalRemovedStreams = Collections.unmodifiableList(removedStreams);
            for (StageRenderer renderer : renderers) {
                renderer.onStreamsRemoved(this, localParticipant.info, finalRemovedStreams);
            }
        }

        // Stream to attach, they were not present in what we previously published
        for (LocalStageStream stream : newLocalStreams) {
            Logging.d(TAG + ": updateStreamsToPublish - attaching " +stream.getDevice().getDescriptor().friendlyName);
            try {
                session.attachDevice(stream.getDevice());
                session.mixer.bind(stream.getDevice(), "default");
                newLocalStreamsExchanged.add(stream);
            } catch (BroadcastException e) {
                onError(e);
            }
        }

        // Calculate addedStreams = (newLocalStreamsExchanged) - (localParticipant.streams)
        List<LocalStageStream> addedStreams = new ArrayList<>();
        for (LocalStageStream currentStream : newLocalStreamsExchanged) {
            boolean found = false;
            for (StageStream newStream : localParticipant.streams) {
                if (currentStream == newStream) {
                    found = true;
                    break;
                }
            }

            if (!found) {
                addedStreams.add(currentStream);
            }
        }
        if (!addedStreams.isEmpty()) {
            List<StageStream> finalAddedStreams = Collections.unmodifiableList(addedStreams);
            for (StageRenderer renderer : renderers) {
                renderer.onStreamsAdded(this, localParticipant.info, finalAddedStreams);
            }
        }

        // Store the new set of streams
        localParticipant.streams.clear();
        localParticipant.streams.addAll(newLocalStreamsExchanged);
    }

    // Updates mute states and notifies renderers of the changed streams
    private void emitStreamMutedChangeIfNecessary(StageParticipant participantContainer, boolean desiredAudioMuted, boolean desiredVideoMuted) {
        // Compares the desired flags with the stored ones before storing them, so a stream changes
        // only when its kind's flag flips. For example, audioMuted false and desired true mutes
        // every audio stream, while video streams are untouched if videoStopped is unchanged.
        verifyOnHandler();

        List<StageStream> changedStreams = new ArrayList<>();

        for (StageStream stream : participantContainer.streams) {
            if (stream instanceof AudioStageStream && participantContainer.audioMuted != desiredAudioMuted) {
                stream.setMutedInternal(desiredAudioMuted);
                changedStreams.add(stream);
            }

            if (stream instanceof ImageStageStream && participantContainer.videoStopped != desiredVideoMuted) {
                stream.setMutedInternal(desiredVideoMuted);
                changedStreams.add(stream);
            }
        }

        // The flags are stored even when the participant has no streams yet; handleStreamsAdded
        // reads them to mute later arrivals.
        participantContainer.audioMuted = desiredAudioMuted;
        participantContainer.videoStopped = desiredVideoMuted;
        if (!changedStreams.isEmpty()) {
            for (StageRenderer rendererArg : renderers) {
                rendererArg.onStreamsMutedChanged(this, participantContainer.info, changedStreams);
            }
        }
    }

    // Reports the publish state if it changed or was never reported
    private void emitPublishStateChangeIfNecessary(StageParticipant participantContainer, PublishState newPublishState) {
        verifyOnHandler();

        // The hasReportedPublishStateAtLeastOnce flag forces the first report through even when
        // the state equals the participant's starting value.
        if ((participantContainer.publishState == newPublishState) && participantContainer.hasReportedPublishStateAtLeastOnce) {
            return;
        }

        participantContainer.publishState = newPublishState;
        participantContainer.hasReportedPublishStateAtLeastOnce = true;
        for (StageRenderer rendererArg : renderers) {
            rendererArg.onParticipantPublishStateChanged(this, participantContainer.info, participantContainer.publishState);
        }
    }

    private void updateSubscribeStateIfNecessary(StageParticipant participant) {
        verifyOnHandler();

        // Quietly does nothing if the local participant may not subscribe; getLocalParticipant
        // throws if the map has no local entry.
        if (!getLocalParticipant().canSubscribe()) {
            return;
        }

        // Only participants that are publishing can be subscribed to
        if (participant.publishState != PublishState.PUBLISHED) {
            return;
        }

        // Ask to subscribe if they are requested to be present on the strategy
        if (participant.desiredSubscribeType != SubscribeType.NONE) {
            Logging.d(TAG + ": updateSubscribeStateIfNecessary - subscribing to " + participant.info.participantId);
            subscribeImpl(handle, participant.info.participantId);

            // Audio only?
            if (participant.desiredSubscribeType == SubscribeType.AUDIO_ONLY) {
                Logging.d(TAG + ": updateSubscribeStateIfNecessary - pausing " + participant.info.participantId);
                pauseVideoImpl(handle, participant.info.participantId);
            } else if (participant.desiredSubscribeType == SubscribeType.AUDIO_VIDEO) {
                Logging.d(TAG + ": updateSubscribeStateIfNecessary - unpausing " + participant.info.participantId);
                resumeVideoImpl(handle, participant.info.participantId);
            }
        } else if (participant.desiredSubscribeType == SubscribeType.NONE) {
            Logging.d(TAG + ": updateSubscribeStateIfNecessary - unsubscribing from " + participant.info.participantId);
            unsubscribeImpl(handle, participant.info.participantId);
        }
    }

    /**
     * A linear scan of the map. It throws IllegalStateException instead of returning null, so
     * callers do not need a null check but do need the local participant to be present.
     */
    private StageParticipant getLocalParticipant() {
        verifyOnHandler();

        for (Map.Entry<String, StageParticipant> entry : participantsMap.entrySet()) {
            StageParticipant participantContainer = entry.getValue();
            if (participantContainer.info.isLocal) {
                return participantContainer;
            }
        }

        throw new IllegalStateException("No local participant found");
    }

    /**
     * Replays, in order, the connection state, and then for each participant: joined, publish
     * state, subscribe state (remote participants only) and the current streams. The exception
     * passed with the replayed connection state is null.
     */
    private void getNewRendererUpToSpeed(StageRenderer r) {
        // If disconnected no state change to propagate
        if (connectionState == ConnectionState.DISCONNECTED) {
            return;
        }
        r.onConnectionStateChanged(this, connectionState, null);

        // Report all participants including the local one
        for (Map.Entry<String, StageParticipant> entry : participantsMap.entrySet()) {
            StageParticipant participant = entry.getValue();
            r.onParticipantJoined(this, participant.info);
            r.onParticipantPublishStateChanged(this, participant.info, participant.publishState);

            if (!participant.info.isLocal) {
                r.onParticipantSubscribeStateChanged(this, participant.info, participant.subscribeState);
            }

            if (participant.streams.size() > 0) {
                // The live stream list itself is passed here, not a read-only copy as in the other
                // onStreamsAdded calls.
                r.onStreamsAdded(this, participant.info, participant.streams);
            }
        }
    }

    /**
     * Called when the stage gets disconnected
     * Associated participants report PublishState.NOT_PUBLISHED and SubscribeState.NOT_SUBSCRIBED
     * Associated participants are removed from participantsMap
     * Streams are unwrapped
     */
    private void unwrapAllAttachedEntities() {
        // Every participant, the local one included, goes through the same cleanup. The map is
        // cleared only after the loop, because clearing during iteration would break the iterator.
        verifyOnHandler();

        for (Map.Entry<String, StageParticipant> entry : participantsMap.entrySet()) {
            participantLeftCleanUp(entry.getValue());
        }
        participantsMap.clear();
    }

    /**
     * Renderers are told, in order: streams removed, publish state NOT_PUBLISHED, subscribe state
     * NOT_SUBSCRIBED (only if it was not already), and then participant left.
     */
    private void participantLeftCleanUp(StageParticipant participantContainer) {
        // Clean up streams
        if (!participantContainer.streams.isEmpty()) {
            // Devices are detached only when the participant passes canPublish; the renderer
            // notice and the clearing happen either way.
            if (participantContainer.canPublish()) {
                for (StageStream stream : participantContainer.streams) {
                    session.detachDevice(stream.getDevice());
                }
            }

            // Callback remove all streams
            removeStreams(participantContainer.info, participantContainer.streams);
            participantContainer.streams.clear();
        }

        // Clean up publishState
        emitPublishStateChangeIfNecessary(participantContainer, PublishState.NOT_PUBLISHED);

        // Cleanup subscribeState
        boolean wasSubscribed = participantContainer.subscribeState != SubscribeState.NOT_SUBSCRIBED;
        participantContainer.subscribeState = SubscribeState.NOT_SUBSCRIBED;
        for (StageRenderer renderer : renderers) {
            if (wasSubscribed) {
                renderer.onParticipantSubscribeStateChanged(this, participantContainer.info, SubscribeState.NOT_SUBSCRIBED);
            }
            renderer.onParticipantLeft(this, participantContainer.info);
        }
    }

    /**
     * Clears every stream's handle before notifying. The list passed on is a read-only view, not a
     * copy, so a later clear() of the same list, as in participantLeftCleanUp, also empties what
     * renderers were given.
     */
    private void removeStreams(ParticipantInfo info, List<StageStream> streams) {
        for (StageStream stream : streams) {
            stream.setHandle(0);
        }

        List<StageStream> copyStreams = Collections.unmodifiableList(streams);
        for (StageRenderer renderer : renderers) {
            renderer.onStreamsRemoved(this, info, copyStreams);
        }
    }

    /**
     * Each dispatch method calls its handler directly on the calling thread, without posting.
     * Handlers that reach verifyOnHandler, directly or through getLocalParticipant, throw unless
     * that thread is the handler's.
     */
    public static void dispatchConnectionStateChanged(Stage stageObject, ConnectionState state, BroadcastException exception) {
        stageObject.handleConnectionStateChanged(state, exception);
    }

    public static void dispatchLocalAudioStats(Stage stageObject, String participantIdLocal, LocalAudioStats stats) {
        stageObject.handleLocalAudioStats(participantIdLocal, stats);
    }

    public static void dispatchJoinedStage(Stage stageObject, ParticipantInfo infoLocal) {
        stageObject.handleJoinedStage(infoLocal);
    }

    public static void dispatchAnalyticsEvent(Stage stageObject, String eventName, String jsonData) {
        stageObject.handleAnalyticsEvent(eventName, jsonData);
    }

    public static void dispatchReplaceStrategy(Stage stageObject, Strategy strategy) {
        stageObject.handleReplaceStrategy(strategy);
    }

    public static void dispatchPublishStateChanged(Stage stageObject, PublishState publishStateLocal) {
        stageObject.handlePublishStateChanged(publishStateLocal);
    }

    public static void dispatchParticipantLeft(Stage stageObject, String participantIdRemote) {
        stageObject.handleParticipantLeft(participantIdRemote);
    }

    public static void dispatchRemoveRenderer(Stage stageObject, StageRenderer renderer) {
        stageObject.handleRemoveRenderer(renderer);
    }

    private void handleRemoveRenderer(StageRenderer renderer) {
        renderers.remove(renderer);
    }

    public static void dispatchRemoteAudioStats(Stage stageObject, String participantIdRemote, RemoteAudioStats stats) {
        stageObject.handleRemoteAudioStats(participantIdRemote, stats);
    }

    /**
     * Goes straight to handleRelease without the closed flag, so it does not stop a later
     * release() from scheduling handleRelease again.
     */
    public static void dispatchRelease(Stage stageObject) {
        stageObject.handleRelease();
    }

    public static void dispatchStreamsRemoved(Stage stageObject, String participantIdRemote, StageStream[] removedStreams) {
        stageObject.handleStreamsRemoved(participantIdRemote, removedStreams);
    }

    public static void dispatchParticipantJoined(Stage stageObject, ParticipantInfo infoRemote) {
        stageObject.handleParticipantJoined(infoRemote);
    }

    public static void dispatchRemoteVideoStats(Stage stageObject, String participantIdRemote, RemoteVideoStats stats) {
        stageObject.handleRemoteVideoStats(participantIdRemote, stats);
    }

    /**
     * Uses the same replay-then-add path as addRenderer, but synchronously on the calling thread.
     */
    public static void dispatchAddRenderer(Stage stageObject, StageRenderer renderer) {
        stageObject.addRendererInternal(renderer);
    }

    public static void dispatchStreamsAdded(Stage stageObject, String participantIdRemote, StageStream[] addedStreams) {
        stageObject.handleStreamsAdded(participantIdRemote, addedStreams);
    }

    public static void dispatchRefreshStrategy(Stage stageObject) {
        stageObject.handleRefreshStrategy();
    }

    private void handleRefreshStrategy() {
        refreshStrategyInternal();
    }

    /**
     * Ignores unknown ids and the local participant, and gives the stats only to that remote
     * participant's VIDEO streams.
     */
    private void handleRemoteVideoStats(String participantIdRemote, RemoteVideoStats stats) {
        Logging.d(TAG + ": onRemoteVideoStats " + participantIdRemote);
        StageParticipant participantRemote = participantsMap.get(participantIdRemote);
        if (participantRemote == null || participantRemote.info.isLocal) {
            return;
        }

        for (StageStream stream : participantRemote.streams) {
            if (stream.getStreamType() == StageStream.Type.VIDEO) {
                stream.processRemoteVideoStats(stats);
            }
        }
    }

    /**
     * Each private on* method posts to the handler, so the matching handle* method runs later on
     * the main thread, in the order the events were posted.
     */
    private void onRemoteVideoStats(String participantIdRemote, RemoteVideoStats stats) {
        handler.post(() -> handleRemoteVideoStats(participantIdRemote, stats));
    }

    /**
     * Dropped unless CONNECTED or when the participant id is unknown, for example after the
     * participant has left.
     */
    private void handleStreamsAdded(String participantIdRemote, StageStream[] addedStreams) {
        Logging.d(TAG + ": onStreamsAdded " + participantIdRemote);
        if (connectionState != ConnectionState.CONNECTED) {
            return;
        }

        StageParticipant participantRemote = participantsMap.get(participantIdRemote);
        if (participantRemote == null) {
            return;
        }

        // New streams take on the participant's last stored mute flags. For example, if
        // videoStopped is true from an earlier state change, an arriving image stream starts
        // muted.
        for (StageStream stream : addedStreams) {
            // Apply local muted state
            if (stream instanceof AudioStageStream && participantRemote.audioMuted) {
                stream.setMutedInternal(true);
            }

            if (stream instanceof ImageStageStream && participantRemote.videoStopped) {
                stream.setMutedInternal(true);
            }
        }

        // The stream list and the list given to renderers are both built over the same array.
        participantRemote.streams.addAll(Arrays.asList(addedStreams));
        List<StageStream> finalAddedStreams = Collections.unmodifiableList(Arrays.asList(addedStreams));
        for (StageRenderer r : renderers) {
            r.onStreamsAdded(this, participantRemote.info, finalAddedStreams);
        }
    }

    private void onStreamsAdded(String participantIdRemote, StageStream[] addedStreams) {
        handler.post(() -> handleStreamsAdded(participantIdRemote, addedStreams));
    }

    /**
     * Dropped unless CONNECTED or when the participant id is unknown. removeAll matches by equals,
     * and the removed streams get their handles cleared and are announced.
     */
    private void handleStreamsRemoved(String participantIdRemote, StageStream[] removedStreams) {
        Logging.d(TAG + ": onStreamsRemoved " + participantIdRemote);
        if (connectionState != ConnectionState.CONNECTED) {
            return;
        }

        StageParticipant participantRemote = participantsMap.get(participantIdRemote);
        if (participantRemote == null) {
            return;
        }

        List<StageStream> aliasedRemoved = Arrays.asList(removedStreams);
        participantRemote.streams.removeAll(aliasedRemoved);
        removeStreams(participantRemote.info, aliasedRemoved);
    }

    private void onStreamsRemoved(String participantIdRemote, StageStream[] removedStreams) {
        handler.post(() -> handleStreamsRemoved(participantIdRemote, removedStreams));
    }

    private void handleRemoteAudioStats(String participantIdRemote, RemoteAudioStats stats) {
        Logging.d(TAG + ": onRemoteAudioStats " + participantIdRemote);
        StageParticipant participantRemote = participantsMap.get(participantIdRemote);
        if (participantRemote == null || participantRemote.info.isLocal) {
            return;
        }

        for (StageStream stream : participantRemote.streams) {
            if (stream.getStreamType() == StageStream.Type.AUDIO) {
                stream.processRemoteAudioStats(stats);
            }
        }
    }

    private void onRemoteAudioStats(String participantIdRemote, RemoteAudioStats stats) {
        handler.post(() -> handleRemoteAudioStats(participantIdRemote, stats));
    }

    /**
     * Joins that arrive while not CONNECTED are ignored, so a participant joining during
     * CONNECTING never enters the map.
     */
    private void handleParticipantJoined(ParticipantInfo infoRemote) {
        Logging.d(TAG + ": onParticipantJoined " + infoRemote.participantId);
        if (connectionState != ConnectionState.CONNECTED) {
            return;
        }

        // New participant is accepted and announced before the computation of whether he should be subscribed to or not
        StageParticipant newParticipant = new StageParticipant(infoRemote);
        participantsMap.put(infoRemote.participantId, newParticipant);

        for (StageRenderer renderer : renderers) {
            renderer.onParticipantJoined(this, infoRemote);
        }

        if (strategy == null) {
            return;
        }

        // getLocalParticipant throws if the remote join is handled before the local participant
        // has been added by handleJoinedStage.
        if (getLocalParticipant().canSubscribe()) {
            newParticipant.desiredSubscribeType = strategy.shouldSubscribeToParticipant(this, newParticipant.info);
        }
    }

    private void onParticipantJoined(ParticipantInfo infoRemote) {
        handler.post(() -> handleParticipantJoined(infoRemote));
    }

    private void handleParticipantLeft(String participantIdRemote) {
        Logging.d(TAG + ": onParticipantLeft " + participantIdRemote);
        if (connectionState != ConnectionState.CONNECTED) {
            return;
        }

        StageParticipant participantContainer = participantsMap.get(participantIdRemote);
        if (participantContainer == null) {
            return;
        }

        // Clean up and callback
        participantLeftCleanUp(participantContainer);
        participantsMap.remove(participantIdRemote);
    }

    private void onParticipantLeft(String participantIdRemote) {
        handler.post(() -> handleParticipantLeft(participantIdRemote));
    }

    /**
     * Ignored unless CONNECTED. This is the local participant's publish state; remote ones go
     * through handleParticipantStateChanged.
     */
    private void handlePublishStateChanged(PublishState publishStateLocal) {
        Logging.d(TAG + ": onPublishStateChanged " + publishStateLocal.name());
        if (connectionState != ConnectionState.CONNECTED) {
            return;
        }

        StageParticipant participantLocal = getLocalParticipant();
        // Once publishing, each local stream's video or audio configuration is set again to its
        // own value, so the settings are pushed through to the native side.
        if (publishStateLocal == PublishState.PUBLISHED) {
            // Reapply the stream configurations once publishing
            for (StageStream stream : participantLocal.streams) {
                if (stream instanceof ImageLocalStageStream) {
                    ImageLocalStageStream nss = (ImageLocalStageStream) stream;
                    nss.setVideoConfiguration(nss.getVideoConfiguration());
                } else if (stream instanceof AudioLocalStageStream) {
                    LocalStageStream nss = (AudioLocalStageStream) stream;
                    nss.setAudioConfiguration(nss.getAudioConfiguration());
                }
            }
        }

        emitPublishStateChangeIfNecessary(participantLocal, publishStateLocal);
    }

    private void onPublishStateChanged(PublishState publishStateLocal) {
        handler.post(() -> handlePublishStateChanged(publishStateLocal));
    }

    // Emits publish and mute state changes, then updates the subscription
    private void handleParticipantStateChanged(String participantIdRemote, PublishState ps, boolean isAudioMuted, boolean isVideoStopped) {
        Logging.d(TAG + ": onParticipantStateChanged " + participantIdRemote + " to " + ps.name() + " with {audioMuted = " + isAudioMuted + " videoStopped = " + isVideoStopped + " }");
        if (connectionState != ConnectionState.CONNECTED) {
            return;
        }

        StageParticipant participantRemote = participantsMap.get(participantIdRemote);
        if (participantRemote == null) {
            return;
        }

        emitPublishStateChangeIfNecessary(participantRemote, ps);
        emitStreamMutedChangeIfNecessary(participantRemote, isAudioMuted, isVideoStopped);
        updateSubscribeStateIfNecessary(participantRemote);
    }

    private void onParticipantStateChanged(String participantIdRemote, PublishState ps, boolean isAudioMuted, boolean isVideoStopped) {
        handler.post(() -> handleParticipantStateChanged(participantIdRemote, ps, isAudioMuted, isVideoStopped));
    }

    private void handleParticipantSubscribeStateChanged(String participantIdRemote, SubscribeState ss) {
        Logging.d(TAG + ": onParticipantSubscribeStateChanged " + participantIdRemote + " to " + ss.name());
        if (connectionState != ConnectionState.CONNECTED) {
            return;
        }

        StageParticipant participantRemote = participantsMap.get(participantIdRemote);
        if (participantRemote == null) {
            return;
        }

        // Stored and broadcast on every event, with no check for repeats, unlike the publish
        // state.
        participantRemote.subscribeState = ss;
        for (StageRenderer renderer : renderers) {
            renderer.onParticipantSubscribeStateChanged(this, participantRemote.info, ss);
        }
    }

    private void onParticipantSubscribeStateChanged(String participantIdRemote, SubscribeState ss) {
        handler.post(() -> handleParticipantSubscribeStateChanged(participantIdRemote, ss));
    }

    /**
     * Ignores unknown ids and any participant that is not local. The whole stats array goes to
     * each VIDEO stream as a list.
     */
    private void handleLocalVideoStats(String participantId, LocalVideoStats[] stats) {
        Logging.d(TAG + ": onLocalVideoStats " + participantId);
        StageParticipant localParticipant = participantsMap.get(participantId);
        if ((localParticipant == null) || (!localParticipant.info.isLocal)) {
            return;
        }

        for (StageStream stream : localParticipant.streams) {
            if (stream.getStreamType() == StageStream.Type.VIDEO) {
                stream.processLocalVideoStats(Arrays.asList(stats));
            }
        }
    }

    private void onLocalVideoStats(String participantId, LocalVideoStats[] stats) {
        handler.post(() -> handleLocalVideoStats(participantId, stats));
    }

    /**
     * Ignored unless CONNECTED, so the connected state change must be handled before this event
     * for the local participant to be recorded.
     */
    private void handleJoinedStage(ParticipantInfo infoLocal) {
        Logging.d(TAG + ": onJoinedStage " + infoLocal.participantId);
        if (connectionState != ConnectionState.CONNECTED) {
            return;
        }

        StageParticipant newLocalParticipant = new StageParticipant(infoLocal);
        participantsMap.put(infoLocal.participantId, newLocalParticipant);

        // With no strategy, the local participant is stored but renderers are not told it joined,
        // and nothing is published.
        if (strategy == null) {
            return;
        }

        for (StageRenderer renderer : renderers) {
            renderer.onParticipantJoined(this, infoLocal);
        }

        // Streams are attached before publishImpl, so devices are in place when publishing starts.
        // If the strategy declines, nothing is attached and publishImpl is not called.
        if (newLocalParticipant.canPublish() && strategy.shouldPublishFromParticipant(this, newLocalParticipant.info)) {
            List<LocalStageStream> streamsToPublishForParticipant = strategy.stageStreamsToPublishForParticipant(this, newLocalParticipant.info);
            if (streamsToPublishForParticipant == null) {
                streamsToPublishForParticipant = new ArrayList<>();
            }
            updateStreamsToPublish(newLocalParticipant, streamsToPublishForParticipant);
            Logging.d(TAG + ": onJoinedStage publish");
            publishImpl(handle);
        }
    }

    private void onJoinedStage(ParticipantInfo infoLocal) {
        handler.post(() -> handleJoinedStage(infoLocal));
    }

    /**
     * Drops every pending task on this handler, including posted events and queued public calls,
     * then deregisters from the audio manager and releases the shared session before zeroing the
     * handle.
     */
    private void handleRelease() {
        Logging.d(TAG + ": release");

        handler.removeCallbacksAndMessages(null);

        stageAudioManager.deregisterStageObject(this);

        session.release();

        // After this, join() throws ERROR_INVALID_STATE and leave() reports the same error to
        // renderers.
        this.handle = 0;
    }

    private void handleReplaceStrategy(Strategy withStrategy) {
        this.strategy = withStrategy;
        refreshStrategyInternal();
    }

    /**
     * A DISCONNECTED event always clears participants, even when the state is already
     * DISCONNECTED. Renderers are notified only if the state changed or an exception came with it.
     */
    private void handleConnectionStateChanged(ConnectionState state, BroadcastException exception) {
        Logging.d(TAG + ": onConnectionStateChanged " + state.name());

        if (state == ConnectionState.DISCONNECTED) {
            unwrapAllAttachedEntities();
        }

        if (connectionState == state && exception == null) {
            return;
        }
        // The field is set before renderers are called, so a renderer added during a callback is
        // brought up to date with the new state.
        connectionState = state;

        for (StageRenderer renderer : renderers) {
            renderer.onConnectionStateChanged(this, state, exception);
        }
    }

    private void onConnectionStateChanged(ConnectionState state, BroadcastException exception) {
        handler.post(() -> handleConnectionStateChanged(state, exception));
    }

    private void handleLocalAudioStats(String participantId, LocalAudioStats stats) {
        Logging.d(TAG + ": onLocalAudioStats " + participantId);
        StageParticipant participant = participantsMap.get(participantId);
        if ((participant == null) || (!participant.info.isLocal)) {
            return;
        }

        for (StageStream stream : participant.streams) {
            if (stream.getStreamType() == StageStream.Type.AUDIO) {
                stream.processLocalAudioStats(stats);
            }
        }
    }

    private void onLocalAudioStats(String participantId, LocalAudioStats stats) {
        handler.post(() -> handleLocalAudioStats(participantId, stats));
    }

    /**
     * Posts even when already on the handler thread, so renderers get the error after the current
     * task finishes rather than during the failing call.
     */
    private void onError(BroadcastException exception) {
        handler.post( () -> {
            Logging.e(exception.getDetail());
            for (StageRenderer renderer : renderers) {
                renderer.onError(exception);
            }
        });
    }

    /**
     * Only a participant in the map gets stats. Outbound reports go to its AUDIO streams and
     * inbound ones to its VIDEO streams.
     */
    private void onRTCStats(String participantId, boolean isOutbound, Map<String, Map<String, String>> stats) {
        handler.post(() -> {
            Logging.d(TAG + ": onRTCStats " + participantId);
            StageParticipant participant = participantsMap.get(participantId);
            if (participant == null) {
                return;
            }

            for (StageStream stream : participant.streams) {
                // Forward the stats to audio streams
                if (stream.getStreamType() == StageStream.Type.AUDIO && isOutbound) {
                    stream.processRTCStats(stats);
                }

                // Forward the stats to video streams
                if (stream.getStreamType() == StageStream.Type.VIDEO && !isOutbound) {
                    stream.processRTCStats(stats);
                }
            }
        });
    }

    private void onAnalyticsEvent(String eventName, String jsonData) {
        handler.post(() -> handleAnalyticsEvent(eventName, jsonData));
    }

    /**
     * Only renderers that are AnalyticsStageRenderer instances receive the event; all others are
     * skipped.
     */
    private void handleAnalyticsEvent(String eventName, String jsonData) {
        Logging.d(TAG + ": onAnalyticsEvent " + eventName + " " + jsonData);
        for (StageRenderer rendererArg : renderers) {
            if (rendererArg instanceof AnalyticsStageRenderer)
                ((AnalyticsStageRenderer)rendererArg).onAnalyticsEvent(eventName, jsonData);
        }
    }
}
