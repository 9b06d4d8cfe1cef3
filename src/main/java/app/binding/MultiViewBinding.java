/*
 * Serves several layouts with one class. The child views are kept as plain Objects, so callers
 * cast each one to the type their layout holds. variant records which layout the instance came
 * from.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class MultiViewBinding implements ViewBinding {
  // Identifies which layout this shared binding class was created for.
  public final int variant;
  @NonNull
  public final RelativeLayout rootView;

  public final Object thirdView;

  public final Object fourthView;

  public final Object fifthView;

  public final Object sixthView;

  public final Object firstView;

  public final Object secondView;

  public MultiViewBinding(@NonNull RelativeLayout rootView, @NonNull View firstView,
      @NonNull View secondView, @NonNull View thirdView, @NonNull View fourthView,
      @NonNull View fifthView, @NonNull TextView sixthView, int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.firstView = firstView;
    this.secondView = secondView;
    this.thirdView = thirdView;
    this.fourthView = fourthView;
    this.fifthView = fifthView;
    this.sixthView = sixthView;
  }

  @NonNull
  public RelativeLayout getLayout() {
    // Both branches return rootView, so the result is the same RelativeLayout whatever the value
    // of variant.
    switch (variant == 0 ? 0 : 1) {
      case 0:
        return rootView;
      default:
        return rootView;
    }
  }

  @Override
  @NonNull
  public View getRoot() {
    // Delegates to getLayout for every variant, so getRoot and getLayout always yield the same
    // view.
    switch (variant == 0 ? 0 : 1) {
      case 0:
        return getLayout();
      default:
        return getLayout();
    }
  }
}
