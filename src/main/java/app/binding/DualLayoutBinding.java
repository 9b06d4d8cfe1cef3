package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

/**
 * Pairs an outer LinearLayout with a second one. getRoot() always returns the outer root.
 */
public final class DualLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LinearLayout secondaryLayout;

  public DualLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout secondaryLayout) {
    this.root = rootView;
    this.secondaryLayout = secondaryLayout;
  }

  @Override
  public View getRoot() {
    return root;
  }

}
