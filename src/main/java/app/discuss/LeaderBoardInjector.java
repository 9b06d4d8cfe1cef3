/*
 * Declares the method that injects dependencies into the leader-board activity.
 */
package app.discuss;

import in.quaralix.prep.ui.component.discuss.DiscussLeaderBoardActivity;

public interface LeaderBoardInjector {
    void injectLeaderBoardActivity(DiscussLeaderBoardActivity discussLeaderBoardActivity);
}
