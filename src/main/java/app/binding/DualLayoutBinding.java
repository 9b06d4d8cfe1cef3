package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import z1.a_2;

/**
 * Pairs an outer LinearLayout with a second one. a() always returns the outer root.
 */
public final class DualLayoutBinding implements a_2 {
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
  public View a() {
    return root;
  }

}
