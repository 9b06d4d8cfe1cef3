/*
 * Binds a RelativeLayout-rooted header that has a label and a start view, and records in variant
 * which constructor built it. The general constructor takes the start view as any View plus an
 * explicit variant. The three-argument constructor fixes variant at 0 and requires an
 * AppCompatImageView. getRoot delegates to getContainer, which returns rootView for every variant
 * value.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding shared by several layouts with a {@link RelativeLayout} root, a label and one more view.
 */
public final class CardHeaderBinding implements ViewBinding {
  // Selects the layout this binding was created for.
  public final int variant;

  @androidx.annotation.NonNull public final RelativeLayout rootView;

  /**
   * Declared as Object so that both constructors can store their start view; callers must cast it
   * to the type they expect.
   */
  public final Object startButton;

  @androidx.annotation.NonNull public final AppCompatTextView labelText;

  /**
   * Takes the label before the start view, while the three-argument constructor takes the start
   * view first.
   */
  public CardHeaderBinding(@androidx.annotation.NonNull final RelativeLayout rootView,
      @androidx.annotation.NonNull final AppCompatTextView labelTextL,
      @androidx.annotation.NonNull final View startButtonL, final int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.labelText = labelTextL;
    this.startButton = startButtonL;
  }

  @Override
  @androidx.annotation.NonNull
  public View getRoot() {
    // Every branch goes through getContainer, so the result is rootView whatever variant holds.
    switch (variant) {
      case 0:
        return getContainer();
      case 1:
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
      case 1:
        return rootView;
      default:
        return rootView;
    }
  }

  /**
   * Shorthand constructor that sets variant to 0 and takes the image start view before the label.
   */
  public CardHeaderBinding(@androidx.annotation.NonNull final RelativeLayout rootView,
      @androidx.annotation.NonNull final AppCompatImageView startButtonL,
      @androidx.annotation.NonNull final AppCompatTextView labelTextL) {
    this.variant = 0;
    this.rootView = rootView;
    this.startButton = startButtonL;
    this.labelText = labelTextL;
  }
}
