/*
 * Holds a radio button and its label under a LinearLayout root; the constructor stores them and
 * getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;

/**
 * Radio button option row with a label.
 */
public final class RadioOptionBinding implements ViewBinding {
  @androidx.annotation.NonNull public final LinearLayout rootView;

  @androidx.annotation.NonNull public final AppCompatRadioButton radioButton;

  @androidx.annotation.NonNull public final TextView labelText;

  /**
   * The radio button arrives as radioButtonL and is stored in the field radioButton.
   */
  public RadioOptionBinding(@androidx.annotation.NonNull final LinearLayout rootView,
      @androidx.annotation.NonNull final AppCompatRadioButton radioButtonL,
      @androidx.annotation.NonNull final TextView labelText) {
    this.rootView = rootView;
    this.radioButton = radioButtonL;
    this.labelText = labelText;
  }

  /**
   * Returns the LinearLayout root unchanged.
   */
  @Override
  @androidx.annotation.NonNull
  public View getRoot() {
    return rootView;
  }

}
