/*
 * Holds a title and a sub-heading text inside a RelativeLayout root, alongside a RelativeLayout
 * stored as recyclerView. The constructor stores them and getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/**
 * Two text views (title and subtitle) in a simple content block.
 */
public final class TwoTextBinding2 implements ViewBinding {
  @androidx.annotation.NonNull public final RelativeLayout rootView;

  /**
   * Typed as a RelativeLayout, not a RecyclerView.
   */
  @org.jetbrains.annotations.NotNull public final RelativeLayout recyclerView;

  @org.jetbrains.annotations.NotNull public final TextView title;

  /**
   * Filled from the constructor's tvType argument.
   */
  @org.jetbrains.annotations.NotNull public final TextView subHead;

  /**
   * Title is passed before tvType and both are TextViews, so swapping them compiles.
   */
  public TwoTextBinding2(@androidx.annotation.NonNull final RelativeLayout rootView,
      @org.jetbrains.annotations.NotNull final RelativeLayout recyclerView,
      @org.jetbrains.annotations.NotNull final TextView title,
      @org.jetbrains.annotations.NotNull final TextView tvType,
      @androidx.annotation.NonNull final ImageView icon) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.title = title;
    this.subHead = tvType;
  }

  @Override
  @androidx.annotation.NonNull
  public View getRoot() {
    return rootView;
  }

}
