/*
 * Holds a radio option row: a LinearLayout root with a radio button and a text label, stored as
 * passed in.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;

import androidx.viewbinding.ViewBinding;

public final class ItemRadioOptionBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView checkboxLabel;

  public final AppCompatRadioButton radioButton;

  /**
   * The radio button comes before the label in the arguments, the reverse of the field order.
   */
  public ItemRadioOptionBinding(LinearLayout rootView,
      AppCompatRadioButton radioButton, TextView checkboxLabel) {
    this.rootView = rootView;
    this.radioButton = radioButton;
    this.checkboxLabel = checkboxLabel;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
