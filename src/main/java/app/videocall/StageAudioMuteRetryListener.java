/*
 * Checked-change listener mapping the button state to the local audio stream: checked mutes it,
 * unchecked unmutes it.
 */
package app.videocall;

import android.widget.CompoundButton;

import com.amazonaws.ivs.broadcast.AudioLocalStageStream;

import in.quaralix.prep.ui.component.videocall.StageNativeActivity;
import in.quaralix.prep.ui.component.videocall.viewmodel.StageViewModel;

public final class StageAudioMuteRetryListener implements CompoundButton.OnCheckedChangeListener {
    public final StageNativeActivity activity;

    public StageAudioMuteRetryListener(StageNativeActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean flag) {
        StageNativeActivity activity2 = this.activity;
        try {
            StageViewModel model = activity2.getViewModel();
            // When no audio stream exists yet the toggle is ignored, and any exception from
            // reading the view model is swallowed silently, leaving mute state untouched.
            if (!flag) {
                AudioLocalStageStream stage = model.audioStream;
                if (stage != null) {
                    stage.setMuted(false);
                }
            } else {
                AudioLocalStageStream stage2 = model.audioStream;
                if (stage2 != null) {
                    stage2.setMuted(true);
                }
            }
        } catch (Exception unused) {
        }
    }
}
