/*
 * Inflates the empty-view item layout and wraps its ConstraintLayout root, which callers reach
 * through getRoot(). The layout is inflated with no parent and is not attached, so the caller must
 * add the returned root to a container itself. No child views are looked up.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import in.quaralix.prep.R;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;

public final class EmptyViewBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public EmptyViewBinding2(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyViewBinding2 inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.recycler_item_activity_emptyview, null, false);
    Objects.requireNonNull(root, "rootView");

    return new EmptyViewBinding2((ConstraintLayout) root);
  }

}
