/*
 * Checked-change listener that mutes the local video stream when checked, unmutes it when
 * unchecked, and then asks the activity to update chat visibility.
 */
package app.videocall;

import android.widget.CompoundButton;

import com.amazonaws.ivs.broadcast.ImageLocalStageStream;

import in.quaralix.prep.ui.component.videocall.StageNativeActivity;
import in.quaralix.prep.ui.component.videocall.viewmodel.StageViewModel;

public final class StageVideoMuteRefreshListener implements CompoundButton.OnCheckedChangeListener {
    public final StageNativeActivity activity;

    public StageVideoMuteRefreshListener(StageNativeActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean flag) {
        StageNativeActivity activity2 = this.activity;
        try {
            StageViewModel model = activity2.getViewModel();
            // A missing stream only skips the mute call, and any exception is swallowed.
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
            // Runs after either branch, even when the stream is null, but is skipped if an earlier
            // step throws.
            activity2.updateChatVisibility();
        } catch (Exception unused) {
        }
    }
}
