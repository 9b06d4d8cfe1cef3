/*
 * Holds one label TextView under a RelativeLayout root; getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/**
 * Row with a single label.
 */
public final class TitleRowBinding implements ViewBinding {
  @androidx.annotation.NonNull public final RelativeLayout rootView;

  @androidx.annotation.NonNull public final TextView label;

  /**
   * Stores the root and label as given, with no lookup.
   */
  public TitleRowBinding(@androidx.annotation.NonNull final RelativeLayout rootView,
      @androidx.annotation.NonNull final TextView label) {
    this.rootView = rootView;
    this.label = label;
  }

  @Override
  @androidx.annotation.NonNull
  public View getRoot() {
    return rootView;
  }

}
