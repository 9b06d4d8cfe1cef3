/*
 * Holds a LinearLayout root and the button inside it as final fields so callers reach both without
 * view lookups; getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;

import androidx.viewbinding.ViewBinding;

public final class ButtonBinding implements ViewBinding {
  public final LinearLayout root;

  public final AppCompatButton button;

  public ButtonBinding(
      LinearLayout root,
      AppCompatButton button,
      LinearLayout layout
  ) {
    this.root = root;
    this.button = button;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
