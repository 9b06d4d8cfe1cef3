/*
 * Holds a root LinearLayout and one LinearLayout child; getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Linear layout root with one linear layout child.
 */
public final class TwoLinearBinding implements ViewBinding {
  @androidx.annotation.NonNull public final LinearLayout rootView;

  @org.jetbrains.annotations.NotNull public final LinearLayout addWalletDialogView;

  /**
   * Both arguments are LinearLayouts, so the root must come first.
   */
  public TwoLinearBinding(@androidx.annotation.NonNull final LinearLayout rootView,
      @org.jetbrains.annotations.NotNull final LinearLayout addWalletDialogView) {
    this.rootView = rootView;
    this.addWalletDialogView = addWalletDialogView;
  }

  @Override
  @androidx.annotation.NonNull
  public View getRoot() {
    return rootView;
  }

}
