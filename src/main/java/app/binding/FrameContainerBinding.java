/*
 * Holds a root LinearLayout, a FrameLayout and four nested bindings, each exposing its own views
 * and root. Nothing here inflates or looks up views, so the caller builds every part and passes it
 * in.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FrameContainerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final NewsDatesBinding headerBinding;

  @NonNull
  public final NewsFailedBinding emptyStateBinding;

  @NonNull
  public final ContainerLayoutBinding shimmerBinding;

  @NonNull
  public final ToolbarBinding searchBarBinding;

  /**
   * Four of the arguments are bindings rather than views; each one's getRoot gives the view it
   * wraps.
   */
  public FrameContainerBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout frameContainer, @NonNull NewsDatesBinding headerBinding,
      @NonNull NewsFailedBinding emptyStateBinding, @NonNull ContainerLayoutBinding shimmerBinding,
      @NonNull ToolbarBinding searchBarBinding) {
    this.rootView = rootView;
    this.frameContainer = frameContainer;
    this.headerBinding = headerBinding;
    this.emptyStateBinding = emptyStateBinding;
    this.shimmerBinding = shimmerBinding;
    this.searchBarBinding = searchBarBinding;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
