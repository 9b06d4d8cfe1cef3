/*
 * Checked-change listener that mutes the view model's local video stream when the button becomes
 * checked and unmutes it when unchecked.
 */
package app.videocall;

import android.widget.CompoundButton;

import com.amazonaws.ivs.broadcast.ImageLocalStageStream;

import in.quaralix.prep.ui.component.videocall.StageNativeActivity;
import in.quaralix.prep.ui.component.videocall.viewmodel.StageViewModel;

public final class StageVideoMuteListener implements CompoundButton.OnCheckedChangeListener {
    public final StageNativeActivity activity;

    public StageVideoMuteListener(StageNativeActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean flag) {
        StageNativeActivity activity2 = this.activity;
        try {
            StageViewModel model = activity2.getViewModel();
            // A null video stream is skipped, and any exception is swallowed, so a toggle before
            // the stream exists has no effect and raises no error.
            if (flag) {
                ImageLocalStageStream stage = model.videoStream;
                if (stage != null) {
                    stage.setMuted(true);
                }
            } else {
                ImageLocalStageStream stage2 = model.videoStream;
                if (stage2 != null) {
                    stage2.setMuted(false);
                }
            }
        } catch (Exception unused) {
        }
    }
}
