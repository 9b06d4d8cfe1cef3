/*
 * Shows the popup with no gravity at offset 0,0 in the anchor view's window when run.
 */
package app.dialogs;

import android.view.View;

public class PopupShowRunnable implements Runnable {

   public final KeyboardHeightPopup popup;
   public final View anchor;

   public PopupShowRunnable(KeyboardHeightPopup popup, View anchor) {
      this.popup = popup;
      this.anchor = anchor;
   }

   @Override
   public void run() {
      popup.showAtLocation(anchor, 0, 0, 0);
   }
}
