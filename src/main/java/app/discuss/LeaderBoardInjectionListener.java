/*
 * Injects the leader-board activity on the first context-available callback, through the
 * activity's component cast to the leader-board injector.
 */
package app.discuss;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import in.quaralix.prep.ui.component.discuss.DiscussLeaderBoardActivity;

public class LeaderBoardInjectionListener implements OnContextAvailableListener {
    public final LeaderBoardActivityBase activity;

    public LeaderBoardInjectionListener(LeaderBoardActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        // The flag is set first so repeat callbacks skip injection; the activity must be a
        // DiscussLeaderBoardActivity for the cast.
        if (!this.activity.injected) {
            this.activity.injected = true;
            ((LeaderBoardInjector) this.activity.component()).injectLeaderBoardActivity((DiscussLeaderBoardActivity) this.activity);
        }
    }
}
