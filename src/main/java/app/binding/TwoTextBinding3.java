/*
 * Serves a title and subtitle pair for two layouts whose roots differ in type. The root is stored
 * as an Object, and variant chooses the cast in getRoot.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;

public final class TwoTextBinding3 implements ViewBinding {
  // Identifies which layout this shared binding class was created for.
  public final int variant;
  @NonNull
  public final Object container;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  public TwoTextBinding3(@NonNull ViewGroup container,@NonNull TextView title, @NonNull TextView subtitle,
      int variant) {
    this.variant = variant;
    this.container = container;

    this.titleView = title;
    this.subtitleView = subtitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Variant 0 expects a RelativeLayout root, and any other value expects a CardView. A container
    // of the other type throws ClassCastException here.
    switch (variant) {
      case 0:
        return (RelativeLayout) container;
      default:
        return (CardView) container;
    }
  }
}
