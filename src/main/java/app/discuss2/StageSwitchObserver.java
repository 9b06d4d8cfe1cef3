/*
 * Routes LiveData values by mode. In mode 0, target is a DiscussForumFragment, and a string result
 * goes to onError2 while a DataError goes to onFail. In any other mode, target is a
 * StageNativeActivity and receives a camera-switch Boolean.
 */
package app.discuss2;

import androidx.lifecycle.Observer;

import in.quaralix.prep.data.Resource;
import in.quaralix.prep.data.dto.discuss.BaseStringDiscussResponse;
import in.quaralix.prep.ui.component.videocall.StageNativeActivity;
import in.quaralix.prep.ui.component.videocall.viewmodel.StageViewModel;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class StageSwitchObserver implements Observer {
    public final Object target;
    public final int mode;

    public StageSwitchObserver(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

   @Override
   public final void onChanged(Object value) {
       switch (mode){
           case 0:
               activity(((Resource) value));
               break;
           default:
               stage((Boolean) value);
               break;
       }
   }

    void stage(Boolean switchCam) {
        StageNativeActivity owner = (StageNativeActivity) target;
        Boolean switchCamera = switchCam;
        int requestState = StageNativeActivity.REQUEST_STATE;

        Intrinsics.checkNotNullParameter(owner, "this$0");
        // Unboxing switchCamera throws NullPointerException if the emitted value is null; a true
        // value skips the block.
        if (!switchCamera) {
            Boolean expected = Boolean.TRUE;
            Boolean enabled = owner.getViewModel().stageEnabled.getValue();
            // areEqual is null-safe, so a null stageEnabled value simply compares unequal to TRUE.
            Intrinsics.areEqual(enabled, expected);
        }

    }

    /**
     * A Success without data or a result, a null resource and other Resource kinds cause no
     * callback.
     */
    void activity(Resource resource) {
        DiscussForumFragment owner = (DiscussForumFragment) target;
        Objects.requireNonNull(owner);
        if (resource != null) {
            if (resource instanceof Resource.Success) {
                if (resource.getData() != null && ((BaseStringDiscussResponse)resource.getData()).getBaseStringDiscuss().getResult() != null) {
                    owner.onError2(((BaseStringDiscussResponse)resource.getData()).getBaseStringDiscuss().getResult());
                }
            } else if (resource instanceof Resource.DataError) {
                owner.onFail();
            }
        }
    }
}
