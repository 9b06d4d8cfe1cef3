/*
 * Holds a list item made of a RelativeLayout root, an inner RelativeLayout and one button. getRoot
 * returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class ItemButtonBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout innerLayout;

  @NonNull
  public final Button actionButton;

  /**
   * rlAddPostContainer becomes innerLayout and btnAddPost becomes actionButton. Callers may pass
   * the root itself as rlAddPostContainer, in which case both fields point to one view.
   */
  public ItemButtonBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlAddPostContainer, @NonNull Button btnAddPost) {
    this.rootView = rootView;
    this.innerLayout = rlAddPostContainer;
    this.actionButton = btnAddPost;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
