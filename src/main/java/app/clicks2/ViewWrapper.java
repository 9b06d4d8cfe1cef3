/*
 * Holds one View, set by either deprecated constructor.
 */
package app.clicks2;

import android.view.View;

public final class ViewWrapper {
   public final View view;

   @Deprecated
   public ViewWrapper(View view, int duration) {
      this.view = view;
   }

   @Deprecated
   public ViewWrapper(View view, int duration, String interpolator) {
      this.view = view;
   }
}
