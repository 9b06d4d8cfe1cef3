/*
 * Routes one LiveData result either to the in-app notification activity or to the forum fragment,
 * as chosen by the kind given at construction. For the fragment, a Success with a non-null
 * string-array result goes to onEvent and a DataError goes to onFail. For the activity, a
 * DataError calls onNetworkChanged.
 */
package app.discuss;

import androidx.lifecycle.Observer;

import in.quaralix.prep.data.Resource;
import in.quaralix.prep.data.dto.discuss.BaseStringArrayDiscussResponse;
import in.quaralix.prep.data.dto.discuss.BaseStringDiscussResponse;
import in.quaralix.prep.ui.component.discuss.DiscussInAppNotificationActivity;

import java.util.Objects;

import app.discuss2.DiscussForumFragment;

public final class InAppNotificationObserver implements Observer {

    // 0: in-app notification activity, otherwise forum fragment
    public final int kind;
    /**
     * Typed by kind: 0 requires a DiscussInAppNotificationActivity and anything else a
     * DiscussForumFragment, or the cast in onChanged throws ClassCastException.
     */
    public final Object activity;

    public InAppNotificationObserver(Object activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object t) {
        switch (kind) {
            case 0 :
                DiscussInAppNotificationActivity activity = (DiscussInAppNotificationActivity) this.activity;
                Resource<BaseStringDiscussResponse> res = (Resource<BaseStringDiscussResponse>) t;
                // Throws NullPointerException if the target is null.
                Objects.requireNonNull(activity);
                if (res != null) {
                    if (res instanceof Resource.Success) {
                        if (res.getData() != null) {
                            if (res.getData().getBaseStringDiscuss().getResult() != null) {
                                res.getData().getBaseStringDiscuss().getResult();
                            }
                        }
                    } else if (res instanceof Resource.DataError) {
                        // Same reaction to a data error as the notification branch of
                        // CategoryObserver.
                        activity.onNetworkChanged();
                    }
                }
                break;
            default :
                // This branch reads a string-array response, unlike the single-string response of
                // case 0.
                DiscussForumFragment fragment = (DiscussForumFragment) this.activity;
                Resource<BaseStringArrayDiscussResponse> res2 = (Resource<BaseStringArrayDiscussResponse>) t;
                Objects.requireNonNull(fragment);
                if (res2 != null) {
                    if (res2 instanceof Resource.Success) {
                        if (res2.getData() != null) {
                            if (res2.getData().getBaseStringArrayDiscuss().getResult() != null) {
                                // Returning here skips the DataError test below. Unlike the
                                // category and poll branches, this branch makes no isAuthenticated
                                // check.
                                fragment.onEvent(res2.getData().getBaseStringArrayDiscuss().getResult());
                                return;
                            }
                        }
                    }
                    // A Success with null data or a null result also reaches this test, but only a
                    // DataError calls onFail.
                    if (res2 instanceof Resource.DataError) {
                        fragment.onFail();
                    }
                }
                break;
        }
    }
}
