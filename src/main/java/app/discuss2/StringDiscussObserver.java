/*
 * Delivers string responses to a DiscussForumFragment, passing the result of a Success to onError2
 * and turning a DataError into onFail.
 */
package app.discuss2;

import androidx.lifecycle.Observer;

import in.quaralix.prep.data.Resource;
import in.quaralix.prep.data.dto.discuss.BaseStringDiscussResponse;

import java.util.Objects;

public final class StringDiscussObserver implements Observer {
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

            // onError2 is called only when data and result are both non-null; any other Success, a
            // null resource and other Resource kinds cause no callback.
            if (hasData && ((BaseStringDiscussResponse) resource.getData()).getBaseStringDiscuss().getResult() != null) {
               owner.onError2(((BaseStringDiscussResponse)resource.getData()).getBaseStringDiscuss().getResult());
               return;
            }
         } else if (resource instanceof Resource.DataError) {
            owner.onFail();
         }
      }

   }

   public StringDiscussObserver(DiscussForumFragment owner) {
      this.owner = owner;
   }
}
