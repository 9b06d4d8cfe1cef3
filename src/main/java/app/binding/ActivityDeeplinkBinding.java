/*
 * Wraps the activity_deeplink layout, whose ConstraintLayout root is the only view bound; inflate
 * builds it and getRoot returns that root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import in.quaralix.prep.R;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

public final class ActivityDeeplinkBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public ActivityDeeplinkBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ActivityDeeplinkBinding inflate(LayoutInflater inflater) {
    // A null parent with attachToParent false returns the layout's own root, and the caller must
    // add it to a container.
    View rootView = inflater.inflate(R.layout.activity_deeplink, null, false);
    Objects.requireNonNull(rootView, "rootView");
    // The cast throws ClassCastException if the layout's root element is not a ConstraintLayout.
    return new ActivityDeeplinkBinding((ConstraintLayout) rootView);
  }
}
