/*
 * Routes LiveData values by mode. In mode 0, target is a DiscussForumFragment, and a string result
 * goes to onError2. On a DataError it sends a fixed key to onError2 instead of calling onFail. In
 * any other mode, target is a StageNativeActivity, and the emitted tile is taken off screen.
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
import stage.ParticipantTile;

public final class StageViewRemoveObserver implements Observer {
    public final Object target;
    public final int mode;

    public StageViewRemoveObserver(Object target, int mode) {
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
               stage((ParticipantTile) value);
               break;
       }
   }

    private void stage(ParticipantTile view) {
        StageNativeActivity owner = (StageNativeActivity) target;
        ParticipantTile tile = view;
        int requestState = StageNativeActivity.REQUEST_STATE;

        Intrinsics.checkNotNullParameter(owner, "this$0");
        // No participantTiles check is made here, so any emitted tile is removed.
        if (owner.multiuser) {
            ViewGroup participantList = owner.getBinding().participantList;
            Intrinsics.checkNotNullExpressionValue(participantList, "");
            Intrinsics.checkNotNullExpressionValue(tile, "view");
            // The tile is removed only if it is a child of the list; an absent tile leaves the
            // list unchanged.
            if (participantList.indexOfChild(tile) != -1) {
                participantList.removeView(tile);
            }

        } else {
            // In the single-user layout the whole video frame is emptied, whatever tile was
            // emitted.
            owner.getBinding().videoFrame.removeAllViews();
        }
    }

    void activity(Resource resource) {
        DiscussForumFragment owner = (DiscussForumFragment) target;
        Objects.requireNonNull(owner);
        if (resource != null) {
            if (resource instanceof Resource.Success) {
                if (resource.getData() != null && ((BaseStringDiscussResponse)resource.getData()).getBaseStringDiscuss().getResult() != null) {
                    owner.onError2(((BaseStringDiscussResponse)resource.getData()).getBaseStringDiscuss().getResult());
                }
            } else if (resource instanceof Resource.DataError) {
                // A failed request reports through onError2 with the key comment.fail.send rather
                // than through onFail.
                owner.onError2("comment.fail.send");
            }
        }
    }
}
