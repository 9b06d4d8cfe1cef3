/*
 * Binds a CoordinatorLayout root with a Toolbar and a FrameLayout content area. inflate builds it
 * from alvenix_data_activity by looking up the children by id.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

public final class ToolbarCoordinatorBinding implements ViewBinding {
  @NonNull public final CoordinatorLayout rootView;

  @NonNull public final Toolbar toolbar;

  @NonNull public final FrameLayout content;

  public ToolbarCoordinatorBinding(@NonNull CoordinatorLayout rlGenericFragContainer,
      @NonNull AppBarLayout appBarLandingPage, @NonNull FrameLayout frameLayout,
      @NonNull CoordinatorLayout coordinatorLayoutFragment, @NonNull Toolbar toolbarLandingPage) {
    this.rootView = rlGenericFragContainer;
    this.content = frameLayout;
    this.toolbar = toolbarLandingPage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** Inflates alvenix_data_activity: the toolbar over the container the word-list fragments go in. */
  @NonNull
  public static ToolbarCoordinatorBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    // The cast requires the layout's root to be a CoordinatorLayout. With a null parent, the root
    // is returned unattached.
    CoordinatorLayout root = (CoordinatorLayout) inflater.inflate(in.quaralix.prep.R.layout.alvenix_data_activity, null, false);
    // Each findViewById result is passed without a check, with its type inferred from the matching
    // parameter. A view whose class differs from the parameter throws ClassCastException here, and
    // a missing id passes null. content comes from the container id (third) and toolbar from
    // alvenix_toolbar (fifth).
    return new ToolbarCoordinatorBinding(root,
        root.findViewById(in.quaralix.prep.R.id.alvenix_app_bar),
        root.findViewById(in.quaralix.prep.R.id.container),
        root.findViewById(in.quaralix.prep.R.id.alvenix_content_frame),
        root.findViewById(in.quaralix.prep.R.id.alvenix_toolbar));
  }
}
