/*
 * Rescales the brightness and volume bars of a NativeVideoPlayerActivity whenever the observed
 * view's bounds change. It sizes both bars' maximum from the smaller view side and sets the volume
 * bar from the current music stream level. It sets the brightness bar from a stored brightness
 * fraction, and when none is stored it writes a default and applies it to the window. The state it
 * works on is the activity's lastTabIndex, playbackTracker and prefs.
 */
package app.player.inject;

import android.media.AudioManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;

import app.dialogs.PrefsHelper;
import app.player.PlaybackTracker;
import in.quaralix.prep.ui.component.playerview.NativeVideoPlayerActivity;
import kotlin.jvm.internal.Intrinsics;

public final class NativeVideoPlayerLayoutChangeListener implements View.OnLayoutChangeListener {
    public final NativeVideoPlayerActivity activity;

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        boolean z;
        NativeVideoPlayerActivity nativeVideoPlayerActivity = this.activity;
        int i9 = NativeVideoPlayerActivity.INITIAL_VALUE;
        Intrinsics.checkNotNullParameter(nativeVideoPlayerActivity, "this$0");
        // Layout passes that leave all four edges unchanged are skipped, so repeated layouts at
        // the same size leave both bars untouched.
        if (!(left == oldLeft && top == oldTop && right == oldRight && bottom == oldBottom)) {
            // The maximum is the shorter side times defaultSpeed, truncated. For example, a 1080
            // by 1920 view with defaultSpeed 0.5 gives min 1080 and a maximum of 540.
            nativeVideoPlayerActivity.lastTabIndex = (int) (Math.min(right - left, bottom - top) * nativeVideoPlayerActivity.defaultSpeed);
            // Both maxima are set before any progress, because each progress below is scaled from
            // getMax() and ProgressBar clamps progress to its current maximum.
            nativeVideoPlayerActivity.getBrightnessProgressBar().setMax(nativeVideoPlayerActivity.lastTabIndex);
            nativeVideoPlayerActivity.getVolumeProgressBar().setMax(nativeVideoPlayerActivity.lastTabIndex);
            // Without a playbackTracker, the volume bar gets its new maximum but keeps its old
            // progress, clamped to that maximum.
            if (nativeVideoPlayerActivity.playbackTracker != null) {
                int streamVolume = nativeVideoPlayerActivity.playbackTracker.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                PlaybackTracker playbackTracker = nativeVideoPlayerActivity.playbackTracker;
                Intrinsics.checkNotNull(playbackTracker);
                // Integer quotient of current over maximum volume, used only by the fallback
                // below. For example, 7 of 15 gives 0, and a stream at its maximum gives 1.
                int volumeRatio = streamVolume / playbackTracker.getMaxVolume();
                PlaybackTracker playbackTracker2 = nativeVideoPlayerActivity.playbackTracker;
                Intrinsics.checkNotNull(playbackTracker2);
                double streamVolume2 = playbackTracker2.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                PlaybackTracker playbackTracker3 = nativeVideoPlayerActivity.playbackTracker;
                Intrinsics.checkNotNull(playbackTracker3);
                // The same ratio as a double. For example, 7 of 15 gives about 0.467.
                double d2 = streamVolume2 / playbackTracker3.getMaxVolume();
                try {
                    // Scales the fraction onto the bar. With a maximum of 540 and volume 7 of 15,
                    // progress becomes (int)(540 * 0.467) = 252.
                    nativeVideoPlayerActivity.getVolumeProgressBar().setProgress((int) (nativeVideoPlayerActivity.getVolumeProgressBar().getMax() * d2));
                } catch (Exception unused) {
                    // If the scaled set throws, this instead uses the bar maximum times the
                    // integer quotient computed above.
                    nativeVideoPlayerActivity.getVolumeProgressBar().setProgress(nativeVideoPlayerActivity.getVolumeProgressBar().getMax() * volumeRatio);
                }
            }
            PrefsHelper prefsHelper = nativeVideoPlayerActivity.prefs;
            // With no prefs, the brightness bar keeps only its new maximum and the window is left
            // as it is.
            if (prefsHelper != null) {
                try {
                    // z records whether a brightness fraction was ever stored. A null store, or an
                    // exception while checking, counts as not stored and leads to the default
                    // branch.
                    if (prefsHelper.prefs != null) {
                        z = prefsHelper.prefs.contains("chunk_float_brightness");
                    } else {
                        z = false;
                    }
                } catch (Exception unused2) {
                    z = false;
                }
                if (z) {
                    PrefsHelper prefsHelper2 = nativeVideoPlayerActivity.prefs;
                    Intrinsics.checkNotNull(prefsHelper2);
                    // -100 is also the getFloat default, so a stored value equal to it is skipped.
                    // Any other stored fraction is scaled onto the bar.
                    if (!(prefsHelper2.prefs.getFloat("chunk_float_brightness", -100.0f) == -100.0f)) {
                        ProgressBar brightnessProgressBar = nativeVideoPlayerActivity.getBrightnessProgressBar();
                        float max = nativeVideoPlayerActivity.getBrightnessProgressBar().getMax();
                        PrefsHelper prefsHelper3 = nativeVideoPlayerActivity.prefs;
                        Intrinsics.checkNotNull(prefsHelper3);
                        Float valueOf = Float.valueOf(prefsHelper3.prefs.getFloat("chunk_float_brightness", -100.0f));
                        Intrinsics.checkNotNullExpressionValue(valueOf, "playerPrefrence!!.getFlo…ts.BRIGHTNESS_FLOAT_PREF)");
                        // For example, a stored 0.6 on a bar with maximum 540 gives progress 324.
                        brightnessProgressBar.setProgress((int) (valueOf.floatValue() * max));
                    }
                } else {
                    // No value stored yet: this branch stores 0.8, reads it back, and applies it
                    // to both the window and the bar. Any exception in this branch is caught and
                    // ignored, keeping whatever steps had already run.
                    try {
                        PrefsHelper prefsHelper4 = nativeVideoPlayerActivity.prefs;
                        Intrinsics.checkNotNull(prefsHelper4);
                        prefsHelper4.editor.putFloat("chunk_float_brightness", 0.8f);
                        prefsHelper4.editor.commit();
                        WindowManager.LayoutParams attributes = nativeVideoPlayerActivity.getWindow().getAttributes();
                        PrefsHelper prefsHelper5 = nativeVideoPlayerActivity.prefs;
                        Intrinsics.checkNotNull(prefsHelper5);
                        Float valueOf2 = Float.valueOf(prefsHelper5.prefs.getFloat("chunk_float_brightness", -100.0f));
                        Intrinsics.checkNotNullExpressionValue(valueOf2, "playerPrefrence!!.getFlo…ts.BRIGHTNESS_FLOAT_PREF)");
                        // screenBrightness takes the fraction directly, here 0.8, on the 0 to 1
                        // scale. The change takes effect only once the attributes are passed back
                        // through setAttributes.
                        attributes.screenBrightness = valueOf2.floatValue();
                        nativeVideoPlayerActivity.getWindow().setAttributes(attributes);
                        ProgressBar brightnessProgressBar2 = nativeVideoPlayerActivity.getBrightnessProgressBar();
                        float max2 = nativeVideoPlayerActivity.getBrightnessProgressBar().getMax();
                        PrefsHelper prefsHelper6 = nativeVideoPlayerActivity.prefs;
                        Intrinsics.checkNotNull(prefsHelper6);
                        Float valueOf3 = Float.valueOf(prefsHelper6.prefs.getFloat("chunk_float_brightness", -100.0f));
                        Intrinsics.checkNotNullExpressionValue(valueOf3, "playerPrefrence!!.getFlo…ts.BRIGHTNESS_FLOAT_PREF)");
                        // For example, a bar maximum of 540 gives progress (int)(540 * 0.8) = 432.
                        brightnessProgressBar2.setProgress((int) (max2 * valueOf3.floatValue()));
                    } catch (Exception unused3) {
                    }
                }
            }
        }
    }

    public NativeVideoPlayerLayoutChangeListener(NativeVideoPlayerActivity nativeVideoPlayerActivity) {
        this.activity = nativeVideoPlayerActivity;
    }
}
