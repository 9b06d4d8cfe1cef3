/*
 * Binds a container whose root is either a ConstraintLayout or a RelativeLayout, picked by the
 * variant passed in; the fields are typed Object so one class serves both layouts.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ContainerLayoutBinding implements ViewBinding {
  // 0: the root is a ConstraintLayout, otherwise a RelativeLayout
  public final int variant;

  public final Object rootView;

  public final Object view;

  public ContainerLayoutBinding(ViewGroup rootView, View view, int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.view = view;
  }

  @Override
  public View getRoot() {
    // Any variant other than 0 takes the RelativeLayout cast, so variant 2 with a ConstraintLayout
    // root throws ClassCastException here and not in the constructor.
    switch (variant) {
      case 0:
        return (ConstraintLayout) rootView;
      default:
        return (RelativeLayout) rootView;
    }
  }
}
