/*
 * Handles two unrelated LiveData streams by mode. In mode 0, target is a DiscussForumFragment, and
 * a string result goes to onError2 while a DataError goes to onFail. In any other mode, target is
 * a StageNativeActivity, and a true value strips the participant list down to its first child or
 * empties the single-user video frame.
 */
package app.discuss2;

import android.view.ViewGroup;

import androidx.lifecycle.Observer;

import in.quaralix.prep.data.Resource;
import in.quaralix.prep.data.dto.discuss.BaseStringDiscussResponse;
import in.quaralix.prep.ui.component.videocall.StageNativeActivity;

import java.util.Objects;

import app.binding.VideoCallBinding;
import kotlin.jvm.internal.Intrinsics;

public final class StageChildClearObserver implements Observer {
    public final Object target;
    public final int mode;

    public StageChildClearObserver(Object target, int mode) {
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

    private void stage(Boolean value) {
        StageNativeActivity owner = (StageNativeActivity) target;
        Boolean remove = value;
        int requestState = StageNativeActivity.REQUEST_STATE;

        Intrinsics.checkNotNullParameter(owner, "this$0");
        // Checking remove here gives a named null failure before the unboxing in the if below
        // would throw.
        Intrinsics.checkNotNullExpressionValue(remove, "remove");
        if (remove) {
            if (owner.multiuser) {
                ViewGroup participantList = owner.getBinding().participantList;
                // Keep only the first child.
                if (!(participantList.getChildCount() == 0)) {
                    // With four children, removeViews(1, 3) drops indexes 1 to 3; with one child
                    // the count is 0 and nothing is removed. The empty check keeps the count from
                    // becoming -1.
                    participantList.removeViews(1, participantList.getChildCount() - 1);
                }
            } else {
               // The single-user layout clears the whole video frame; the picture-in-picture frame
               // is left alone.
               owner.getBinding().videoFrame.removeAllViews();
            }
        }

    }

    /**
     * A Success with null data or result does nothing, as do a null resource and other Resource
     * kinds.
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
