package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding shared by several layouts with a {@link RelativeLayout} root and one child view.
 */
public final class ItemFrameBinding implements ViewBinding {
  // Selects the layout this binding was created for.
  public final int variant;

  @androidx.annotation.NonNull public final RelativeLayout rootView;

  /**
   * Typed Object because the layouts sharing this class put different view types here; cast before
   * use.
   */
  public final Object center;

  public ItemFrameBinding(@androidx.annotation.NonNull final RelativeLayout rootView,
      @androidx.annotation.NonNull final View centerL, final int variant) {
    // variant is stored as given with no range check.
    this.variant = variant;
    this.rootView = rootView;
    this.center = centerL;
  }

  @Override
  @androidx.annotation.NonNull
  public View getRoot() {
    // All variants, known or not, return rootView.
    switch (variant) {
      case 0:
        return getContainer();
      default:
        return getContainer();
    }
  }

  @androidx.annotation.NonNull
  public RelativeLayout getContainer() {
    switch (variant) {
      case 0:
        return rootView;
      default:
        return rootView;
    }
  }

}
