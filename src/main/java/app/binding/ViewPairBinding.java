/*
 * Pairs a root view with one child view, both plain Views; getRoot returns the root.
 */
package app.binding;

import android.view.View;
import androidx.viewbinding.ViewBinding;

/**
 * Root view with one child view.
 */
public final class ViewPairBinding implements ViewBinding {
  @androidx.annotation.NonNull public final View rootView;

  @androidx.annotation.NonNull public final View editL;

  /**
   * Both parameters are View, so the root must come first.
   */
  public ViewPairBinding(@androidx.annotation.NonNull final View rootView,
      @androidx.annotation.NonNull final View editL) {
    this.rootView = rootView;
    this.editL = editL;
  }

  @Override
  @androidx.annotation.NonNull
  public View getRoot() {
    return rootView;
  }

}
