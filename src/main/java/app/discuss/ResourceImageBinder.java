/*
 * Sets an image view's drawable from a resource id, looked up through the leader-board activity's
 * resources.
 */
package app.discuss;

import android.widget.ImageView;

import in.quaralix.prep.ui.component.discuss.DiscussLeaderBoardActivity;

public final class ResourceImageBinder {
    public static final void setImageFromResource(DiscussLeaderBoardActivity leaderBoard, int resourceId, ImageView image) {
        image.setImageDrawable(leaderBoard.getResources().getDrawable(resourceId));
    }
}
