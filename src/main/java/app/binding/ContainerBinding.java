/*
 * Wraps a root ViewGroup, either a RelativeLayout or a LinearLayout, and two child views, all kept
 * as Object so one class can serve several layouts. variant records which root type was passed,
 * and getRoot casts by it.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ContainerBinding implements ViewBinding {
  // Layout variant: 1 and 2 have a RelativeLayout root, the others a LinearLayout root
  public final int variant;

  @NonNull public final Object rootView;

  public final Object secondary;

  public final Object primary;

  public ContainerBinding(@NonNull ViewGroup rootView, @NonNull View view, @NonNull View view1, int variant) {
    this.variant = variant;
    this.rootView =  rootView;
    this.primary =  view;
    this.secondary =  view1;
  }

  public ContainerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout view1, @NonNull TextView view) {
    // Fixed at 3 because this constructor accepts only a LinearLayout root, which is what
    // getRoot's default branch casts to.
    this.variant = 3;
    this.rootView =  rootView;
    this.secondary =  view1;
    this.primary =  view;
  }

  @NonNull
  public LinearLayout asLinearLayout() {
    return (LinearLayout) rootView;
  }

  @NonNull
  public RelativeLayout asRelativeLayout() {
    return (RelativeLayout) rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Variants 1 and 2 cast to RelativeLayout, and every other value casts to LinearLayout. A
    // variant that disagrees with the root given to the first constructor throws
    // ClassCastException here, for example variant 0 with a RelativeLayout root.
    switch (variant) {
      case 1:
      case 2:
        return asRelativeLayout();
      default:
        return asLinearLayout();
    }
  }
}
