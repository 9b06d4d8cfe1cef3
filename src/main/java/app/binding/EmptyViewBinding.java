/*
 * Builds a binding for a layout with no child views of interest, exposing only its
 * ConstraintLayout root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import in.quaralix.prep.R;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;

public final class EmptyViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public EmptyViewBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent and attachToParent false leaves the view detached, so the
    // caller must add it to a hierarchy itself.
    View root = inflater.inflate(R.layout.activity_emptyview, null, false);
    Objects.requireNonNull(root, "rootView");
    // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
    return new EmptyViewBinding((ConstraintLayout) root);
  }
}
