/*
 * Reacts to size changes of the view it listens to: while controlView.K0.isShowing() is true, it
 * calls controlView.s() and then K0.update with offsets computed from the sizes of the control
 * view and K0.
 */
package app.clicks2;

import android.view.View;

import com.google.android.exoplayer2.ui.StyledPlayerControlView;

public final class PopupLayoutListener implements View.OnLayoutChangeListener {
   public final StyledPlayerControlView controlView;

   public PopupLayoutListener(StyledPlayerControlView controlView) {
      this.controlView = controlView;
   }

   @Override
   public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
      StyledPlayerControlView controlView = this.controlView;
      // Reposition the showing popup when the view's size changed.
      if ((right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) && controlView.K0.isShowing()) {
         controlView.s();
         // Example: control width 1080, K0 width 400 and height 300, M0 of 16 give an x offset of
         // 664 and a y offset of -316; -1 is passed for both remaining update arguments.
         int xOffset = controlView.getWidth() - controlView.K0.getWidth() - controlView.M0;
         int yOffset = -controlView.K0.getHeight() - controlView.M0;
         controlView.K0.update(view, xOffset, yOffset, -1, -1);
      }
   }
}
