/*
 * Routes LiveData values by mode. In mode 0, target is a DiscussForumFragment, and a post result
 * goes to setItems while a DataError goes to onFail. In any other mode, target is a
 * StageNativeActivity and a known participant tile is placed on screen. In the multi-user layout
 * the tile moves to the end of the participant list. Otherwise it becomes the only view in the
 * video frame, and the opponent wait state is turned off.
 */
package app.discuss2;

import android.view.ViewGroup;

import androidx.lifecycle.Observer;

import in.quaralix.prep.data.Resource;
import in.quaralix.prep.data.dto.discuss.BasePostDiscussResponse;
import in.quaralix.prep.ui.component.videocall.StageNativeActivity;
import in.quaralix.prep.ui.component.videocall.viewmodel.StageViewModel;

import java.util.Objects;

import app.binding.VideoCallBinding;
import kotlin.jvm.internal.Intrinsics;
import stage.ParticipantTile;

public final class StageViewAddObserver implements Observer {
    public final Object target;
    public final int mode;

    public StageViewAddObserver(Object target, int mode) {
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

        // Tiles that are not a value in the view model's participantTiles map are ignored.
        if (owner.getViewModel().participantTiles.containsValue(tile)) {
            if (owner.multiuser) {
                ViewGroup participantList = owner.getBinding().participantList;
                Intrinsics.checkNotNullExpressionValue(participantList, "");
                Intrinsics.checkNotNullExpressionValue(tile, "view");
                // A view that already has a parent cannot be added again, so a tile already in the
                // list is removed first; with [A, tile, B] the result is [A, B, tile].
                if (participantList.indexOfChild(tile) != -1) {
                    participantList.removeView(tile);
                }

                participantList.addView(tile);
            } else {
                // Clearing first keeps exactly one tile in the frame, and the wait state is turned
                // off only once the tile is shown.
                owner.getBinding().videoFrame.removeAllViews();
                owner.getBinding().videoFrame.addView(tile);
                owner.setOpponentWaitState(false);
            }

        }

    }

    /**
     * A Success with null data or result is ignored, as are a null resource and other Resource
     * kinds.
     */
    void activity(Resource resource) {
        DiscussForumFragment owner = (DiscussForumFragment) target;
        Objects.requireNonNull(owner);
        if (resource != null) {
            if (resource instanceof Resource.Success) {
                if (resource.getData() != null && ((BasePostDiscussResponse)resource.getData()).getBasePostResponse().getResult() != null) {
                    owner.setItems(((BasePostDiscussResponse)resource.getData()).getBasePostResponse().getResult());
                }
            } else if (resource instanceof Resource.DataError) {
                owner.onFail();
            }
        }
    }
}
