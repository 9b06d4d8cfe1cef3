/*
 * Wraps only the ConstraintLayout root of a layout with no other bound views; getRoot returns it.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/** Binding of dummy_activity: only its ConstraintLayout root. */
public final class SplashHandlerBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public SplashHandlerBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
