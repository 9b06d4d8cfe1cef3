/*
 * Routes one LiveData result either to the in-app notification activity or to the forum fragment,
 * as chosen by the kind given at construction. Each branch unwraps a Resource. On a Success with a
 * non-null result it reads isAuthenticated: "0" leads to a login path, and any other value goes to
 * the target's onEvent. On a DataError it calls the target's failure hook. A null value, a Success
 * without data and any other Resource subtype change nothing.
 */
package app.discuss;

import androidx.lifecycle.Observer;

import in.quaralix.prep.data.Resource;
import in.quaralix.prep.data.dto.discuss.BaseCategoryDiscussResponse;
import in.quaralix.prep.data.dto.discuss.BaseInAppDiscussResponse;
import in.quaralix.prep.ui.component.discuss.DiscussInAppNotificationActivity;

import java.util.Objects;

import app.dialogs.AppUtils2;
import app.discuss2.DiscussForumFragment;

public final class CategoryObserver implements Observer {

    // 0: in-app notification activity, otherwise forum fragment
    public final int kind;
    /**
     * Stored untyped and cast in onChanged by kind: kind 0 needs a
     * DiscussInAppNotificationActivity and any other kind a DiscussForumFragment, or the cast
     * throws ClassCastException.
     */
    public final Object activity;

    public CategoryObserver(Object activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object t) {
        switch (kind) {
            case 0 :
                DiscussInAppNotificationActivity activity = (DiscussInAppNotificationActivity) this.activity;
                Resource<BaseInAppDiscussResponse> res = (Resource<BaseInAppDiscussResponse>) t;
                // Throws NullPointerException on a null target before the result is even looked
                // at.
                Objects.requireNonNull(activity);
                if (res != null) {
                    if (res instanceof Resource.Success) {
                        if (res.getData() != null) {
                            if (res.getData().getBaseInAppDiscuss().getResult() != null) {
                                // The flag is compared as a string, so only the exact text "0"
                                // triggers the shared AppUtils2 login redirect for this activity.
                                // A value such as "1" passes the result on to onEvent instead.
                                if (res.getData().getBaseInAppDiscuss().getResult().isAuthenticated().equals("0")) {
                                    AppUtils2.Companion.getInstance().redirectToLoginCompat(activity);
                                } else {
                                    activity.onEvent(res.getData().getBaseInAppDiscuss().getResult());
                                }
                            }
                        }
                    } else if (res instanceof Resource.DataError) {
                        // A data error on the notification screen is handed to onNetworkChanged.
                        activity.onNetworkChanged();
                    }
                }
                break;
            default :
                DiscussForumFragment fragment = (DiscussForumFragment) this.activity;
                Resource<BaseCategoryDiscussResponse> res2 = (Resource<BaseCategoryDiscussResponse>) t;
                Objects.requireNonNull(fragment);
                if (res2 != null) {
                    if (res2 instanceof Resource.Success) {
                        if (res2.getData() != null) {
                            if (res2.getData().getBaseCategoryDiscuss().getResult() != null) {
                                // Same check as case 0, but the fragment handles login through its
                                // own requestLogin instead of the AppUtils2 redirect.
                                if (res2.getData().getBaseCategoryDiscuss().getResult().isAuthenticated().equals("0")) {
                                    fragment.requestLogin();
                                } else {
                                    fragment.onEvent(res2.getData().getBaseCategoryDiscuss().getResult());
                                }
                            }
                        }
                    } else if (res2 instanceof Resource.DataError) {
                        // Fragment failures go to onFail, the same hook that
                        // InAppNotificationObserver and LeaderBoardObserver use for this fragment.
                        fragment.onFail();
                    }
                }
                break;
        }
    }
}
