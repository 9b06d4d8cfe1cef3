/*
 * Forwards post responses to a DiscussForumFragment: a Success carrying a result is applied with
 * setItems, and a DataError ends in onFail.
 */
package app.discuss2;

import androidx.lifecycle.Observer;

import in.quaralix.prep.data.Resource;
import in.quaralix.prep.data.dto.discuss.BasePostDiscussResponse;

import java.util.Objects;

public final class PostResponseObserver implements Observer {
   public final DiscussForumFragment owner;

   @Override
   public final void onChanged(Object value) {
      DiscussForumFragment owner = this.owner;
      Resource resource = (Resource)value;
      Objects.requireNonNull(owner);
      if (resource != null) {
         boolean hasData;
         if (resource instanceof Resource.Success) {
            value = resource.getData();
            hasData = false;
            if (value != null) {
               hasData = true;
            }

            // A Success missing data or result falls through without calling setItems or onFail,
            // as do a null resource and any other Resource kind.
            if (hasData && ((BasePostDiscussResponse) resource.getData()).getBasePostResponse().getResult() != null) {
               owner.setItems(((BasePostDiscussResponse) resource.getData()).getBasePostResponse().getResult());
               return;
            }
         } else if (resource instanceof Resource.DataError) {
            owner.onFail();
         }
      }

   }

   public PostResponseObserver(DiscussForumFragment owner) {
      this.owner = owner;
   }
}
