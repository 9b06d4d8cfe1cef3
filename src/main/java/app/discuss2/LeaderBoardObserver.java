/*
 * Passes leaderboard responses to a DiscussForumFragment. A Success with a result either triggers
 * login or hands the result to onEvent, and a DataError calls onFail.
 */
package app.discuss2;

import androidx.lifecycle.Observer;

import in.quaralix.prep.data.Resource;
import in.quaralix.prep.data.dto.discuss.BaseLeaderBoardDiscussResponse;

import java.util.Objects;

public final class LeaderBoardObserver implements Observer {
   public final DiscussForumFragment owner;

   @Override
   public final void onChanged(Object value) {
      DiscussForumFragment owner = this.owner;
      Resource resource = (Resource)value;
      Objects.requireNonNull(owner);
      if (resource != null) {
         if (resource instanceof Resource.Success) {
            if (resource.getData() != null && ((BaseLeaderBoardDiscussResponse)resource.getData()).getBaseLeaderBoardDiscuss().getResult() != null) {
               // An isAuthenticated of "0" requests login and skips onEvent; a null resource,
               // other Resource kinds and a Success with null data or result do nothing.
               if (((BaseLeaderBoardDiscussResponse)resource.getData()).getBaseLeaderBoardDiscuss().getResult().isAuthenticated().equals("0")) {
                  owner.requestLogin();
               } else {
                  owner.onEvent(((BaseLeaderBoardDiscussResponse)resource.getData()).getBaseLeaderBoardDiscuss().getResult());
               }
            }
         } else if (resource instanceof Resource.DataError) {
            owner.onFail();
         }
      }

   }

   public LeaderBoardObserver(DiscussForumFragment owner) {
      this.owner = owner;
   }
}
