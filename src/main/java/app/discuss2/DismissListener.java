/*
 * Single shared dismiss listener, reachable through INSTANCE, whose onDismiss reads
 * DiscussForumFragment.shouldRestrict without acting on it.
 */
package app.discuss2;

import android.content.DialogInterface;

public final class DismissListener implements DialogInterface.OnDismissListener {
   public static final DismissListener INSTANCE = new DismissListener();

   @Override
   public final void onDismiss(DialogInterface dialog) {
      // Nothing is done on dismiss.
      boolean restrict = DiscussForumFragment.shouldRestrict;
   }
}
