/*
 * Pairs a FrameLayout content area with a nested ToolbarImageBinding held as loadingView, both
 * under a RelativeLayout root that getRoot returns.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FrameLoaderBinding implements ViewBinding {
  @NonNull public final RelativeLayout rootView;

  @NonNull public final ToolbarImageBinding loadingView;

  @NonNull public final FrameLayout content;

  /**
   * The FrameLayout comes before the nested binding here, the reverse of the field order.
   */
  public FrameLoaderBinding(@NonNull RelativeLayout relativeLayout,
      @NonNull FrameLayout frameLayout, @NonNull ToolbarImageBinding view) {
    this.rootView = relativeLayout;
    this.loadingView = view;
    this.content = frameLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
