/*
 * Binds a toggle row whose root is a LinearLayout or a RelativeLayout, chosen by the variant
 * argument; two labels and three views are held as Object so one class fits both layouts.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class ToggleLayoutBinding implements ViewBinding {
  // 0: the root is a LinearLayout, otherwise a RelativeLayout
  public final int variant;

  public final Object rootView;

  public final Object label1;

  public final Object label2;

  public final Object view1;

  public final Object view2;

  public final Object view3;

  public ToggleLayoutBinding(ViewGroup rootView, View view1, View view2,
      TextView label1, TextView label2, View view3, int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.view1 = view1;
    this.view2 = view2;
    this.label1 = label1;
    this.label2 = label2;
    this.view3 = view3;
  }

  @Override
  public View getRoot() {
    // Only variant 0 casts to LinearLayout. Any other value, for example 1, casts to
    // RelativeLayout and throws ClassCastException if the root passed in was a LinearLayout.
    switch (variant) {
      case 0:
        return (LinearLayout) rootView;
      default:
        return (RelativeLayout) rootView;
    }
  }
}
