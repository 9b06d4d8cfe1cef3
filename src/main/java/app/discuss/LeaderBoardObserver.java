/*
 * Routes one LiveData result either to the leader-board activity or, for poll results, to the
 * forum fragment, as chosen by the kind given at construction. Both branches take a Success with a
 * non-null result. They redirect to login when isAuthenticated is "0" and otherwise call onEvent.
 * A data error shows a toast and closes the activity, or calls the fragment's onFail.
 */
package app.discuss;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import in.quaralix.prep.data.Resource;
import in.quaralix.prep.data.dto.discuss.BaseLeaderBoardDiscussResponse;
import in.quaralix.prep.data.dto.discuss.BasePollResultResponse;
import in.quaralix.prep.ui.component.discuss.DiscussLeaderBoardActivity;

import java.util.Objects;

import app.dialogs.AppUtils2;
import app.discuss2.DiscussForumFragment;

public final class LeaderBoardObserver implements Observer {

    // 0: leader-board activity, otherwise forum fragment
    public final int kind;
    /**
     * Stored untyped: kind 0 requires a DiscussLeaderBoardActivity and any other kind a
     * DiscussForumFragment, or the cast throws ClassCastException.
     */
    public final Object activity;

    public LeaderBoardObserver(Object activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object t) {
        switch (kind) {
            case 0 :
                DiscussLeaderBoardActivity activity = (DiscussLeaderBoardActivity) this.activity;
                Resource<BaseLeaderBoardDiscussResponse> res = (Resource<BaseLeaderBoardDiscussResponse>) t;
                // Throws NullPointerException on a null target before the result is checked.
                Objects.requireNonNull(activity);
                if (res != null) {
                    if (res instanceof Resource.Success) {
                        if (res.getData() != null) {
                            if (res.getData().getBaseLeaderBoardDiscuss().getResult() != null) {
                                // Compared as a string: "0" sends this activity to the shared
                                // AppUtils2 login redirect. Any other value, for example "1",
                                // passes the board result to onEvent.
                                if (res.getData().getBaseLeaderBoardDiscuss().getResult().isAuthenticated().equals("0")) {
                                    AppUtils2.Companion.getInstance().redirectToLoginCompat(activity);
                                } else {
                                    activity.onEvent(res.getData().getBaseLeaderBoardDiscuss().getResult());
                                }
                            }
                        }
                    } else if (res instanceof Resource.DataError) {
                        // The activity closes after a failure,
                        // so a user never stays on an empty board.
                        Toast.makeText(activity, "Could not fetch leader-board at the moment. Please try again later.", Toast.LENGTH_SHORT).show();
                        // Called after the toast is queued; a null value or other Resource subtype
                        // never reaches this line.
                        activity.finish();
                    }
                }
                break;
            default :
                DiscussForumFragment fragment = (DiscussForumFragment) this.activity;
                // The fragment branch carries poll results rather than leader-board data.
                Resource<BasePollResultResponse> res2 = (Resource<BasePollResultResponse>) t;
                Objects.requireNonNull(fragment);
                if (res2 != null) {
                    if (res2 instanceof Resource.Success) {
                        if (res2.getData() != null) {
                            if (res2.getData().getBasePollResult().getResult() != null) {
                                // The fragment handles login through its own requestLogin instead
                                // of the AppUtils2 redirect used for the activity.
                                if (res2.getData().getBasePollResult().getResult().isAuthenticated().equals("0")) {
                                    fragment.requestLogin();
                                } else {
                                    fragment.onEvent(res2.getData().getBasePollResult().getResult());
                                }
                            }
                        }
                    } else if (res2 instanceof Resource.DataError) {
                        // A null value, a Success without data and any other Resource subtype
                        // reach neither onEvent nor onFail.
                        fragment.onFail();
                    }
                }
                break;
        }
    }
}
