/*
 * Routes LiveData values by mode. In mode 0, target is a DiscussForumFragment and a category
 * Resource is passed on to it. In any other mode, target is a StageNativeActivity and a Boolean is
 * copied into the binding's visible state.
 */
package app.discuss2;

import androidx.lifecycle.Observer;

import in.quaralix.prep.data.Resource;
import in.quaralix.prep.data.dto.discuss.BaseCategoryDiscussResponse;
import in.quaralix.prep.ui.component.videocall.StageNativeActivity;

import java.util.Objects;

import app.binding.VideoCallBinding;
import kotlin.jvm.internal.Intrinsics;

public final class CategoryStageObserver implements Observer
{
    public final Object target;
    public final int mode;

    public CategoryStageObserver(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        switch (mode){
            case 0:
                fragment(((Resource) value));
                break;
            default:
                stage((Boolean) value);
                break;
        }
    }

    /**
     * The emitted Boolean goes straight to setVisibleState, with no other view changes.
     */
    private void stage(Boolean value) {
        StageNativeActivity owner = (StageNativeActivity) target;
        Boolean visible = value;
        int requestState = StageNativeActivity.REQUEST_STATE;

        Intrinsics.checkNotNullParameter(owner, "this$0");
        owner.getBinding().setVisibleState(visible);
    }

    /**
     * Success with a result either asks for login or goes to onEvent (categories), and DataError calls
     * onFail.
     */
    void fragment(Resource resource) {
        DiscussForumFragment owner = (DiscussForumFragment) target;
        Objects.requireNonNull(owner);
        if (resource != null) {
            if (resource instanceof Resource.Success) {
                if (resource.getData() != null && ((BaseCategoryDiscussResponse)resource.getData()).getBaseCategoryDiscuss().getResult() != null) {
                    if (((BaseCategoryDiscussResponse)resource.getData()).getBaseCategoryDiscuss().getResult().isAuthenticated().equals("0")) {
                        owner.requestLogin();
                    } else {
                        // The whole Categories result goes to the onEvent overload that takes it,
                        // unlike CategoryObserver, which decodes the first page into posts.
                        owner.onEvent((((BaseCategoryDiscussResponse)resource.getData()).getBaseCategoryDiscuss().getResult()));
                    }
                }
            } else if (resource instanceof Resource.DataError) {
                owner.onFail();
            }
        }
    }
}
