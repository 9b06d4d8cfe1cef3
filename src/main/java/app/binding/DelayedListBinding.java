/*
 * Holds the views of a list screen with a RelativeLayout root: a row of RelativeLayout buttons, a
 * DelayedRecyclerView and a DelayedViewPager. Two included layouts arrive already wrapped in their
 * own binding objects rather than as views. The constructor copies its references into final
 * fields, and getRoot() returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import in.quaralix.prep.obviren.utils.DelayedRecyclerView;
import in.quaralix.prep.views.DelayedViewPager;
import androidx.viewbinding.ViewBinding;

public final class DelayedListBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final RelativeLayout buttonRow;

  public final DelayedRecyclerView recyclerView;

  /**
   * Holds the binding of an included layout, not a view; reach that layout's views through this
   * object's own fields.
   */
  public final ErrorStateBinding regBodyAccountImage;

  public final DelayedViewPager regBodyAccountStatus;

  public final RelativeLayout regBodyAddButton;

  public final RelativeLayout regBodyArchiveButton;

  public final RelativeLayout regBodyCompeteTestButton;

  /**
   * Like regBodyAccountImage, this is an included layout's binding object rather than a view.
   */
  public final ToolbarImageBinding regBodyMessage;

  /**
   * Arguments are positional and many are RelativeLayout, so swapping two at the call site still
   * compiles but puts the wrong view into a field.
   */
  public DelayedListBinding(RelativeLayout rootView, AppCompatImageView accountImageView,
      RelativeLayout buttonRow, DelayedRecyclerView recyclerView, ImageView imageView,
      ErrorStateBinding regBodyAccountImage, DelayedViewPager regBodyAccountStatus,
      RelativeLayout regBodyAddButton, RelativeLayout regBodyArchiveButton,
      RelativeLayout regBodyBatchOpenAgain, RelativeLayout regBodyBatchPendingButton,
      RelativeLayout regBodyChangeStatus, RelativeLayout regBodyCompeteTestButton,
      AppCompatTextView titleView, ToolbarImageBinding regBodyMessage) {
    this.rootView = rootView;
    this.buttonRow = buttonRow;
    this.recyclerView = recyclerView;
    this.regBodyAccountImage = regBodyAccountImage;
    this.regBodyAccountStatus = regBodyAccountStatus;
    this.regBodyAddButton = regBodyAddButton;
    this.regBodyArchiveButton = regBodyArchiveButton;
    this.regBodyCompeteTestButton = regBodyCompeteTestButton;
    this.regBodyMessage = regBodyMessage;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

}
